/*
 * Shows a data-bound notice dialog whose state lives in NoticeDialogVM. notice and title fill the
 * view model and return the dialog for chaining, and show resets the view model's check to 0 each
 * time the dialog appears.
 */
package com.tencent.game.main.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.tencent.game.R;
import com.tencent.game.databinding.NoticeDialogBinding;
import com.tencent.game.entity.Notice;
import com.tencent.game.main.vm.NoticeDialogVM;

import java.util.List;

public class NoticeDialog extends Dialog {

    private NoticeDialogVM vm;
    private NoticeDialogBinding binding;

    public NoticeDialog(Context context) {
        super(context, R.style.CommonDialog);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.notice_dialog, null, false);
        vm = new NoticeDialogVM(this);
        binding.setVm(vm);
        setContentView(binding.getRoot());
    }

    public NoticeDialog notice(List<Notice> notice) {
        // Replaces the adapter's whole list rather than appending.
        vm.noticeAdapter.get().setNewData(notice);
        return this;
    }

    public NoticeDialog title(String title) {
        vm.title.set(title);
        return this;
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show() so every display starts from check 0.
        vm.setCheck(0);
    }
}
