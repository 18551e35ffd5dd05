/*
 * Binding with no variables or views; construction only passes the component and root to
 * NoVariableBinding.
 */
package com.tencent.game.databinding;

import android.view.View;

public class ViewModifyPersonalInfoBindingImpl extends NoVariableBinding {

    public ViewModifyPersonalInfoBindingImpl(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
