/*
 * Form for binding a bank card. The fields are prefilled from the user passed in the intent, and
 * submit posts them to api/bank/bind. On success the server's answer is toasted and the screen
 * closes.
 */
package com.tencent.game.user.bet.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.tencent.game.R;
import com.tencent.game.base.BaseActivity;
import com.tencent.game.entity.UserBank;
import com.tencent.game.entity.UserInfoV0;
import com.tencent.game.service.Api;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;

public class UserBankManagerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_bank);
        EditText bankName = findViewById(R.id.bankName);
        EditText cardNo = findViewById(R.id.cardNo);
        EditText realName = findViewById(R.id.realName);
        // Router puts the cached user under this key. A missing extra, or a user without a bank,
        // leaves the fields empty.
        UserInfoV0 user = (UserInfoV0) getIntent().getSerializableExtra("userInfoV0");
        UserBank bank = user == null ? null : user.getUserBank();
        if (bank != null) {
            bankName.setText(bank.bankName);
            cardNo.setText(bank.cardNo);
            realName.setText(bank.realName);
        }
        // The text is read at click time, exactly as typed. Each tap starts a new request behind a
        // progress dialog, and errors get RequestObserver's default toast.
        findViewById(R.id.submit).setOnClickListener(v -> RequestObserver.buildRequest(
                RetrofitFactory.get(Api.class).bindBank(bankName.getText().toString(), cardNo.getText().toString(), realName.getText().toString()),
                answer -> {
                    Toast.makeText(this, answer, Toast.LENGTH_SHORT).show();
                    finish();
                }, this, "提交中..."));
    }
}
