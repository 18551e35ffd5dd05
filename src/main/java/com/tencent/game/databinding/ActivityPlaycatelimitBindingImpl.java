/*
 * Binding with no variables or view fields whose constructor only passes the component and root to
 * NoVariableBinding.
 */
package com.tencent.game.databinding;

import android.view.View;

public class ActivityPlaycatelimitBindingImpl extends NoVariableBinding {

    public ActivityPlaycatelimitBindingImpl(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
