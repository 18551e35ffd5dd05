/*
 * OkHttp interceptor that adds the stored login cookie to each request and stores the cookie from
 * any Set-Cookie response header.
 */
package com.tencent.game.service;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.game.Constant;
import com.tencent.game.service.sconverter.SConvertFactory;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TGInterceptor implements Interceptor {

    public TGInterceptor(SConvertFactory factory) {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        SharedPreferences sp = UserManager.getInstance().prefs();
        Request.Builder builder = chain.request().newBuilder();
        String cookie = sp.getString(Constant.LOGIN_COOKIE, "");
        // With no stored value, the request goes out without a Cookie header.
        if (!TextUtils.isEmpty(cookie)) {
            builder.header("Cookie", cookie);
        }
        Response response = chain.proceed(builder.build());
        String setCookie = response.header("Set-Cookie");
        if (!TextUtils.isEmpty(setCookie)) {
            // Only the name=value part before the first semicolon is kept, so "sid=1; Path=/"
            // stores sid=1. header() returns a single value even when several Set-Cookie lines
            // arrive. Any stored value makes isLogin true.
            sp.edit().putString(Constant.LOGIN_COOKIE, setCookie.split(";")[0]).apply();
        }
        return response;
    }
}
