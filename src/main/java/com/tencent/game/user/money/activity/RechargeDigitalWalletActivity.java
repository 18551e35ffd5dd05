package com.tencent.game.user.money.activity;

import android.app.TimePickerDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.game.R;
import com.tencent.game.base.BaseActivity;
import com.tencent.game.entity.pay.PayAccountVO;
import com.tencent.game.main.view.LBDialog;
import com.tencent.game.service.Api;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.util.GlideApp;
import com.tencent.game.util.MathUtil;
import com.tencent.game.util.ViewUtil;

import java.util.Calendar;
import java.util.Locale;

import butterknife.ButterKnife;

public class RechargeDigitalWalletActivity extends BaseActivity {
    ImageView ivQrcode;
    TextView depositorTime;
    EditText depositorName;
    TextView tvRemark;
    LinearLayout remarkOnlineLayout;
    EditText etRemark;
    LinearLayout remarkLayout;
    EditText valid;
    ImageView validCode;
    LinearLayout validLayout;
    Button pay;
    TextView tvWalletAddress;
    TextView walletAddressCopy;
    TextView tvRate;
    EditText etCurrencyCount;
    EditText tvAmount;
    EditText etOrderid;
    LinearLayout layoutDespositerName;
    TextView tvAccount;
    TextView tvOwn;
    private PayAccountVO mAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_digital_wallet);
        ButterKnife.bind(this);
        mAccount = (PayAccountVO) getIntent().getSerializableExtra("pay_entity");
        tvAccount.setText(mAccount.getName());
        tvOwn.setText(mAccount.getAccountName());
        tvWalletAddress.setText(mAccount.getAccount());
        GlideApp.with(this).load(ViewUtil.getWebLocalImage(mAccount.getQrCode())).into(ivQrcode);
        showRemark(tvRemark, getIntent());
        if (getIntent().getBooleanExtra("is_need_validCode", false)) {
            loadValidCode(validCode);
        } else {
            validLayout.setVisibility(View.GONE);
        }
    }

    static void showRemark(TextView remark, Intent intent) {
        remark.setText(intent.getStringExtra("scanRemark"));
        String remarkColor = intent.getStringExtra("rechargeRemarkColor");
        if (!TextUtils.isEmpty(remarkColor)) {
            remark.setTextColor(Color.parseColor(remarkColor));
        }
    }

    static void loadValidCode(ImageView validCode) {
        GlideApp.with(validCode).load(ViewUtil.getWebLocalImage("/api/recharge/validCode.png?t=" + System.currentTimeMillis())).into(validCode);
    }

    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.depositor_time:
                Calendar now = Calendar.getInstance();
                new TimePickerDialog(this, (picker, hour, minute) -> depositorTime.setText(String.format(Locale.CHINA, "%02d:%02d", hour, minute)),
                        now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true).show();
                break;
            case R.id.valid_code:
                loadValidCode(validCode);
                break;
            case R.id.pay:
                RequestObserver.buildRequest(RetrofitFactory.get(Api.class).rechargeDigital(mAccount.getId(), etCurrencyCount.getText().toString(), tvAmount.getText().toString(),
                        etOrderid.getText().toString(), depositorName.getText().toString(), depositorTime.getText().toString(), etRemark.getText().toString(), valid.getText().toString()),
                        answer -> new LBDialog.BuildMessage(this).creat(answer, "提示", "知道了", null, null, null, null), this, "提交中...");
                break;
            case R.id.wallet_address_copy:
                ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("address", tvWalletAddress.getText()));
                Toast.makeText(this, "钱包地址已复制", Toast.LENGTH_SHORT).show();
                break;
            case R.id.tv_rate:
                RequestObserver.buildRequest(RetrofitFactory.get(Api.class).getRate(mAccount.getId()), rate -> {
                    tvRate.setText("汇率 " + rate);
                    tvAmount.setText(MathUtil.formatDecimal(MathUtil.parseDouble(etCurrencyCount.getText().toString()) * rate, 2));
                }, this, "加载中...");
                break;
        }
    }
}
