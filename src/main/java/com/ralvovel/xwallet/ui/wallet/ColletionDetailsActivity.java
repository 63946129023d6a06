/*
 * Loads one collection order by the "orderNo" intent extra and shows its amounts, coupon, rate,
 * status and refund information. initView reads the extra and the logged-in user, then calls
 * loadDetails; on success showDetails copies the reply into fields and fills the views. Those
 * fields later feed the refund intent in onClickView, so the refund button works from data
 * captured at load time. The coupon row, the refund row and the refund button are each shown or
 * hidden from the reply's values.
 */
package com.ralvovel.xwallet.ui.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.MerchantApi;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.LoginBean;
import com.ralvovel.xwallet.bean.ScanChargeDetailsBean;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.utils.DateFormatUtils;

import network.http.client.core.result.ApiResponse;

public class ColletionDetailsActivity extends BaseAppCompatActivity {
    ImageView ivLogo;
    TextView tvUserName;
    TextView tv_CollectionAmountCoin;
    View vLineBtom;
    TextView tvOrderId;
    TextView tvOrderAmount;
    TextView tv_chargeCurrencyAmountTitle;
    TextView tv_ChargeCurrencyAmount;
    TextView tv_exchangeRateTitle;
    TextView tv_exchangeRate;
    TextView tv_ChargeCurrencyTitle;
    TextView tv_CouponCurrencyAmount;
    TextView tvStatus;
    TextView tvAmount;
    TextView tvTime;
    TextView tvNote;
    TextView tvCollectionNo;
    TextView tvPaymentNo;
    TextView tv_refundOrderNo;
    RelativeLayout rl_refundOrderNo;
    LinearLayout layout_loading;
    Button btnOut;
    RelativeLayout rlLayoutCoupon;
    View vCouponLien;
    ProgressBar progressBar;
    View vRefundLien;
    TextView tvTnoet;
    /**
     * Read from the launching intent under the key "orderNo"; CollectionHistoryActivity sets that
     * key.
     */
    private String orderNo;
    private String orderCurrencyUnit;
    //chargeCurrencyAmount（Double） 支付的金额
    private double chargeCurrencyAmount;
    /**
     * Filled from details.getType() and sent to RefundActivity as the "type" extra.
     */
    private int refundType;
    private String refundNo;
    /**
     * Starts as an empty string and is replaced by the reply's description in showDetails.
     */
    private String description = "";
    //chargeCurrencyUnit String       支付的币种
    private String chargeCurrencyUnit;
    /**
     * Null until a reply arrives; the refund row's click passes the whole bean to
     * RefundSuccessActivity.
     */
    private ScanChargeDetailsBean details;
    private String userName;
    private String orderPayUnit;
    private double exchangeRate, orderPayAmount;
    private LoginBean loginUser;
    /**
     * The reply sends 1 when a refund is allowed; any other value hides the refund button.
     */
    private int isAllowRefund;
    /**
     * Nothing to do here; loading starts from initView.
     */
    @Override
    protected void initData() {
    }
    /**
     * On success the bean is stored and shown; on error only the loading overlay is hidden, so the
     * views keep their layout defaults.
     */
    private void loadDetails() {
        MerchantApi.searchScanChargeDetails(orderNo, new ErrorHandlingCallback<ApiResponse<ScanChargeDetailsBean>>(context) {
            @Override
            public void onSuccess(ApiResponse<ScanChargeDetailsBean> response) {
                details = response.data;
                showDetails(details);
                layout_loading.setVisibility(View.GONE);
            }

            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                ErrorConfig.setResultInfo(errorCode);
                layout_loading.setVisibility(View.GONE);
            }
        });

    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.title_collections));
        orderNo = getIntent().getStringExtra("orderNo");
        // Read before loadDetails because showDetails calls loginUser.getEmail().
        loginUser = AppPreferences.requireInstance().getLoginBean();
        loadDetails();
    }

    /**
     * Called by the binding for both clickable views; the switch on the view id chooses between
     * the refund-result screen and the refund form.
     */
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.rl_refundOrderNo:
                Intent refundSuccess = new Intent(context, RefundSuccessActivity.class);
                refundSuccess.putExtra("ScanChargeDetailsBean", details);
                startActivity(refundSuccess);
                break;
            case R.id.btnOut://退款
                ActivityStackManager.getInstance().addToActivityStack(this);
                Intent refund = new Intent(context, RefundActivity.class);
                refund.putExtra("userName", userName);
                refund.putExtra("orderCurrencyUnit", orderCurrencyUnit);
                refund.putExtra("chargeCurrencyUnit", chargeCurrencyUnit);
                refund.putExtra("chargeCurrencyAmount", chargeCurrencyAmount);
                refund.putExtra("description", description);
                // The "refundNo" extra carries this order's orderNo, not the refundNo field.
                refund.putExtra("refundNo", orderNo);
                refund.putExtra("exchangeRate", exchangeRate);
                refund.putExtra("type", refundType);
                startActivity(refund);
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the view fields after the base class's onCreate has run.
        ButterKnife.bind(this);
    }

    private void showDetails(ScanChargeDetailsBean details) {
        // Every value kept in a field here is later read by onClickView, so a refund started after
        // loading uses these values.
        userName = details.getUserName();
        //订单编号
        String orderNo = details.getOrderNo();
        //支付的币种
        orderCurrencyUnit = details.getOrderCurrencyUnit();
        //支付的金额
        double orderCurrencyAmount = details.getOrderCurrencyAmount();
        //优惠货币
        String couponCurrencyUnit = details.getCouponCurrencyUnit();
        // 优惠的小数版本
        double couponCurrencyAmount = details.getCouponCurrencyAmount();
        //兑换的汇率
        exchangeRate = details.getRate();
        //实际支付状态的币种
        chargeCurrencyUnit = details.getChargeCurrencyUnit();
        //getChargeCurrencyAmount（Double） 实际支付的金额
        chargeCurrencyAmount = details.getChargeCurrencyAmount();
        description = details.getDescription();
        //收款单的状态 0 未支付 1 支付完成 2 过期关闭 3申请退款
        int status = details.getStatus();
        //1 可以退款 0 不能退款
        isAllowRefund = details.getIsAllowRefund();
        //getChargeDt（Long） 收款单时间
        long chargeDt = details.getChargeDt();
        //退款描述
        String refundDescription = details.getRefundDescription();
        //退款币种
        String refundCurrencyUnit = details.getRefundCurrencyUnit();
        //退款金额
        double refundCurrencyAmount = details.getRefundCurrencyAmount();
        refundNo = details.getRefundNo();
        refundType = details.getType();
        //扫描账的字段
        orderPayUnit = details.getOrderPayUnit();//扫码账的币种
        orderPayAmount = details.getOrderPayAmount();//支付的金额
        //当前账号
        if (loginUser.getEmail().contains("@")) {
            tvUserName.setText(userName);
        } else {
            tvUserName.setText(userName);
        }
        //支付金额
        tv_CollectionAmountCoin.setText("+" + AmountFormatter.formatEightDigits(chargeCurrencyAmount) + " " + chargeCurrencyUnit);
        //收款金额
        tvOrderAmount.setText(AmountFormatter.formatEightDigits(orderCurrencyAmount) + " " + orderCurrencyUnit);
        //实际支付
        tv_ChargeCurrencyAmount.setText(AmountFormatter.formatEightDigits(orderPayAmount) + " " + orderPayUnit);
        //优惠
        tv_CouponCurrencyAmount.setText(AmountFormatter.formatEightDigits(couponCurrencyAmount) + " " + couponCurrencyUnit);
        //兑换汇率
        tv_exchangeRate.setText("1 " + orderPayUnit + "≈" + AmountFormatter.formatEightDigits(exchangeRate) + " " + orderCurrencyUnit);
        //交易单号
        tvPaymentNo.setText(details.getPayOrderNo());
        //收款
        tvAmount.setText(AmountFormatter.formatEightDigits(chargeCurrencyAmount) + " " + chargeCurrencyUnit);
        //优惠币种
        if (TextUtils.isEmpty(couponCurrencyUnit)) {
            rlLayoutCoupon.setVisibility(View.GONE);
            vCouponLien.setVisibility(View.GONE);
        } else {
            rlLayoutCoupon.setVisibility(View.VISIBLE);
            vCouponLien.setVisibility(View.VISIBLE);
        }
        // Status codes follow the field comment above (0 to 3); any other value leaves tvStatus
        // unchanged.
        if (status == 0) {
            tvStatus.setText(R.string.status_unpaid);
        } else if (status == 1) {
            tvStatus.setText(R.string.status_transaction);
        } else if (status == 2) {
            tvStatus.setText(R.string.status_close_off);
        } else if (status == 3) {
            tv_CollectionAmountCoin.setText("-" + AmountFormatter.formatEightDigits(chargeCurrencyAmount) + " " + chargeCurrencyUnit);
            tvStatus.setText(R.string.refund_image);
        }
        tvTime.setText(DateFormatUtils.formatDateTime(chargeDt));
        tvNote.setText(description);
        tvCollectionNo.setText(orderNo);
        tv_refundOrderNo.setText(refundNo);
        // With no refund number the row is hidden, which also hides its click target to the
        // refund-result screen.
        if (TextUtils.isEmpty(refundNo)) {
            rl_refundOrderNo.setVisibility(View.GONE);
            vRefundLien.setVisibility(View.GONE);
        } else {
            vRefundLien.setVisibility(View.VISIBLE);
            rl_refundOrderNo.setVisibility(View.VISIBLE);
        }
        // Only a value of 1 shows the refund button; 0 or any other value hides it.
        if (isAllowRefund == 1) {
            btnOut.setVisibility(View.VISIBLE);
        } else {
            btnOut.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_colletion_details;
    }
}
