/*
 * Binding with no variables or views; its constructor only passes the component and root to
 * NoVariableBinding.
 */
package com.tencent.game.databinding;

import android.view.View;

public class DialogLoanRepayBindingImpl extends NoVariableBinding {

    public DialogLoanRepayBindingImpl(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
