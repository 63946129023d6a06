/*
 * Shows recharge instructions with an agree checkbox and a view-recharge button. The button stays
 * disabled until a six-tick countdown has finished and the box is checked, then opens
 * NewsAddressActivity with the same extras. initData reads the extras, and initView fills in the
 * text, wires the checkbox and starts the countdown. countdownFinished is shared by the timer
 * observer and the checkbox listener, so the button turns on whichever of the two events happens
 * last. onDestroy disposes the timer so it stops updating views.
 */
package com.ralvovel.xwallet.ui.my;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.AppCompatCheckBox;
import android.widget.Button;
import android.widget.TextView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.utils.DebugLogger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class NewsRechargeExplain extends BaseAppCompatActivity {

    TextView tvExplain;
    Button btnViewRecharge;
    AppCompatCheckBox cbSelectAgree;
    TextView tvAgree;
    private String unit;
    private String url;
    private String cardNum;
    private int cardType;
    private String content;
    private int color;

    private int unitChainType;
    private String unitChainInfo;

    /**
     * Kept in a field so that both the last tick and onDestroy can dispose it.
     */
    private DisposableObserver<Long> countdownObserver;
    /**
     * Set true only on the final tick. The checkbox listener enables the button only when this is
     * true.
     */
    private boolean countdownFinished = false;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_news_recharge_explain;
    }

    public void startCountdown() {

        countdownObserver = new DisposableObserver<Long>() {

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Long number) {
                DebugLogger.logDebug("计时器打印===" + number);
                // The button starts at "5s". Ticks 0 to 4 show 4s, 3s, 2s, 1s and 0s. Tick 5 would
                // give −1s, but the plain label replaces it in the same call.
                long id = 4 - number;
                StringBuffer buffer = new StringBuffer();
                buffer.append(getString(R.string.news_recharge_explain_view_recharge))
                        .append(" ")
                        .append(id)
                        .append("s");
                btnViewRecharge.setText(buffer);
                countdownFinished = false;
                // On the last tick the button is enabled only if the box is already checked.
                // Otherwise it is just restyled and stays disabled until the checkbox listener
                // sees a check.
                if (number == 5) {
                    if (cbSelectAgree.isChecked()) {
                        btnViewRecharge.setBackgroundResource(R.drawable.news_recharge_explain_view_recharge_2);
                        btnViewRecharge.setText(R.string.news_recharge_explain_view_recharge);
                        btnViewRecharge.setEnabled(true);
                        countdownFinished = true;
                    } else {
                        btnViewRecharge.setBackgroundResource(R.drawable.news_recharge_explain_view_recharge);
                        btnViewRecharge.setText(R.string.news_recharge_explain_view_recharge);
                        countdownFinished = true;
                    }
                    if (countdownObserver != null && !countdownObserver.isDisposed()) {
                        countdownObserver.dispose();
                    }
                }
            }
        };

        // The first tick comes after 1000 ms, and take(6) stops it after the tick numbered 5,
        // about 6 s in. observeOn sends the ticks to the main thread, where Android requires view
        // updates to run.
        Observable.interval(1000, 1000, TimeUnit.MILLISECONDS)
                .take(6)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(countdownObserver);

    }

    @Override
    protected void onDestroy() {
        // Stops a countdown still running when the screen closes, so later ticks don't touch views
        // of a destroyed activity.
        if (countdownObserver != null && !countdownObserver.isDisposed()) {
            countdownObserver.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void initData() {
        // initView reads these fields, so they must be set before it runs. Missing extras default
        // to null for strings, −1 for CardType, black for Color and 0 for "UnitChainTyp".
        Intent intent = getIntent();
        unit = intent.getStringExtra("Unit");
        cardNum = intent.getStringExtra("CardNum");
        url = intent.getStringExtra("Url");
        cardType = intent.getIntExtra("CardType", -1);
        content = intent.getStringExtra("Content");
        color = intent.getIntExtra("Color", Color.BLACK);
        unitChainType = intent.getIntExtra("UnitChainTyp", 0);
        unitChainInfo = intent.getStringExtra("UnitChainInfo");
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.xem_recharge_title));
        tvExplain.setText(content);
        tvExplain.setTextColor(color);

        // The unit from the intent is inserted into the agreement text's format string.
        tvAgree.setText(String.format(getString(R.string.news_recharge_explain_agree), unit));

        StringBuffer buffer = new StringBuffer();
        buffer.append(getString(R.string.news_recharge_explain_view_recharge))
                .append(" ")
                .append("5s");
        btnViewRecharge.setText(buffer);
        btnViewRecharge.setBackgroundResource(R.drawable.news_recharge_explain_view_recharge);
        btnViewRecharge.setEnabled(false);

        // Unchecking the box disables the button again, even after the countdown has finished.
        cbSelectAgree.setOnCheckedChangeListener((buttonView, isChecked) -> {

            DebugLogger.logDebug("====" + isChecked);
            if (isChecked && countdownFinished) {
                btnViewRecharge.setBackgroundResource(R.drawable.news_recharge_explain_view_recharge_2);
                btnViewRecharge.setEnabled(true);
            } else {
                btnViewRecharge.setBackgroundResource(R.drawable.news_recharge_explain_view_recharge);
                btnViewRecharge.setEnabled(false);
            }
        });
        startCountdown();
    }


    /**
     * Passes every received extra on under the same key, except "Content", which is taken from
     * tvExplain's current text. It then finishes so that going back skips this screen.
     */
    public void onViewClicked() {

        Intent intent = new Intent(this, NewsAddressActivity.class);
        intent.putExtra("Unit", unit);
        intent.putExtra("CardNum", cardNum);
        intent.putExtra("CardType", cardType);
        intent.putExtra("Url", url);
        intent.putExtra("Content", tvExplain.getText().toString());
        intent.putExtra("Color", color);
        intent.putExtra("UnitChainTyp", unitChainType);
        intent.putExtra("UnitChainInfo", unitChainInfo);
        startActivity(intent);
        finish();
    }
}
