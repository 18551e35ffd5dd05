package com.tencent.game.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.game.App;
import com.tencent.game.rxevent.MessageEvent;
import com.tencent.game.service.Api;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.service.RxBus;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class ChatServiceManaeger {
    public static final long POLL_SECONDS = 10;
    private static final ChatServiceManaeger sInstance = new ChatServiceManaeger();
    private Disposable polling;

    public static ChatServiceManaeger getInstance() {
        return sInstance;
    }

    public void startService(Context context, Runnable started) {
        ConstantManager.getInstance().getAppConfig(config -> PingTaskManager.getInstance().getFastestChatUrl(config.chatServers, url -> {
            App.setChatUrl(url);
            pollUnread(context.getApplicationContext());
            started.run();
        }));
    }

    /** Fetches the chat history every POLL_SECONDS and posts how many messages follow those the chat screen last showed. */
    private void pollUnread(Context context) {
        stopPolling();
        polling = RequestObserver.buildRequest(Observable.interval(0, POLL_SECONDS, TimeUnit.SECONDS)
                        .flatMap(t -> RetrofitFactory.get(Api.class).getChatHistory(App.getChatUrl() + "/chat/history").onErrorResumeNext(Observable.empty())),
                history -> RxBus.getInstance().post(new MessageEvent(Math.max(0, history.list.size() - prefs(context).getInt("seen", 0)))));
    }

    /** Records how many messages the chat screen shows, so none of them counts as unread. */
    public void setSeenCount(Context context, int count) {
        prefs(context).edit().putInt("seen", count).apply();
        RxBus.getInstance().post(new MessageEvent(0));
    }

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("chat", Context.MODE_PRIVATE);
    }

    private void stopPolling() {
        if (polling != null) polling.dispose();
    }

    public void stopService(Context context) {
        App.setChatUrl("");
        stopPolling();
    }
}
