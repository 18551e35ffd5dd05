package com.tencent.game.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityLoanRecordDetailBindingImpl extends NoVariableBinding {

    public ActivityLoanRecordDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
