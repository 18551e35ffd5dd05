package com.tencent.game.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tencent.game.R;
import com.tencent.game.main.view.LBTitleHeadView;

public class ActivityYuebaoBindingImpl extends ViewDataBinding {
    public final LBTitleHeadView headView;
    public final TextView balance;

    public ActivityYuebaoBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        headView = root.findViewById(R.id.headView);
        balance = root.findViewById(R.id.balance);
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
