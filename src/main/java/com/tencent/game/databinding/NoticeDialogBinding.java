/*
 * Abstract binding for the notice dialog. It keeps the view model in a protected field and
 * declares the setter that an implementation must provide. The local field count is passed
 * through, so an implementation can reserve one observation slot for each field it watches.
 */
package com.tencent.game.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tencent.game.main.vm.NoticeDialogVM;

public abstract class NoticeDialogBinding extends ViewDataBinding {
    /**
     * Set only through setVm. It may be null, and NoticeDialogBindingImpl treats null as having no
     * model.
     */
    protected NoticeDialogVM mVm;

    protected NoticeDialogBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setVm(NoticeDialogVM vm);
}
