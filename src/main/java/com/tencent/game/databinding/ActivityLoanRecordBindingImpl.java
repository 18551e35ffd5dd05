/*
 * Binding that adds nothing to NoVariableBinding: it has no variables, no view fields, and a
 * constructor that only calls super.
 */
package com.tencent.game.databinding;

import android.view.View;

public class ActivityLoanRecordBindingImpl extends NoVariableBinding {

    public ActivityLoanRecordBindingImpl(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
