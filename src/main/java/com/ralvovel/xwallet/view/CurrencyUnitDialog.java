/*
 * Shows a currency unit's icon, name and tip text in a dialog whose confirm button opens
 * NewsAddressActivity with the stored card, unit, url, tip and chain values as extras. Callers set
 * every value through the setters before the dialog is first shown, because onCreate reads them
 * once when it builds the views. With step equal to 1 the dialog first runs a countdown on the
 * main thread with the confirm button and check box hidden. When the countdown ends they appear,
 * and ticking the check box enables confirm. With any other step the confirm button is shown at
 * once.
 */
package com.ralvovel.xwallet.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.XWalletApplication;
import com.ralvovel.xwallet.bean.annotationsbean.CurrencyUnitType;
import com.ralvovel.xwallet.ui.my.NewsAddressActivity;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.GlideImageLoader;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class CurrencyUnitDialog extends Dialog {


    /**
     * Shown as the name, inserted into the balance text, sent as the "Unit" extra and tried first
     * as a bundled icon.
     */
    private String unit;
    private int cardType;
    private String cardNumber;
    private Context context;
    private TextView contentText;
    private AppCompatCheckBox agreeCheck;
    private RelativeLayout dismissLayout;
    private int chainType;
    private TextView countdownText;
    private TextView unitName;
    private TextView balanceText;
    private ImageView unitIcon;
    private RelativeLayout resultLayout;
    /**
     * Icon address used when the unit has no bundled image; also forwarded as the "Url" extra.
     */
    private String url;
    private Button confirmButton;
    /**
     * Kept in a field so the countdown observer can dispose its own subscription on the last tick.
     */
    private DisposableObserver<Long> countdown;
    /**
     * 1 selects the countdown flow in onCreate; every other value shows the confirm button
     * straight away.
     */
    private int step;
    private String tipText;
    private int tipColor;

    public CurrencyUnitDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.unit_tip_layout);
        unitIcon = findViewById(R.id.logo_image);
        agreeCheck = findViewById(R.id.agree_check);
        dismissLayout = findViewById(R.id.close_layout);
        countdownText = findViewById(R.id.countdown_text);
        resultLayout = findViewById(R.id.result_layout);
        unitName = findViewById(R.id.unit_name);
        confirmButton = findViewById(R.id.confirm_btn);
        contentText = findViewById(R.id.content_text);
        balanceText = findViewById(R.id.balance_text);
        // When setCurrencyUnit returns true, the singleton's resource image for this unit is
        // loaded with a fade; otherwise the icon is loaded from url.
        if (CurrencyUnitType.getInstance().setCurrencyUnit(unit)) {
            int unitUrl = CurrencyUnitType.getInstance().getCurrencyUnitUrl();
            GlideImageLoader.getInstance().loadResourceImageFade(XWalletApplication.getAppContext(), unitUrl, unitIcon);
        } else {
            GlideImageLoader.getInstance().loadUrlImagePlain(XWalletApplication.getAppContext(), url, unitIcon);
        }
        contentText.setText(tipText);
        contentText.setTextColor(tipColor);
        unitName.setText(unit);
        balanceText.setText(String.format(context.getString(R.string.toast_unit_balance), unit));
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NewsAddressActivity.class);
                intent.putExtra("Unit", unit);
                intent.putExtra("CardNum", cardNumber);
                intent.putExtra("CardType", cardType);
                intent.putExtra("Url", url);
                // Sends the text currently shown, which onCreate set from tipText.
                intent.putExtra("Content", contentText.getText().toString());
                intent.putExtra("UnitChainTyp", chainType);
                context.startActivity(intent);
                // Dismisses right after starting the activity, so the dialog does not stay behind
                // it.
                dismiss();
            }
        });
        dismissLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        agreeCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                DebugLogger.logInfo("====" + isChecked);
                // Confirm responds only while the box is checked; unchecking restores the disabled
                // background and disables it again.
                if (isChecked) {
                    confirmButton.setBackgroundResource(R.drawable.next_btn_selector);
                    confirmButton.setEnabled(true);
                } else {
                    confirmButton.setBackgroundResource(R.drawable.next_btn_disable);
                    confirmButton.setEnabled(false);
                }
            }
        });
        // In countdown mode confirm starts disabled, so after the countdown reveals it the user
        // must check the box before it responds.
        if (step == 1) {
            startCountdown();
            countdownText.setVisibility(View.VISIBLE);
            resultLayout.setVisibility(View.GONE);
            confirmButton.setVisibility(View.GONE);
            agreeCheck.setVisibility(View.GONE);
            confirmButton.setBackgroundResource(R.drawable.next_btn_disable);
            confirmButton.setEnabled(false);
        } else {
            countdownText.setVisibility(View.GONE);
            resultLayout.setVisibility(View.GONE);
            confirmButton.setVisibility(View.VISIBLE);
            agreeCheck.setVisibility(View.GONE);
        }
    }

    public void onUnitChanged(String langCode) {

    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setChainType(int chainType) {
        this.chainType = chainType;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setTip(String tipText, @ColorRes int tipColor) {
        this.tipText = tipText;
        this.tipColor = tipColor;
    }

    public void startCountdown() {
        // interval emits 0, 1, 2 and so on, one second apart after a one-second delay, and take(6)
        // stops after 5. Ticks 0 to 4 show "4s" down to "0s". At tick 5 the text becomes "-1s",
        // but the same call hides it and reveals the result layout, confirm button and check box,
        // about six seconds after start.
        countdown = new DisposableObserver<Long>() {
            @Override
            public void onNext(Long aLong) {
                DebugLogger.logInfo("计时器打印===" + aLong);
                long num = 4 - aLong;
                countdownText.setText(String.valueOf(num + "s"));
                if (aLong == 5) {
                    countdownText.setVisibility(View.GONE);
                    resultLayout.setVisibility(View.VISIBLE);
                    confirmButton.setVisibility(View.VISIBLE);
                    agreeCheck.setVisibility(View.VISIBLE);
                    if (countdown != null && !countdown.isDisposed()) {
                        countdown.dispose();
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
        // The timer runs on a new thread and onNext is delivered on the Android main thread, where
        // the view updates in onNext must run.
        Observable.interval(1000, 1000, TimeUnit.MILLISECONDS)
                .take(6L)
                .subscribeOn(Schedulers.newThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(countdown);
    }
}
