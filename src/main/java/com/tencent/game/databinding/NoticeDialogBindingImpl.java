package com.tencent.game.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.game.BR;
import com.tencent.game.R;
import com.tencent.game.main.vm.NoticeDialogVM;

public class NoticeDialogBindingImpl extends NoticeDialogBinding {
    private final TextView title;
    private final RecyclerView noticeList;
    private final TextView content;
    // bits 0-2: vm.title, vm.noticeAdapter, vm.content (the local fields); bit 3: vm
    private long mDirtyFlags;

    public NoticeDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 3);
        title = root.findViewById(R.id.title);
        noticeList = root.findViewById(R.id.noticeList);
        content = root.findViewById(R.id.content);
        root.findViewById(R.id.close).setOnClickListener(v -> {
            if (mVm != null) {
                mVm.dismiss();
            }
        });
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setVm(NoticeDialogVM vm) {
        mVm = vm;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.vm == variableId) {
            setVm((NoticeDialogVM) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NoticeDialogVM vm = mVm;
        if ((dirtyFlags & 0x9L) != 0) {
            title.setText(observe(0, vm == null ? null : vm.title));
        }
        if ((dirtyFlags & 0xaL) != 0) {
            noticeList.setAdapter(observe(1, vm == null ? null : vm.noticeAdapter));
        }
        if ((dirtyFlags & 0xcL) != 0) {
            content.setText(observe(2, vm == null ? null : vm.content));
        }
    }

    private <T> T observe(int localFieldId, ObservableField<T> field) {
        updateRegistration(localFieldId, field);
        return field == null ? null : field.get();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0xfL;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
}
