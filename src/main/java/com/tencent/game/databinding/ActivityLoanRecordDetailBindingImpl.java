/*
 * Binding for a layout that declares no variables or views; all behavior comes from
 * NoVariableBinding.
 */
package com.tencent.game.databinding;

import android.view.View;

public class ActivityLoanRecordDetailBindingImpl extends NoVariableBinding {

    public ActivityLoanRecordDetailBindingImpl(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
