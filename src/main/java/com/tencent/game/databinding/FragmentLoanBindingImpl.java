package com.tencent.game.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentLoanBindingImpl extends NoVariableBinding {

    public FragmentLoanBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
