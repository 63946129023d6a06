/*
 * Wraps Android's CountDownTimer so callers attach a listener object instead of subclassing. Each
 * tick and the finish are forwarded to the listener, and they are dropped while no listener is
 * set.
 */
package com.ralvovel.xwallet.utils;

import android.os.CountDownTimer;

public class CountDownTimerWithListener extends CountDownTimer {

    private Listener listener;

    public CountDownTimerWithListener(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);

    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onFinish() {
        if (listener != null) {
            listener.onFinish();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (listener != null) {
            listener.onTick(millisUntilFinished);
        }
    }


    public interface Listener {
        void onFinish();

        void onTick(long millisUntilFinished);
    }
}
