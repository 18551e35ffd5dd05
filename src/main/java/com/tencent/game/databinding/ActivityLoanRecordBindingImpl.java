package com.tencent.game.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityLoanRecordBindingImpl extends NoVariableBinding {

    public ActivityLoanRecordBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
