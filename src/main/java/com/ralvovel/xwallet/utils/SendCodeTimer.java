package com.ralvovel.xwallet.utils;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.XWalletApplication;
import com.ralvovel.xwallet.bean.CodeSendLoseBean;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * Disables a TextView for a one-second countdown, then restores its idle look. Optionally posts
 * CodeSendLoseBean with codeSendKey when the countdown ends.
 */
public class SendCodeTimer {
    private boolean finished;
    private boolean notifyWhenFinished;
    private int remainingSeconds;
    private String codeSendKey;
    private Timer timer;
    private TextView textView;
    private String idleText;

    public SendCodeTimer(String codeSendKey) {
        notifyWhenFinished = true;
        this.codeSendKey = codeSendKey;
    }

    public SendCodeTimer(String codeSendKey, boolean notifyWhenFinished) {
        this.notifyWhenFinished = true;
        this.codeSendKey = codeSendKey;
        this.notifyWhenFinished = notifyWhenFinished;
    }

    /**
     * 取消定时器
     */
    public void resetCountdown() {
        cancelTimer();
        onCountdownStateChanged(true);
    }

    /**
     * 取消定时器
     */
    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * 是否禁用计数器
     */
    public void onCountdownStateChanged(boolean enabled) {

    }

    public void startCountdown(TextView tv, int secondsRemaining, String idleText) {
        this.textView = tv;
        this.idleText = idleText;
        // Any running timer is cancelled first, so two tasks never tick the same view.
        resetCountdown();
        tv.setClickable(false);
        tv.setBackgroundResource(R.drawable.bg_code_count_down);
        tv.setTextColor(ContextCompat.getColor(XWalletApplication.getAppContext(), R.color.color_c6cadb));
        remainingSeconds = secondsRemaining;
        timer = new Timer();
        // The first tick runs at once. With 60 the view shows "59s" immediately, "0s" at 59 s, and
        // goes idle at 60 s. A value of 0 goes idle on the first tick.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (remainingSeconds <= 0) {
                    finished = true;
                    // This runs on the Timer thread, so view changes are posted to the handler.
                    handler.sendEmptyMessage(788);
                } else {
                    finished = false;
                    remainingSeconds--;
                    handler.sendEmptyMessage(787);
                }
            }
        }, 0, 1000);
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 787 means a tick; any other message restores the idle state.
            if (msg.what == 787) {
                textView.setText(String.valueOf(remainingSeconds + "s"));
            } else {
                textView.setText(idleText);
                textView.setBackgroundResource(R.drawable.bg_code_count_down_normal);
                textView.setTextColor(ContextCompat.getColor(XWalletApplication.getAppContext(), R.color.color_757982));
                textView.setClickable(true);
                // Cancelling here stops the finish message from repeating every second.
                timer.cancel();
                if (notifyWhenFinished) {
                    EventBus.getDefault().post(new CodeSendLoseBean(codeSendKey));
                }
            }
        }
    };
}
