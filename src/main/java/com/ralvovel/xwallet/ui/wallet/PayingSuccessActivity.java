/*
 * Shows a payment receipt built from one of two extras: "PaySuccess" from the scan-pay flow or
 * "Developer_SuccessInfo". Each extra fills the same amount, order-number and time views, with the
 * amounts placed differently. Only the developer receipt makes its row clickable, which opens an
 * order screen chosen by BillOrderType. The menu item closes the screen.
 */
package com.ralvovel.xwallet.ui.wallet;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.PaySuccessBean;
import com.ralvovel.xwallet.bean.annotationsbean.BillOrderType;
import com.ralvovel.xwallet.bean.developer.DeveloperPayBean;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.DateFormatUtils;

public class PayingSuccessActivity extends BaseAppCompatActivity {

    TextView tvCoin;
    TextView tvLegal;
    TextView tvMerchant;
    TextView tvOrderNo;
    TextView tvOrderTimer;
    RelativeLayout rlMerchant;
    ImageView ivArrow;
    LinearLayout llJumpOrder;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paying_success;
    }

    /**
     * No back arrow is shown; the menu item is the screen's exit.
     */
    @Override
    public boolean isShowBack() {
        return false;
    }


    @SuppressLint("SetTextI18n")
    @Override
    protected void initData() {
        Intent intent = getIntent();
        PaySuccessBean paySuccessBean = (PaySuccessBean) intent.getSerializableExtra("PaySuccess");
        DeveloperPayBean developerPayBean = (DeveloperPayBean) intent.getSerializableExtra("Developer_SuccessInfo");
        // Scan-pay receipt: tvCoin shows the paid amount and tvLegal the order amount with a minus
        // sign. The row is not clickable and has no arrow.
        if (paySuccessBean != null) {
            rlMerchant.setVisibility(View.GONE);
            ivArrow.setVisibility(View.GONE);
            llJumpOrder.setClickable(false);
            tvCoin.setText(AmountFormatter.formatEightDigits(paySuccessBean.getPayAmount()) + " " + paySuccessBean.getPayUnit());
            tvLegal.setText("-" + String.valueOf(AmountFormatter.formatEightDigits(paySuccessBean.getOrderAmount()) + " " + paySuccessBean.getOrderUnit()));
            tvOrderNo.setText(paySuccessBean.getOrderNo());
            // getDt() is unboxed here, so a null time would throw.
            tvOrderTimer.setText(DateFormatUtils.formatDateTime(paySuccessBean.getDt().longValue()));
        }
        // The developer receipt swaps the fields: tvLegal shows the pay amount and tvCoin the
        // order amount. If both extras are present it runs second, so its values win.
        if (developerPayBean != null) {
            rlMerchant.setVisibility(View.GONE);
            ivArrow.setVisibility(View.VISIBLE);
            llJumpOrder.setClickable(true);
            tvLegal.setText("-" + String.valueOf(AmountFormatter.formatEightDigitsString(developerPayBean.getPayAmount()) + " " + developerPayBean.getPayUnit()));
            tvCoin.setText(AmountFormatter.formatEightDigitsString(developerPayBean.getOrderAmount()) + " " + developerPayBean.getOrderUnit());
            // The merchant label gets the order number, though its row is hidden.
            tvMerchant.setText(developerPayBean.getOrderNo());
            tvOrderNo.setText(developerPayBean.getOrderNo());
            tvOrderTimer.setText(DateFormatUtils.formatDateTime(developerPayBean.getDt()));
            llJumpOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (developerPayBean != null) {
                        // Sets the type on the singleton first and then reads back the matching
                        // class; a null class means the tap does nothing.
                        BillOrderType.getInstance().setmOrderType(developerPayBean.getOrderType());
                        Class orderClass = BillOrderType.getInstance().getmOrderType();
                        if (orderClass != null) {
                            Intent intent = new Intent(PayingSuccessActivity.this, orderClass);
                            intent.putExtra("orderId", developerPayBean.getOrderId());
                            startActivity(intent);
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void initView() {
        setMenu(getString(R.string.kyc_auditing_refresh));
        setTitle(getString(R.string.paying_success_title));
        setMenuColor(R.color.paying_success_color);
        // The menu text size is set through mTvMenu, the base class's menu view.
        mTvMenu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
    }

    @Override
    public void setMenuOnClickListener() {
        // Runs the base setup first and then finishes this screen in the same call.
        super.setMenuOnClickListener();
        finish();
    }

}
