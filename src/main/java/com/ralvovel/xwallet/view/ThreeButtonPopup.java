/*
 * Full-screen bottom popup with three text buttons that dims the host activity while open.
 * setupWindow or reset must run before the text setters or showAt, because it inflates the layout
 * and assigns the button fields, which stay null until then. showAt attaches the given listeners,
 * schedules a dim to 0.4 alpha 300 ms later and shows the popup at the bottom of the anchor's
 * window. Any dismissal schedules a return to alpha 1 after another 300 ms. The window to dim
 * comes from the constructor's context, so that context must be an Activity.
 */
package com.ralvovel.xwallet.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvovel.xwallet.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class ThreeButtonPopup extends PopupWindow {

    private Context context;
    private TextView firstButton;
    private TextView thirdButton;
    private TextView secondButton;
    private Activity activity;
    private Disposable dimDisposable;
    private Disposable restoreDisposable;

    public ThreeButtonPopup(Context context) {
        super(context);
        this.context = context;
        // The cast throws ClassCastException for a context that is not an Activity, such as the
        // application context.
        activity = (Activity) this.context;
    }

    /**
     * Called from the dismiss listener set in setupWindow; after 300 ms it puts the activity
     * window back to full opacity.
     */
    public void restoreWindow() {
        Observable.timer(300L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so that onNext can reach this timer's subscription.
                        restoreDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        setWindowAlpha(1f);
                        if (restoreDisposable != null && restoreDisposable.isDisposed()) {
                            restoreDisposable.dispose();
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

    public void setupWindow() {
        // With match-parent size the transparent outside_layout covers the whole screen and
        // catches taps beside the content.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.PopupAnimationEntryExit);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Focusable lets the popup take key input such as back; outside touches also dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                restoreWindow();
            }
        });
        initViews();
    }

    /**
     * The 300 ms delay runs on the io scheduler, and the alpha change is delivered on the main
     * thread, where window attributes must be changed.
     */
    public void dimWindow() {
        Observable.timer(300L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        dimDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        setWindowAlpha(0.4f);
                        if (dimDisposable != null && dimDisposable.isDisposed()) {
                            dimDisposable.dispose();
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

    /**
     * Only non-null listeners are attached; a null argument leaves any earlier listener on that
     * button in place.
     */
    public void showAt(View anchor, @Nullable View.OnClickListener firstListener, @Nullable View.OnClickListener secondListener,
                       @Nullable View.OnClickListener thirdListener) {
        if (firstListener != null) {
            firstButton.setOnClickListener(firstListener);
        }
        if (secondListener != null) {
            secondButton.setOnClickListener(secondListener);
        }
        if (thirdListener != null) {
            thirdButton.setOnClickListener(thirdListener);
        }
        dimWindow();
        // The anchor only supplies the window; the popup sits at its bottom with no offset.
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Calls setupWindow again, which inflates a fresh content view, so earlier texts, colour and
     * listeners are lost.
     */
    public void reset() {
        setupWindow();
    }

    public ThreeButtonPopup setFirstText(String text) {
        firstButton.setText(text);
        return this;
    }

    public ThreeButtonPopup setSecondText(String text) {
        secondButton.setText(text);
        return this;
    }

    /**
     * Takes a colour value, not a resource id.
     */
    public ThreeButtonPopup setThirdTextColor(int color){
        thirdButton.setTextColor(color);
        return this;
    }

    public void initViews() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.three_button_layout, null);
        LinearLayout containerLayout = contentView.findViewById(R.id.popup_content_layout);
        RelativeLayout dismissLayout = contentView.findViewById(R.id.outside_layout);
        firstButton = contentView.findViewById(R.id.first_button);
        secondButton = contentView.findViewById(R.id.second_button);
        thirdButton = contentView.findViewById(R.id.third_button);
        contentView.findViewById(R.id.first_right_icon);
        contentView.findViewById(R.id.second_right_icon);
        // Swallows clicks on the content so they don't reach the dismissing layout.
        containerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Taps on the area around the content dismiss the popup, which in turn triggers
        // restoreWindow.
        dismissLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(contentView);
    }

    public void setWindowAlpha(float alpha) {
        // Changes the alpha of the whole activity window, not the popup's own, and sets
        // FLAG_DIM_BEHIND on every call.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }
}
