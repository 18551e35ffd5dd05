/*
 * Binding that adds no variables or views to NoVariableBinding.
 */
package com.tencent.game.databinding;

import android.view.View;

public class FragmentLoanBindingImpl extends NoVariableBinding {

    public FragmentLoanBindingImpl(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
