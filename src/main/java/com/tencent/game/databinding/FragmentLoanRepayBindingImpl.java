package com.tencent.game.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentLoanRepayBindingImpl extends NoVariableBinding {

    public FragmentLoanRepayBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
