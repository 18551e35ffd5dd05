package com.tencent.game.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityJpushDialogBindingImpl extends NoVariableBinding {

    public ActivityJpushDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
