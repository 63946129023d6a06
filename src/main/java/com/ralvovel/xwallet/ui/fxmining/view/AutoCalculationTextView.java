/*
 * Shows a mining amount that grows once per second. getMineSecondEarn fetches the per-second
 * earning and the period cap. startCalculation then runs an RxJava interval, and each tick adds
 * the per-second amount to totalMiningAmount and writes it into the text until the cap or the
 * period end is reached. The tick observers sit in the static disposables container, which every
 * instance shares, so cancelTimer on any view stops the ticking of all of them.
 */
package com.ralvovel.xwallet.ui.fxmining.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvovel.xwallet.api.FxApi;
import com.ralvovel.xwallet.api.MiningErrorCallback;
import com.ralvovel.xwallet.bean.MineSecondEarnBean;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.MoneyUtils;
import com.ralvovel.xwallet.widget.AutofitTextView;

import network.http.client.core.result.ApiResponse;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class AutoCalculationTextView extends AutofitTextView {

    /**
     * Static, so one container holds the tick observers of all instances; clear() disposes them
     * but leaves the container usable for the next start.
     */
    public static CompositeDisposable disposables = new CompositeDisposable();
    private MineSecondEarnBean secondEarnInfo;
    private double secondEarnAmount;
    /**
     * When positive, it is used once as the base of the next tick and then reset to zero;
     * otherwise each tick builds on totalMiningAmount.
     */
    private double pendingAmount;
    private double currencyAmount, totalMiningAmount;
    private Context context;

    public AutoCalculationTextView(Context context) {
        super(context);
        this.context = context;
    }

    public AutoCalculationTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public AutoCalculationTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Any running ticker stops before the request. On success the new bean is stored and ticking
     * restarts; errors go to MiningErrorCallback and leave the ticker stopped.
     */
    public void getMineSecondEarn() {
        stopCalculation();
        FxApi.searchMineSecondEarn(new MiningErrorCallback<ApiResponse<MineSecondEarnBean>>(context) {
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
            }

            @Override
            public void onSuccess(ApiResponse<MineSecondEarnBean> bean) {

                secondEarnInfo = bean.data;
                startCalculation();
            }
        });
    }

    public void startCalculation() {
        // Clearing first keeps a single interval alive; two observers would each add
        // secondEarnAmount every second and double the visible growth.
        cancelTimer();
        DisposableObserver observer = new DisposableObserver<Long>() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(Long aLong) {
                // Both values are reread on every tick, so a bean swapped in by getMineSecondEarn
                // takes effect on the next second.
                secondEarnAmount = secondEarnInfo.getSecondEarnAmount();
                double periodStageEarnAmount = secondEarnInfo.getPeriodStageEarnAmount();
                // If either amount is zero or negative, the tick changes nothing and the text
                // keeps its last value.
                if (secondEarnAmount > 0 && periodStageEarnAmount > 0) {//mining is in progress

                    double currentAmount;
                    if (pendingAmount > 0) {
                        currentAmount = pendingAmount;
                        pendingAmount = 0;
                    } else {
                        currentAmount = totalMiningAmount;
                    }
                    DebugLogger.logInfo("currencyAmount:" + AmountFormatter.formatEightDigits(currentAmount));
                    DebugLogger.logInfo("doubleSecondEarnAmount:" + AmountFormatter.formatEightDigits(secondEarnAmount));
                    DebugLogger.logInfo("periodStageEarnAmount:" + AmountFormatter.formatEightDigits(periodStageEarnAmount));
                    //Continuous increase
                    if (MoneyUtils.add2(currentAmount, secondEarnAmount) <= periodStageEarnAmount) {
                        totalMiningAmount = MoneyUtils.add2(currentAmount, secondEarnAmount);
                        DebugLogger.logInfo("doubleTotalMiningAmount:" + AmountFormatter.formatEightDigits(totalMiningAmount));
                    } else {
                        //Period reached the maximum
                        totalMiningAmount = periodStageEarnAmount;
                        cancelTimer();
                    }
                    // Once the period end has passed, the cap is shown even if the running sum had
                    // not reached it.
                    if (secondEarnInfo.getPeriodStageEndDt() <= System.currentTimeMillis()) {
                        //Expire
                        totalMiningAmount = periodStageEarnAmount;
                    }
                    DebugLogger.logInfo("挖空收益计算中......." + AmountFormatter.formatEightDigits(totalMiningAmount));
                    setText(String.valueOf(AmountFormatter.formatEightDigits(totalMiningAmount)));
                }
            }

        };
        disposables.add(observer);
        // The first tick comes one second after subscribing. Ticks are observed on the Android
        // main thread so setText runs there, and the observer was added to disposables beforehand
        // so cancelTimer can end it.
        Observable.interval(1000L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public void stopCalculation() {
        cancelTimer();
    }

    public void cancelTimer() {
        if (disposables != null && disposables.size() > 0) {
            disposables.clear();
        }
    }

}
