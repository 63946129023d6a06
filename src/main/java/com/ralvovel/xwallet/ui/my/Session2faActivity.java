/*
 * Shows the 2FA screen. initView sets the title and starts a one-shot 100 ms timer whose
 * subscription is kept in disposable and disposed when the tick arrives on the main thread.
 * initData reads the launching intent when there is one.
 */
package com.ralvovel.xwallet.ui.my;

import android.content.Intent;
import android.widget.EditText;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class Session2faActivity extends BaseAppCompatActivity {
    EditText etCodeValue;
    /**
     * Set from onSubscribe and disposed in onNext; it is null until the timer is subscribed.
     */
    Disposable disposable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_code2_af;
    }

    @Override
    protected void initView() {
        setTitle("2FA");
        startDisposeTimer();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            intent.getIntExtra("google_type", 0);
        }
    }

    /**
     * Observable.timer emits a single 0L after 100 ms; the wait runs on the io scheduler and the
     * tick is delivered on the main thread, where onNext disposes the stored subscription. onError
     * and onComplete do nothing.
     */
    public void startDisposeTimer() {
        Observable.timer(100L, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<Long>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposable = d;
                }

                @Override
                public void onNext(Long value) {
                    // The null and isDisposed checks keep a disposal that has already happened
                    // from being repeated.
                    if (disposable != null && !disposable.isDisposed()) {
                        disposable.dispose();
                    }
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
    }
}
