/*
 * Picks a working server address by probing one or more domains over HTTP and then hands control
 * back to the caller on the main thread. A domain string may hold several addresses separated by
 * ";", and each address is probed in parallel on its own new thread. newPingTask takes the first
 * address that answers and falls back to a stored base URL when none does. pingTask measures each
 * probe and takes the first success, falling back in the same way once every probe has failed.
 * getFastestChatUrl times a list of chat servers and reports the first that answers, and the
 * helpers share the private PingBean result type.
 */
package com.tencent.game.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.tencent.game.App;
import com.tencent.game.entity.AppAdminBean;
import com.tencent.game.main.view.LBDialog;
import com.tencent.game.service.LoadDialogFactory;
import com.tencent.game.util.stream.Stream;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Request;
import okhttp3.Response;

public class PingTaskManager {
    private static volatile PingTaskManager sInstance;

    /**
     * Lazily creates the single shared instance with double-checked locking; the volatile field
     * keeps another thread from seeing a half-built object.
     */
    public static PingTaskManager getInstance() {
        if (sInstance == null) {
            synchronized (PingTaskManager.class) {
                if (sInstance == null) {
                    sInstance = new PingTaskManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Throws before any work if the domain is empty. Otherwise the result is reported
     * asynchronously on the main thread: a reachable address becomes the app base URL and the
     * consumer is called, and the loading dialog is destroyed whatever the outcome.
     */
    public void newPingTask(AppAdminBean adminBean, Context mContext, Stream.Consumer<AppAdminBean> consumer) {
        String domain = adminBean.domain;
        if (TextUtils.isEmpty(domain))
            throw new NullPointerException("domain is null when ping.");

        Observable.just(domain)
                .subscribeOn(Schedulers.newThread())
                .map(s -> {
                    // Splits "a;b" into two candidates, while a string with no separator gives a
                    // one-element list.
                    List<String> requestDomain = new ArrayList<>();
                    if (s.contains(";")) {
                        Collections.addAll(requestDomain, s.split(";"));
                    } else {
                        requestDomain.add(s);
                    }
                    return requestDomain;
                })
                .flatMap(requestDomain -> {
                    List<Observable<String>> domainObList = new ArrayList<>();
                    for (String url : requestDomain) {
                        // defer makes each blocking request run only when amb subscribes, not
                        // while the list is being built, and on its own thread, so a hanging
                        // domain does not hold back the probes after it.
                        Observable<String> stringObservable = Observable.defer(() -> {
                            try {
                                // Any HTTP response, whatever its status code, counts as
                                // reachable; only an IOException marks the address as failed.
                                String menuUrl = url + "/views/app_menu.json";
                                CacheControl cacheControl = new CacheControl.Builder().noCache().noStore().noTransform().build();
                                Request request = new Request.Builder().cacheControl(cacheControl).url(menuUrl).get().build();
                                Response response = App.getSSLOkHttpClient().newCall(request).execute();
                                // Only reachability matters, so the body is closed at once without
                                // being read.
                                response.close();
                                return Observable.just(url);
                            } catch (IOException e) {
                                // A failure emits an empty string only after ten seconds, so a
                                // working address that answers within that time wins the race
                                // instead.
                                return Observable.just("").delay(10, TimeUnit.SECONDS);
                            }
                        }).subscribeOn(Schedulers.newThread());
                        domainObList.add(stringObservable);
                    }
                    // amb mirrors whichever probe signals first and drops the others. Other
                    // exceptions, such as a malformed URL, end the stream with an error, which
                    // onErrorReturn turns into an empty string that takes the fallback path below.
                    return Observable.amb(domainObList);
                }).onErrorReturn(throwable -> "")
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> LoadDialogFactory.getInstance().destroy(mContext))
                .subscribe(s -> {
                    // An empty string means no probe succeeded.
                    String errorStr = null;
                    if (!TextUtils.isEmpty(s)) {
                        App.setBaseUrl(s);
                        consumer.accept(adminBean);
                    } else {
                        // The fallback still calls the consumer, so the caller proceeds with the
                        // stored base URL and the toast only tells the user about the network
                        // state.
                        String baseUrl = ConstantManager.getInstance().getBaseUrl(mContext);
                        if (!TextUtils.isEmpty(baseUrl)) {
                            App.setBaseUrl(baseUrl);
                            consumer.accept(adminBean);
                            // One message is chosen when the stored URL is one of the probed
                            // domains, and the other when it is not.
                            if (adminBean.domain.contains(baseUrl))
                                errorStr = "当前网络异常，请切换网络或稍后重试。";
                            else errorStr = "无法连接服务器，请检查网络后重试。";
                        } else {
                            // With no stored URL there is nothing to continue with, so the
                            // consumer is not called.
                            netCheck(mContext);
                            errorStr = "无法连接服务器，请检查网络后重试。";
                        }
                    }
                    if (!TextUtils.isEmpty(errorStr))
                        com.lljjcoder.style.citylist.Toast.ToastUtils.showShortToast(mContext, errorStr);
                });
    }

    /**
     * Probes every domain in parallel and keeps the first that succeeds. Results arrive on the
     * main thread, so the observer state below is touched by one thread only.
     */
    public void pingTask(AppAdminBean adminBean, Context mContext, Stream.Consumer<AppAdminBean> consumer) {
        String domain = adminBean.domain;
        List<String> requestDomain = new ArrayList<>();
        if (StringUtil.isEmpty(domain)) {
            throw new NullPointerException("domain is null when ping.");
        }
        if (domain.contains(";")) {
            Collections.addAll(requestDomain, domain.split(";"));
        } else {
            requestDomain.add(domain);
        }
        // Counts outstanding probes: each result removes its domain, so the list is empty once
        // every probe has reported, duplicates included.
        List<String> copyRequestDomainList = new ArrayList<>(requestDomain);
        Observable.fromIterable(requestDomain)
                .subscribeOn(Schedulers.newThread())
                .flatMap(v -> {
                    // The start time is taken when the probe is scheduled, so the elapsed time
                    // includes thread start-up as well as the request.
                    long startTime = System.currentTimeMillis();
                    return Observable.just(v)
                            .subscribeOn(Schedulers.newThread())
                            .map(url -> {
                                String menuUrl = v + "/views/app_menu.json";
                                CacheControl cacheControl = new CacheControl.Builder().noCache().noStore().noTransform().build();
                                Request request = new Request.Builder().cacheControl(cacheControl).url(menuUrl).get().build();
                                try {
                                    Response response = App.getSSLOkHttpClient().newCall(request).execute();
                                    response.close();
                                    return new PingBean(v, System.currentTimeMillis() - startTime);
                                } catch (Exception e) {
                                    // A time of 0 marks a failed probe.
                                    return new PingBean(v, 0);
                                }
                            });
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PingBean>() {
                    // Holds the winning result; once set, every later result is ignored.
                    private PingBean mPingBean;

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(PingBean pingBean) {
                        copyRequestDomainList.remove(pingBean.getDomain());
                        if (mPingBean == null) {
                            // Example with "a;b": if a fails first, the list still holds b and
                            // nothing happens. If b then succeeds, it wins; if b fails too, the
                            // list is empty and the fallback runs.
                            if (pingBean.getTime() != 0) {
                                mPingBean = pingBean;
                                App.setBaseUrl(mPingBean.getDomain());
                                LoadDialogFactory.getInstance().destroy(mContext);
                                if (adminBean.domain != null)
                                    consumer.accept(adminBean);
                            } else if (copyRequestDomainList != null) {
                                // The fallback is reached by calling onError directly only when
                                // the last outstanding probe has failed and no winner exists.
                                if (copyRequestDomainList.size() == 0) {
                                    onError(new Exception("域名连接测试失败。"));
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Runs for the all-failed case above and also for any error from the
                        // stream itself. It mirrors the fallback in newPingTask but shows a toast
                        // unconditionally.
                        LoadDialogFactory.getInstance().destroy(mContext);
                        String errorStr = null;
                        String baseUrl = ConstantManager.getInstance().getBaseUrl(mContext);
                        if (!TextUtils.isEmpty(baseUrl)) {
                            App.setBaseUrl(baseUrl);
                            consumer.accept(adminBean);
                            if (adminBean.domain.contains(baseUrl))
                                errorStr = "当前网络异常，请切换网络或稍后重试。";
                            else errorStr = "无法连接服务器，请检查网络后重试。";
                        } else {
                            netCheck(mContext);
                            errorStr = "无法连接服务器，请检查网络后重试。";
                        }
                        com.lljjcoder.style.citylist.Toast.ToastUtils.showShortToast(mContext, errorStr);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Cached on the singleton, so the dialog is built at most once for the life of the process.
     */
    private AlertDialog mNetCheckDialog;

    /**
     * Builds the network-check dialog the first time it is needed; later calls do nothing because
     * the field stays set.
     */
    private void netCheck(Context mContext) {
        if (mNetCheckDialog == null) {
            mNetCheckDialog = new LBDialog.GoToNetCheckDialog(mContext).create();
        }
    }

    /**
     * Times a GET of a small image on each chat server and passes the first server that answers to
     * the callback. If every server fails or the list is empty, the callback is never called.
     */
    public void getFastestChatUrl(List<String> serverList, Stream.Consumer<String> getChatUrlSC) {
        Observable.fromIterable(serverList)
                .subscribeOn(Schedulers.newThread())
                .flatMap(url -> {
                    long startTime = System.currentTimeMillis();
                    return Observable.just(url)
                            .subscribeOn(Schedulers.newThread())
                            .map(u -> {
                                // Unlike the domain probes, this request uses the client's default
                                // caching.
                                String imageUrl = url + "/image/empty.png";
                                Request request = new Request.Builder().url(imageUrl).get().build();
                                try {
                                    Response response = App.getSSLOkHttpClient().newCall(request).execute();
                                    response.close();
                                    return new PingBean(url, System.currentTimeMillis() - startTime);
                                } catch (Exception e) {
                                    return new PingBean(url, 0);
                                }
                            });
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PingBean>() {
                    private PingBean mPingBean;

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(PingBean pingBean) {
                        // Only the first successful result is reported, and failures with time 0
                        // are skipped.
                        if (mPingBean == null && pingBean.getTime() != 0) {
                            mPingBean = pingBean;
                            getChatUrlSC.accept(mPingBean.getDomain());
                        }
                    }

                    // Errors are swallowed, so the caller gets no signal on failure.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Pairs a probed address with its elapsed milliseconds, where 0 stands for failure.
     */
    private class PingBean implements Serializable {
        private String domain;
        private long time;

        public String getDomain() {
            return domain;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public PingBean(String domain, long time) {
            this.domain = domain;
            this.time = time;
        }
    }

}
