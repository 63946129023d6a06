/*
 * Shows a confirmation dialog that hides its action buttons behind a countdown and an agreement
 * checkbox. onCreate binds the views and starts with only the countdown text visible and the
 * confirm button disabled. It then calls startCountdown, whose final tick hides the countdown and
 * reveals the agreement area and action buttons. Checking the box enables confirm. Either button
 * dismisses the dialog and then reports to the ConfirmListener passed to setListener, so the
 * listener must be set before a button is tapped.
 */
package com.ralvovel.xwallet.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.utils.DebugLogger;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class DelayConfirmDialog extends Dialog {


    /**
     * Receives the result and is read only inside the button handlers; it stays null until
     * setListener is called.
     */
    private ConfirmListener listener;

    private AppCompatCheckBox agreeCheckBox;
    private TextView countdownText;
    private RelativeLayout revealLayout;
    private LinearLayout actionLayout;
    private TextView messageText;
    private Button confirmButton;
    private Button cancelButton;
    /**
     * Kept to resolve the message string resource in onCreate.
     */
    private Context context;

    public DelayConfirmDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_delay_confirm);
        agreeCheckBox = (AppCompatCheckBox) findViewById(R.id.agree_checkbox);
        countdownText = (TextView) findViewById(R.id.countdown_text);
        revealLayout = (RelativeLayout) findViewById(R.id.reveal_layout);
        cancelButton = (Button) findViewById(R.id.button_dialog_cancel);
        confirmButton = (Button) findViewById(R.id.button_dialog_confirm);
        findViewById(R.id.dialog_close_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        actionLayout = (LinearLayout) findViewById(R.id.action_layout);
        messageText = (TextView) findViewById(R.id.message_text);
        // Starting state: only the countdown shows, and the reveal and action areas stay hidden
        // until the timer's last tick.
        countdownText.setVisibility(View.VISIBLE);
        revealLayout.setVisibility(View.GONE);
        actionLayout.setVisibility(View.GONE);
        // Confirm stays disabled even after the buttons are revealed, until the agreement checkbox
        // is checked.
        confirmButton.setEnabled(false);
        // The timer starts only after countdownText is bound, because onNext writes to it.
        startCountdown();
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so the callback sees it
                // already closing.
                dismiss();
                listener.onCancel();

            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onConfirm();
            }
        });
        // A fixed token fills the placeholder of the formatted confirmation message.
        messageText.setText(String.format(context.getString(R.string.ep_exchange_multi_chain_detail_cross_confirm),
                "NPXSXEM"));
        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                DebugLogger.logInfo("====" + isChecked);
                // Background and enabled state switch together, so the button looks disabled
                // exactly when it is disabled.
                if (isChecked) {
                    confirmButton.setBackgroundResource(R.drawable.shape_gradient_theme);
                    confirmButton.setEnabled(true);
                } else {
                    confirmButton.setBackgroundResource(R.drawable.shape_round_btn_grey);
                    confirmButton.setEnabled(false);
                }
            }
        });
    }

    /**
     * Holds the countdown subscription so that onNext can dispose it on the final tick.
     */
    DisposableObserver<Long> timerObserver;

    /**
     * Emits ticks 0 to 5, one per second, with the first a second after the call. They are
     * produced on a new thread and delivered on the main thread, where the views may be changed.
     */
    public void startCountdown() {
        timerObserver = new DisposableObserver<Long>() {

            @Override
            public void onNext(Long time) {
                DebugLogger.logInfo("计时器打印===" + time);
                // Shows 4s at tick 0, 3s at tick 1, and so on down to 0s at tick 4.
                long countdownTime = 5 - 1 - time;
                countdownText.setText(String.valueOf(countdownTime + "s"));

                // Tick 5 arrives about six seconds after the start, and the countdown is swapped
                // for the reveal and action areas.
                if (time == 5) {
                    countdownText.setVisibility(View.GONE);
                    revealLayout.setVisibility(View.VISIBLE);
                    actionLayout.setVisibility(View.VISIBLE);
                    // Disposing stops any further delivery; take(6) also ends the stream after
                    // this tick.
                    if (timerObserver != null && !timerObserver.isDisposed()) {
                        timerObserver.dispose();
                    }
                }

            }

            @Override
            public void onError(Throwable t) {


            }

            @Override
            public void onComplete() {

            }
        };
        Observable.interval(1000, 1000, TimeUnit.MILLISECONDS)
                .take(6L)
                .subscribeOn(Schedulers.newThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(timerObserver);
    }

    public interface ConfirmListener {
        void onConfirm();

        void onCancel();

    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }
}
