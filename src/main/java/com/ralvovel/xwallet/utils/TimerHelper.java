/*
 * Runs a callback once on the Android main thread after a delay, using an RxJava timer held by a
 * lazily created singleton.
 */
package com.ralvovel.xwallet.utils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class TimerHelper {

    private static TimerHelper instance;
    private Disposable timerDisposable;
    public static TimerHelper getInstance() {
        if (instance == null) {
            synchronized (TimerHelper.class) {
                if (instance == null) {
                    instance = new TimerHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 延迟
     */
    public void runAfterDelay(long delayInSeconds, TimeUnit timeUnit, DelayCallback delayCallback) {
        // The single emission is delivered on the main thread, so the callback may touch views;
        // delayInSeconds is counted in timeUnit, so 500 with MILLISECONDS waits half a second.
        Observable.timer(delayInSeconds, timeUnit).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.Observer<Long>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // Only the latest subscription is kept, so overlapping calls overwrite timerDisposable.
                timerDisposable = disposable;
            }

            @Override
            public void onNext(Long aLong) {
                delayCallback.onDelayed();
                if (timerDisposable != null && timerDisposable.isDisposed()) {
                    timerDisposable.dispose();
                }
            }

            // Errors and completion are ignored; a timer emits one value and then completes.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }


    public interface DelayCallback {
        void onDelayed();
    }
}
