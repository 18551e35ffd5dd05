/*
 * Binding for a layout with no variables and no looked-up views; it only passes the component and
 * root to NoVariableBinding.
 */
package com.tencent.game.databinding;

import android.view.View;

public class ActivityJpushDialogBindingImpl extends NoVariableBinding {

    public ActivityJpushDialogBindingImpl(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
