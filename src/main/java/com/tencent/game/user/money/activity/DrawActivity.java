/*
 * Withdrawal form: posts the typed amount and password to api/draw, then toasts the server's
 * answer and leaves the screen open.
 */
package com.tencent.game.user.money.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.tencent.game.R;
import com.tencent.game.base.BaseActivity;
import com.tencent.game.service.Api;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;

public class DrawActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draw);
        EditText money = findViewById(R.id.money);
        EditText password = findViewById(R.id.password);
        // money is sent as the typed text, without being parsed; failures show RequestObserver's
        // default toast.
        findViewById(R.id.draw).setOnClickListener(v -> RequestObserver.buildRequest(
                RetrofitFactory.get(Api.class).draw(money.getText().toString(), password.getText().toString()),
                answer -> Toast.makeText(this, answer, Toast.LENGTH_SHORT).show(), this, "提交中..."));
    }
}
