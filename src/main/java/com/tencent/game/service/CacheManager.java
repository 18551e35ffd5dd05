/*
 * Fetches a JSON config named by a code from the switch URL, parses it into an AppAdminBean with
 * the shared Gson, and hands it to the success callback on the main thread.
 */
package com.tencent.game.service;

import android.content.Context;

import com.tencent.game.App;
import com.tencent.game.entity.AppAdminBean;
import com.tencent.game.util.stream.Stream;

import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Request;

public class CacheManager {
    private static final CacheManager sInstance = new CacheManager();

    public static CacheManager getInstance() {
        return sInstance;
    }

    public void loadConfigFromBaidu(Context context, String code, Stream.Consumer<AppAdminBean> onSuccess, Stream.Consumer<Throwable> onError) throws IOException {
        // The URL is the switch URL + "/" + code + ".json", so code abc gives <switch>/abc.json.
        Request request = new Request.Builder().url(App.getSwitchUrl() + "/" + code + ".json").build();
        // The blocking OkHttp call and the parse run on the io scheduler, and the callbacks run on
        // the main thread. Any exception from the call or the parse goes to onError.
        Observable.fromCallable(() -> RetrofitFactory.buildGson().fromJson(App.getSSLOkHttpClient().newCall(request).execute().body().string(), AppAdminBean.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSuccess::accept, onError::accept);
    }
}
