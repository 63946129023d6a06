/*
 * Runs a one-second countdown shown in a TextView. start disables clicks on the view, and a Timer
 * thread decrements the shared counter and posts messages to a main-thread Handler. The Handler
 * writes "Ns" or the finished text and, at the end, re-enables clicks. One shared instance holds
 * the current timer, view and counter, so starting again replaces the previous countdown.
 */
package com.ralvovel.xwallet.utils;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class CountdownTextHelper {

    private static CountdownTextHelper instance;

    private int remainingSeconds;
    private boolean finished;

    private Timer timer;
    private TextView textView;

    private String finishedText;

    public static CountdownTextHelper getInstance() {
        if (instance == null) {
            instance = new CountdownTextHelper();
        }
        return instance;
    }

    public void reset() {
        stopTimer();
        setActive(true);
    }

    public void start(TextView view, int seconds, String finishedText) {
        this.textView = view;
        this.finishedText = finishedText;
        // reset cancels any earlier timer before the new one is created, so only the latest
        // countdown keeps ticking.
        reset();
        view.setClickable(false);
        this.remainingSeconds = seconds;
        final Timer current = new Timer();
        timer = current;
        // The first run is immediate. With seconds = 3, the view shows 2s, 1s and 0s at 0, 1 and 2
        // seconds, then the finished text at 3 seconds.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (CountdownTextHelper.this.remainingSeconds <= 0) {
                    CountdownTextHelper.this.finished = true;
                    handler.obtainMessage(788, current).sendToTarget();
                } else {
                    CountdownTextHelper.this.finished = false;
                    CountdownTextHelper.this.remainingSeconds--;
                    handler.obtainMessage(787, current).sendToTarget();
                }
            }
        }, 0, 1 * 1000);
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages tagged with a timer other than the current one come from a replaced
            // countdown and are ignored, so an old timer cannot overwrite the new display.
            if (msg.obj != null && msg.obj != CountdownTextHelper.this.timer) {
                return;
            }
            if (msg.what == 787) {
                CountdownTextHelper.this.textView.setText(remainingSeconds + "s");
            } else {
                CountdownTextHelper.this.textView.setText(finishedText);
                CountdownTextHelper.this.textView.setClickable(true);
                CountdownTextHelper.this.timer.cancel();
            }
        }
    };

    public void setActive(boolean active) {

    }

    public void stopTimer() {
        if (null != timer) {
            timer.cancel();
        }
    }
}
