/*
 * Binds the notice dialog's title, notice list and content to three observable fields of its view
 * model, tracking pending work with a dirty flag. Setting the model, or a change in any watched
 * field, marks the binding dirty and requests a rebind. executeBindings then reads all three
 * fields again, registers them in slots 0 to 2 and writes their values into the views. The close
 * button forwards to the model's dismiss.
 */
package com.tencent.game.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.game.BR;
import com.tencent.game.R;
import com.tencent.game.main.vm.NoticeDialogVM;

public class NoticeDialogBindingImpl extends NoticeDialogBinding {
    private final TextView title;
    private final RecyclerView noticeList;
    private final TextView content;
    /**
     * True while a rebind is pending. It is set by invalidateAll and by field changes, and cleared
     * at the start of executeBindings.
     */
    private boolean dirty;

    public NoticeDialogBindingImpl(Object bindingComponent, View root) {
        // The count of 3 reserves one slot each for title, noticeAdapter and content, which are
        // slots 0, 1 and 2 in executeBindings.
        super(bindingComponent, root, 3);
        title = root.findViewById(R.id.title);
        noticeList = root.findViewById(R.id.noticeList);
        content = root.findViewById(R.id.content);
        // mVm is read when the click happens, so a model set later is still reached, and a click
        // with no model does nothing.
        root.findViewById(R.id.close).setOnClickListener(v -> {
            if (mVm != null) {
                mVm.dismiss();
            }
        });
        root.setTag(null);
        setRootTag(root);
        // Schedules a first pass, so the views receive the model's values, or nulls, even if setVm
        // is never called.
        invalidateAll();
    }

    @Override
    public void setVm(NoticeDialogVM vm) {
        mVm = vm;
        // Replacing the model forces all three fields to be read and registered again against the
        // new model.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.vm (28) is accepted. A value of any other type makes the cast throw
        // ClassCastException.
        if (BR.vm == variableId) {
            setVm((NoticeDialogVM) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-field changes, id BR._all (0), count, and that is what ObservableField.set
        // reports. Returning true tells ViewDataBinding to request a rebind.
        if (fieldId != BR._all) {
            return false;
        }
        dirty = true;
        return true;
    }

    @Override
    protected void executeBindings() {
        // dirty is cleared before the fields are read, so a change that arrives during this pass
        // marks the binding dirty again.
        dirty = false;
        NoticeDialogVM vm = mVm;
        // With no model, each slot is registered with null, which drops any earlier observation,
        // and the texts are cleared.
        title.setText(observe(0, vm == null ? null : vm.title));
        RecyclerView.Adapter<?> adapter = observe(1, vm == null ? null : vm.noticeAdapter);
        // setting the same adapter again would reset the list
        if (noticeList.getAdapter() != adapter) {
            noticeList.setAdapter(adapter);
        }
        content.setText(observe(2, vm == null ? null : vm.content));
    }

    /**
     * Registers field in the given slot, replacing whatever that slot watched before. It returns
     * the field's current value, or null when field is null.
     */
    private <T> T observe(int localFieldId, ObservableField<T> field) {
        updateRegistration(localFieldId, field);
        return field == null ? null : field.get();
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        // Sets the flag first so hasPendingBindings reports true until the scheduled pass runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }
}
