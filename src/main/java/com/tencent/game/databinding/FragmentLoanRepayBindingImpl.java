/*
 * Binding for a layout with no variables and no view fields; only the parent constructor runs.
 */
package com.tencent.game.databinding;

import android.view.View;

public class FragmentLoanRepayBindingImpl extends NoVariableBinding {

    public FragmentLoanRepayBindingImpl(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
