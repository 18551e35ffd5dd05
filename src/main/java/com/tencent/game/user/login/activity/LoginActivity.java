/*
 * Login screen: sends the typed account and password through UserManager.login, and once user info
 * has loaded, returns RESULT_OK and closes.
 */
package com.tencent.game.user.login.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.tencent.game.R;
import com.tencent.game.base.BaseActivity;
import com.tencent.game.service.Api;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.service.UserManager;

public class LoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        EditText account = findViewById(R.id.account);
        EditText password = findViewById(R.id.password);
        // The Observable is built at click time from the current text and runs only when
        // UserManager subscribes to it.
        findViewById(R.id.login).setOnClickListener(v -> UserManager.getInstance().login(
                RetrofitFactory.get(Api.class).login(account.getText().toString(), password.getText().toString()), this, info -> {
                    setResult(RESULT_OK);
                    finish();
                }));
    }
}
