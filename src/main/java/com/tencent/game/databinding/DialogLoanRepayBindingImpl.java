package com.tencent.game.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DialogLoanRepayBindingImpl extends NoVariableBinding {

    public DialogLoanRepayBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
