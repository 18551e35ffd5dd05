/*
 * Singleton holding login state and user info in SharedPreferences and notifying listeners of
 * changes. Being logged in means a non-empty value under LOGIN_COOKIE, which TGInterceptor sends
 * as the Cookie header. The user is cached as Gson JSON under "user". Each user-info fetch, and
 * each logout, goes to every registered callback, and login and logout are also posted on RxBus.
 */
package com.tencent.game.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.game.App;
import com.tencent.game.Constant;
import com.tencent.game.entity.UserInfoV0;
import com.tencent.game.rxevent.UserStatusChangeEvent;
import com.tencent.game.util.stream.Stream;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

public class UserManager {
    private static final UserManager sInstance = new UserManager();
    /**
     * Registered callbacks get the new user on fetch, or null on logout and on manualUpdate while
     * logged out.
     */
    private final List<OnRefreshUserInfo> callbacks = new ArrayList<>();
    private final CompositeDisposable requests = new CompositeDisposable();
    /**
     * Number of user-info requests still running; it is raised before each request and lowered in
     * doFinally.
     */
    private final AtomicInteger userInfoRequests = new AtomicInteger();

    public interface OnRefreshUserCount {
    }

    public interface OnRefreshUserInfo {
        void onRefresh(UserInfoV0 entity);
    }

    public static UserManager getInstance() {
        return sInstance;
    }

    /**
     * The preferences file and the cookie key share the LOGIN_COOKIE name.
     */
    SharedPreferences prefs() {
        return App.getContext().getSharedPreferences(Constant.LOGIN_COOKIE, Context.MODE_PRIVATE);
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(prefs().getString(Constant.LOGIN_COOKIE, ""));
    }

    public UserInfoV0 getUser() {
        // Returns null when nothing is cached, because Gson returns null for a null string.
        return RetrofitFactory.buildGson().fromJson(prefs().getString("user", null), UserInfoV0.class);
    }

    public void login(Observable<String> tokenRequest, Context context, Stream.Consumer<UserInfoV0> done) {
        // The token is stored before getUserInfo runs because the interceptor reads it when that
        // request is built and sends it as the Cookie header.
        RequestObserver.buildRequest(tokenRequest, token -> {
            prefs().edit().putString(Constant.LOGIN_COOKIE, token).apply();
            getUserInfo(context, "正在登录...", userInfo -> {
                RxBus.getInstance().post(new UserStatusChangeEvent(UserStatusChangeEvent.UserStatus.LOGIN));
                done.accept(userInfo);
            });
        }, context, "正在登录...");
    }

    public void logout() {
        prefs().edit().remove(Constant.LOGIN_COOKIE).remove("user").apply();
        refresh(null);
        RxBus.getInstance().post(new UserStatusChangeEvent(UserStatusChangeEvent.UserStatus.LOGOUT));
    }

    public void getUserInfo(Context context, String loadingText, Stream.Consumer<UserInfoV0> consumer) {
        userInfoRequests.incrementAndGet();
        // doFinally sits on the inner request, so the count drops on success, error, or
        // cancellation by stopRequestUserInfo.
        requests.add(RequestObserver.buildRequest(RetrofitFactory.get(Api.class).getUserInfo().doFinally(userInfoRequests::decrementAndGet), userInfo -> {
            prefs().edit().putString("user", RetrofitFactory.buildGson().toJson(userInfo)).apply();
            refresh(userInfo);
            consumer.accept(userInfo);
        }, context, loadingText));
    }

    public void manualUpdate(Context context) {
        if (isLogin()) {
            // A null context gives a silent refresh, with no dialog and no toast.
            getUserInfo(null, null, userInfo -> {
            });
        } else {
            refresh(null);
        }
    }

    private void refresh(UserInfoV0 userInfo) {
        // Iterates over a copy so a callback can unregister itself inside onRefresh.
        for (OnRefreshUserInfo callback : new ArrayList<>(callbacks)) {
            callback.onRefresh(userInfo);
        }
    }

    public void registerUserInfoCallback(OnRefreshUserInfo callback) {
        callbacks.add(callback);
        // A request still on its way refreshes this callback too when it answers.
        if (isLogin() && userInfoRequests.get() == 0) {
            getUserInfo(null, null, userInfo -> {
            });
        }
    }

    public void unRegisterUserInfoCallback(OnRefreshUserInfo callback) {
        callbacks.remove(callback);
    }

    public void stopRequestUserInfo() {
        // clear disposes pending requests but, unlike dispose, still lets later requests be added.
        requests.clear();
    }

    public boolean isHideUserAccount() {
        return prefs().getBoolean("hideAccount", false);
    }

    public void saveHideUserAccountSet(boolean hide) {
        prefs().edit().putBoolean("hideAccount", hide).apply();
    }
}
