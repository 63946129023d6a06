/*
 * Shows a receipt for a completed payment, read from the PaySuccessInfoBean passed in the intent
 * extra "SuccessInfo". It fills in the paid amount, the legal amount, the time, the order number
 * and the store name, with the name's first character as an abridgement. The done button, the
 * toolbar navigation icon and the back key each set result code 4105 before finishing, so the
 * caller gets the same result whichever way the user leaves.
 */
package com.ralvovel.xwallet.ui.home;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.PaySuccessInfoBean;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.DateFormatUtils;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.StatusBarUtils;
import com.ralvovel.xwallet.view.CircleTextImage;

/**
 * 支付成功提示界面
 */
public class PaySuccessActivity extends BaseAppCompatActivity {

    TextView tvCurrencyMoney;
    TextView tvLegalMoney;
    TextView tvOrderTimer;
    TextView tvOrderNum;
    Toolbar toolbar;
    TextView tvStoreName;
    TextView tvMenu;
    CircleTextImage ctiStoreName;
    TextView tvAbridge;
    private PaySuccessInfoBean info;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected void initData() {
        // If the extra is missing, no text is set and the views keep what the layout gives them.
        info = (PaySuccessInfoBean) getIntent().getSerializableExtra("SuccessInfo");
        if (info != null) {
            // The currency amount goes through formatEightDigits and the legal amount through
            // formatTwoDigits; each is followed by a space and its unit.
            tvCurrencyMoney.setText(AmountFormatter.formatEightDigits(info.getPayMoney()) + " " + info.getCurrencyUnit());
            tvLegalMoney.setText(AmountFormatter.formatTwoDigits(info.getLegalMoney()) + " " + info.getLegalUnit());
            tvOrderTimer.setText(DateFormatUtils.formatDateTime(info.getDt()));
            tvOrderNum.setText(info.getOrderNum());
            String storeName = info.getStoreName();
            tvStoreName.setText(storeName);
            // Guards against a null or empty store name, where substring(0, 1) would throw;
            // "Coffee" gives "C".
            if (storeName != null && storeName.length() > 0) {
                tvAbridge.setText(storeName.substring(0, 1));
            } else {
                tvAbridge.setText("");
            }

        }
    }

    @Override
    protected void initView() {
        // Uses the support library's back arrow as the navigation icon.
        toolbar.setNavigationIcon(android.support.v7.appcompat.R.drawable.abc_ic_ab_back_material);
        tvMenu.setText(R.string.done);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DebugLogger.logInfo("完成键");
                Intent intent = new Intent(PaySuccessActivity.this, PayCodeActivity.class);
                // The same result code 4105 is set on every exit path shown here.
                setResult(4105, intent);
                finish();
            }
        });
        StatusBarUtils.adjustToolbar(this, toolbar);
        setSwitchMode(true);
        // The navigation icon, like the done button, logs, sets result 4105 and finishes.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DebugLogger.logInfo("图标返回");
                Intent intent = new Intent(PaySuccessActivity.this, PayCodeActivity.class);
                setResult(4105, intent);
                finish();
            }
        });
    }

    /**
     * Both hooks return false to the base activity; this screen uses the toolbar from its own
     * layout, which StatusBarUtils adjusts.
     */
    @Override
    public boolean isShowStatusBarColor() {
        return false;
    }

    @Override
    public boolean isShowToolBar() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here so it sets the same 4105 result as the two buttons; other keys go
        // straight to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            DebugLogger.logInfo("返回键");
            Intent intent = new Intent(this, PayCodeActivity.class);
            setResult(4105, intent);
            finish();
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }
}
