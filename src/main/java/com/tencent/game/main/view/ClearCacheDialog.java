/*
 * Confirmation dialog for clearing the app cache. OK clears all cache through DataCleanManager and
 * then closes, while Cancel just closes. The message is set separately through setMessage after
 * construction.
 */
package com.tencent.game.main.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.tencent.game.R;
import com.tencent.game.databinding.ClearCacheDialogBindingImpl;
import com.tencent.game.util.DataCleanManager;

public class ClearCacheDialog extends Dialog {
    private final ClearCacheDialogBindingImpl binding;

    public ClearCacheDialog(Context context) {
        super(context, R.style.CommonDialog);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.clear_cache_dialog, null, false);
        binding.ok.setOnClickListener(v -> {
            // The cache is cleared before dismiss, so the work runs while the dialog is still
            // showing.
            DataCleanManager.clearAllCache(getContext());
            dismiss();
        });
        binding.cancel.setOnClickListener(v -> dismiss());
        setContentView(binding.getRoot());
    }

    public void setMessage(String message) {
        binding.message.setText(message);
    }
}
