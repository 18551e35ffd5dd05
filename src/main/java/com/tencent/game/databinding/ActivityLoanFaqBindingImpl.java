package com.tencent.game.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityLoanFaqBindingImpl extends NoVariableBinding {

    public ActivityLoanFaqBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
