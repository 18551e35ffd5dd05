/*
 * Binding for a layout with no variables and no view fields; construction only passes its
 * arguments to NoVariableBinding.
 */
package com.tencent.game.databinding;

import android.view.View;

public class ActivityLoanFaqBindingImpl extends NoVariableBinding {

    public ActivityLoanFaqBindingImpl(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
