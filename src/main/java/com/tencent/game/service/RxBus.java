/*
 * Process-wide event bus: post sends an object to every current subscriber, and toFlowable filters
 * the stream by type.
 */
package com.tencent.game.service;

import io.reactivex.Flowable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

public class RxBus {
    private static final RxBus sInstance = new RxBus();
    /**
     * toSerialized lets post be called from several threads. A PublishProcessor keeps nothing, so
     * a subscriber misses events posted before it subscribed.
     */
    private final FlowableProcessor<Object> bus = PublishProcessor.create().toSerialized();

    public static RxBus getInstance() {
        return sInstance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Flowable<T> toFlowable(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}
