package com.tencent.game.user.yuebao.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.tencent.game.R;
import com.tencent.game.base.BaseActivity;
import com.tencent.game.databinding.ActivityYuebaoBindingImpl;
import com.tencent.game.service.Api;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.util.MathUtil;

public class YuEBaoActivity extends BaseActivity {
    private ActivityYuebaoBindingImpl binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_yuebao);
        binding.headView.setTitle("余额宝");
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).getYuebao(),
                info -> binding.balance.setText(MathUtil.formatDecimal(info.getMoney(), 2)), this, "加载中...");
    }
}
