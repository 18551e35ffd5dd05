package com.tencent.game.util;

import android.content.Context;

import com.tencent.game.App;

public class ChatServiceManaeger {
    private static final ChatServiceManaeger sInstance = new ChatServiceManaeger();

    public static ChatServiceManaeger getInstance() {
        return sInstance;
    }

    public void startService(Context context, Runnable started) {
        ConstantManager.getInstance().getAppConfig(config -> PingTaskManager.getInstance().getFastestChatUrl(config.chatServers, url -> {
            App.setChatUrl(url);
            started.run();
        }));
    }

    public void stopService(Context context) {
        App.setChatUrl("");
    }
}
