package com.zennevex.shikamaru.domain.interactor;

import io.reactivex.observers.DisposableObserver;

/**
 * 默认观察者: 各回调什么也不做, 子类按需覆盖。
 */
public class DefaultObserver<T> extends DisposableObserver<T> {

    @Override
    public void onNext(T t) {
        // no-op by default.
    }

    @Override
    public void onComplete() {
        // no-op by default.
    }

    @Override
    public void onError(Throwable exception) {
        // no-op by default.
    }
}
