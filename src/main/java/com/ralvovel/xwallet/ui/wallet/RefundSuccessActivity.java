/*
 * Shows the outcome of a refund using one of two serializable beans from the launching intent. A
 * billRefundBean under "billRefundBean", as sent by RefundActivity, is shown when present;
 * otherwise a ScanChargeDetailsBean under "ScanChargeDetailsBean" is used. Both show methods hide
 * the loading layout, map a status code to a label and fill the same text views with a name,
 * amounts, times and an order number.
 */
package com.ralvovel.xwallet.ui.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.ScanChargeDetailsBean;
import com.ralvovel.xwallet.bean.billRefundBean;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.DateFormatUtils;

/**
 * 退款结果
 */
public class RefundSuccessActivity extends BaseAppCompatActivity {


    ImageView iv_success;
    TextView tv_success;
    TextView tv_user_name;
    TextView tv_status;
    TextView tv_TransactionStatus;
    TextView tv_amount;
    TextView tv_collection_time;
    TextView tv_note;
    TextView tv_time;
    TextView tv_collection_no;
    TextView tv_refund_amount;
    LinearLayout ll_loading_layout;

    /**
     * Hold whichever bean the intent carried. If both are present, only refundBean is displayed.
     */
    private billRefundBean refundBean;
    private ScanChargeDetailsBean chargeDetailsBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund_success;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.refundd));
        refundBean = (billRefundBean) getIntent().getSerializableExtra("billRefundBean");
        int   type = getIntent().getIntExtra("type",-1);
        chargeDetailsBean= (ScanChargeDetailsBean) getIntent().getSerializableExtra("ScanChargeDetailsBean");
        // When neither extra is present, no show method runs, so the loading layout stays visible
        // and the views keep their layout text.
        if (refundBean != null) {
            showRefundBean(refundBean);
        } else if (chargeDetailsBean != null) {
            showChargeDetails(chargeDetailsBean);
        }


    }

    private void showChargeDetails(ScanChargeDetailsBean chargeDetailsBean) {
        ll_loading_layout.setVisibility(View.GONE);
        String userName = chargeDetailsBean.getUserName();
        String orderNo = chargeDetailsBean.getOrderNo();
        String orderCurrencyUnit = chargeDetailsBean.getOrderCurrencyUnit();
        double orderCurrencyAmount = chargeDetailsBean.getOrderCurrencyAmount();
        String couponCurrencyUnit = chargeDetailsBean.getCouponCurrencyUnit();
        double couponCurrencyAmount = chargeDetailsBean.getCouponCurrencyAmount();
        double rate = chargeDetailsBean.getRate();
        String chargeCurrencyUnit = chargeDetailsBean.getChargeCurrencyUnit();
        double chargeCurrencyAmount = chargeDetailsBean.getChargeCurrencyAmount();
        String description = chargeDetailsBean.getDescription();
        int chargeStatus = chargeDetailsBean.getStatus();
        int isAllowRefund = chargeDetailsBean.getIsAllowRefund();
        long chargeDt = chargeDetailsBean.getChargeDt();
        int debitType = chargeDetailsBean.getType();
        tv_user_name.setText(userName);
        // Status codes 0 to 3 map to unpaid, paid, error and refunded, and any other code leaves
        // tv_status with its layout text. For example, a charge with status 3 shows the refunded
        // label.
        switch (chargeStatus) {
            case 0:
                tv_status.setText(getString(R.string.unpaid));
                break;
            case 1:
                tv_status.setText(getString(R.string.paid));
                break;
            case 2:
                tv_status.setText(getString(R.string.error));
                break;
            case 3:
                tv_status.setText(getString(R.string.refunded));
                break;
        }
        tv_amount.setText(AmountFormatter.formatEightDigits(chargeCurrencyAmount) + " " + chargeCurrencyUnit);
        // In this mode both time views show the charge time, and tv_refund_amount shows the order
        // amount in the order currency.
        tv_collection_time.setText(DateFormatUtils.formatDateTime(chargeDt));
        // The note is cleared in both modes, whatever description or remark the bean holds.
        tv_note.setText("");
        tv_time.setText(DateFormatUtils.formatDateTime(chargeDt));
        tv_collection_no.setText(orderNo);
        tv_refund_amount.setText(AmountFormatter.formatEightDigits(orderCurrencyAmount) + " " + orderCurrencyUnit);

    }


    private void showRefundBean(billRefundBean refundBean) {
        ll_loading_layout.setVisibility(View.GONE);
        String userName = refundBean.getUserName();
        String orderNo = refundBean.getOrderNo();
        int rechargeStatus = refundBean.getRechargeStatus();
        int refundStatus = refundBean.getRefundStatus();
        double chargeCurrencyAmount = refundBean.getChargeCurrencyAmount();
        String chargeCurrencyUnit = refundBean.getChargeCurrencyUnit();
        long dt = refundBean.getDt();
        long refundDt = refundBean.getRefundDt();
        String remark = refundBean.getRemark();
        double refundCurrencyAmount = refundBean.getRefundCurrencyAmount();
        String refundCurrencyUnit = refundBean.getRefundCurrencyUnit();
        tv_user_name.setText(userName);
        // The label comes from the refund status, not from the recharge status that is also read
        // above.
        switch (refundStatus) {
            case 0:
                tv_status.setText(getString(R.string.unpaid));
                break;
            case 1:
                tv_status.setText(getString(R.string.paid));
                break;
            case 2:
                tv_status.setText(getString(R.string.error));
                break;
            case 3:
                tv_status.setText(getString(R.string.refunded));
                break;
        }
        tv_amount.setText(AmountFormatter.formatEightDigits(chargeCurrencyAmount) + " " + chargeCurrencyUnit);
        // tv_collection_time shows the original transaction time and tv_time shows the refund
        // time, both formatted by DateFormatUtils.
        tv_collection_time.setText(DateFormatUtils.formatDateTime(dt));
        tv_note.setText("");
        tv_time.setText(DateFormatUtils.formatDateTime(refundDt));
        tv_collection_no.setText(orderNo);
        // The refunded amount is shown with refundCurrencyUnit, separately from the charge amount
        // and unit in tv_amount.
        tv_refund_amount.setText(AmountFormatter.formatEightDigits(refundCurrencyAmount) + " " + refundCurrencyUnit);

    }
}
