/*
 * Subscribes an Observable with shared threading, loading-dialog and error handling, and returns
 * the Disposable so callers can cancel. Work runs on the io scheduler and results arrive on the
 * main thread.
 */
package com.tencent.game.service;

import android.content.Context;

import com.tencent.game.util.ToastUtils;
import com.tencent.game.util.stream.Stream;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RequestObserver {

    public interface onNext<T> {
        void next(T t);
    }

    public static <T> Disposable buildRequest(Observable<T> observable, onNext<T> next) {
        // With no context, no dialog is shown and errors are dropped without a toast.
        return buildRequest(observable, next, null, null, null);
    }

    public static <T> Disposable buildRequest(Observable<T> observable, onNext<T> next, Context context, String loadingText) {
        return buildRequest(observable, next, null, context, loadingText);
    }

    public static <T> Disposable buildRequest(Observable<T> observable, onNext<T> next, Stream.Consumer<Throwable> error, Context context, String loadingText) {
        // The dialog is shown on the caller's thread before subscribing, so the caller must be on
        // the main thread.
        if (context != null) {
            LoadDialogFactory.getInstance().build(context, loadingText);
        }
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // doFinally runs after success, error and disposal, so the dialog also closes
                    // when a request is cancelled.
                    if (context != null) LoadDialogFactory.getInstance().destroy(context);
                })
                .subscribe(next::next, e -> {
                    // Errors go to the given consumer first. Without one, a toast saying the
                    // request failed is shown when there is a context, and otherwise nothing
                    // happens. Supplying onError keeps RxJava from raising
                    // OnErrorNotImplementedException.
                    if (error != null) {
                        error.accept(e);
                    } else if (context != null) {
                        ToastUtils.showShortToast(context, "请求失败，请稍后重试");
                    }
                });
    }
}
