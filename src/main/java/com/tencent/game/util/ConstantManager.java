package com.tencent.game.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.TypedValue;
import android.view.Window;

import com.tencent.game.R;
import com.tencent.game.entity.AllNotice;
import com.tencent.game.entity.AppConfig;
import com.tencent.game.entity.AppMenuEntity;
import com.tencent.game.service.Api;
import com.tencent.game.service.RequestObserver;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.util.stream.Stream;

import java.util.List;

public class ConstantManager {
    private static final ConstantManager sInstance = new ConstantManager();
    public AllNotice allNotice = new AllNotice();
    private String logoSrc = "";

    public static ConstantManager getInstance() {
        return sInstance;
    }

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public void setBaseUrl(Context context, String url) {
        prefs(context).edit().putString("baseUrl", url).apply();
    }

    public String getBaseUrl(Context context) {
        return prefs(context).getString("baseUrl", "");
    }

    public void getTheme(Context context, Window window, Stream.Consumer<Integer> setTheme) {
        setTheme.accept(prefs(context).getInt("theme", R.style.AppTheme));
        window.setStatusBarColor(getThemeColor(context, R.attr.colorPrimary));
    }

    public int getThemeColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        return value.data;
    }

    public ConstantManager getConstantData() {
        return this;
    }

    public String getLogoSrc() {
        return logoSrc;
    }

    public void getLogo(Context context, Stream.Consumer<String> consumer) {
        getAppConfig(config -> {
            logoSrc = ViewUtil.getWebLocalImage(config.logo);
            consumer.accept(logoSrc);
        });
    }

    public void getChatRoomHref(Context context, Stream.Consumer<String> consumer) {
        getAppConfig(config -> consumer.accept(config.chatHref));
    }

    public void getMenuConfig(Context context, Stream.Consumer<AppConfig> consumer, Stream.Consumer<Boolean> chatEnable) {
        getAppConfig(config -> {
            consumer.accept(config);
            chatEnable.accept(config.chatEnable);
        });
    }

    public void getAppMenu(Context context, Stream.Consumer<List<AppMenuEntity>> consumer) {
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).getAppMenu(), consumer::accept);
    }

    public void getImageKey(Stream.Consumer<String> consumer) {
        getAppConfig(config -> consumer.accept(config.imageKey));
    }

    public void getChatFloat(Stream.Consumer<AppConfig> consumer, Stream.Consumer<Throwable> error) {
        RequestObserver.buildRequest(RetrofitFactory.get(Api.class).getAppConfig(), consumer::accept, error, null, null);
    }

    public void getAppConfig(Stream.Consumer<AppConfig> consumer) {
        getChatFloat(consumer, null);
    }

    public boolean isFirstInChat(Context context) {
        return prefs(context).getBoolean("firstInChat", true);
    }

    public void setFirstInChat(Context context) {
        prefs(context).edit().putBoolean("firstInChat", false).apply();
    }
}
