package com.tencent.game.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityPlaycatelimitBindingImpl extends NoVariableBinding {

    public ActivityPlaycatelimitBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
