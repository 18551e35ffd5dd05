/*
 * Launch screen. It shows a line-checking dialog, loads the config for App.getCode(), and passes
 * it to PingTaskManager. When the ping task reports a result, it opens MainActivity and closes
 * itself.
 */
package com.tencent.game.splash.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.game.App;
import com.tencent.game.main.activity.MainActivity;
import com.tencent.game.service.CacheManager;
import com.tencent.game.service.LoadDialogFactory;
import com.tencent.game.util.PingTaskManager;
import com.tencent.game.util.ToastUtils;

import java.io.IOException;

public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoadDialogFactory.getInstance().build(this, "正在检测线路...");
        try {
            CacheManager.getInstance().loadConfigFromBaidu(this, App.getCode(), bean -> PingTaskManager.getInstance().newPingTask(bean, this, result -> {
                // Any result opens MainActivity; finish removes the splash from the back stack.
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }), e -> {
                // On failure the dialog closes and a toast asks the user to check the network and
                // retry, while the splash stays open.
                LoadDialogFactory.getInstance().destroy(this);
                ToastUtils.showShortToast(this, "获取线路失败，请检查网络后重试");
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
