/*
 * Shows the time, order number and amount of a finished card recharge, taken from a
 * CardRechargeBalanceBean in the "SuccessInfo" extra. Confirming finishes every activity, then
 * after 100 ms posts a card-list refresh event and opens NewMainActivity. Going back posts a
 * sticky balance refresh plus the same card-list event.
 */
package com.ralvovel.xwallet.ui.my;

import android.content.Intent;
import android.os.Handler;
import android.widget.Button;
import android.widget.TextView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.CardRechargeBalanceBean;
import com.ralvovel.xwallet.bean.RefreshBalanceBean;
import com.ralvovel.xwallet.bean.RefreshHomeCardList;
import com.ralvovel.xwallet.ui.newhome.NewMainActivity;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.DateFormatUtils;

import org.greenrobot.eventbus.EventBus;

public class RechargeSuccessActivity extends BaseAppCompatActivity {

    TextView tvRechargeTimer;
    TextView tvRechargeId;
    Button btnConfirm;
    TextView tvMoney;
    private CardRechargeBalanceBean rechargeInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_success;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        setTitle(R.string.bil_title);
        // The extra must be present, because the next three lines dereference it straight away.
        rechargeInfo = (CardRechargeBalanceBean) getIntent().getSerializableExtra("SuccessInfo");
        tvRechargeTimer.setText(getString(R.string.recharge_success_recharge_timer) + DateFormatUtils.formatDateTimeNoZone(rechargeInfo.getDt()));
        tvRechargeId.setText(getString(R.string.recharge_success_recharge_id) + rechargeInfo.getOrderNum());
        tvMoney.setText(AmountFormatter.formatEightDigits(rechargeInfo.getCurrencyMoney()) + " " + rechargeInfo.getCurrencyUnit());
    }

    public void onViewClicked() {
        ActivityStackManager.getInstance().finishAllActivities();
        // The Handler binds to the current thread's looper, so the refresh and restart run on this
        // thread 100 ms after every activity is finished.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshHomeCards();
                startActivity(new Intent(RechargeSuccessActivity.this, NewMainActivity.class));
            }
        }, 100);

    }

    private void refreshHomeCards() {
        EventBus.getDefault().post(new RefreshHomeCardList(""));
    }

    @Override
    public void back() {
        super.back();
        // Posted as sticky, so a subscriber that registers later still receives the latest balance
        // refresh.
        EventBus.getDefault().postSticky(new RefreshBalanceBean(""));
        refreshHomeCards();
    }
}
