package com.tencent.game.user.money.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.game.App;
import com.tencent.game.Constant;
import com.tencent.game.R;
import com.tencent.game.base.BaseActivity;
import com.tencent.game.entity.pay.BasePayEntity;
import com.tencent.game.entity.pay.PayAccountVO;
import com.tencent.game.entity.pay.TpPayChannelVO;
import com.tencent.game.main.view.LBDialog;
import com.tencent.game.service.Api;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.service.Router;
import com.tencent.game.util.MathUtil;

public class RechargeDetailActivity extends BaseActivity {
    public static final int TYPE_DIGITAL_WALLET = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_detail);
        Intent intent = getIntent();
        BasePayEntity payEntity = (BasePayEntity) intent.getSerializableExtra("pay_entity");
        boolean online = payEntity instanceof TpPayChannelVO;
        boolean digital = intent.getIntExtra("view_type", 0) == TYPE_DIGITAL_WALLET;
        ((TextView) findViewById(R.id.recharge_channel)).setText(payEntity.getName());
        ((TextView) findViewById(R.id.recharge_amount)).setText(MathUtil.formatDecimal(payEntity.getMoney(), 2));
        ((TextView) findViewById(R.id.recharge_tip)).setText(intent.getStringExtra("rechargeTip"));
        EditText name = findViewById(R.id.recharge_name);
        name.setVisibility(online || digital ? View.GONE : View.VISIBLE);
        if (payEntity instanceof PayAccountVO) {
            ((TextView) findViewById(R.id.recharge_account)).setText(((PayAccountVO) payEntity).getAccount());
            ((TextView) findViewById(R.id.recharge_account_name)).setText(((PayAccountVO) payEntity).getAccountName());
        }
        RechargeDigitalWalletActivity.showRemark(findViewById(R.id.tv_remark), intent);
        ImageView validCode = findViewById(R.id.valid_code);
        validCode.setOnClickListener(v -> RechargeDigitalWalletActivity.loadValidCode(validCode));
        if (intent.getBooleanExtra("is_need_validCode", false) && !online && !digital) {
            RechargeDigitalWalletActivity.loadValidCode(validCode);
        } else {
            findViewById(R.id.validLayout).setVisibility(View.GONE);
        }
        findViewById(R.id.recharge_submit).setOnClickListener(v -> {
            if (online) {
                Router.startActivity(this, String.format(Constant.ONLINE_PAY_URL, App.getBaseUrl())
                        + "id=" + payEntity.getId() + "&money=" + payEntity.getMoney());
            } else if (digital) {
                startActivity(new Intent(this, RechargeDigitalWalletActivity.class).putExtras(intent));
            } else {
                RequestObserver.buildRequest(RetrofitFactory.get(Api.class).recharge(payEntity.getId(), payEntity.getMoney(), name.getText().toString(),
                                ((EditText) findViewById(R.id.valid)).getText().toString()),
                        answer -> new LBDialog.BuildMessage(this).creat(answer, "提示", "知道了", null, null, null, null), this, "提交中...");
            }
        });
    }
}
