package com.tencent.game.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.tencent.game.R;
import com.tencent.game.databinding.SToastBindingImpl;

public class ToastUtils {

    public static void showShortToast(Context context, String msg) {
        SToastBindingImpl binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.s_toast, null, false);
        binding.message.setText(msg);
        Toast toast = new Toast(context);
        toast.setView(binding.getRoot());
        toast.show();
    }
}
