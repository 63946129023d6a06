/*
 * Confirms and submits a scanned payment: it shows the quote passed in by the amount-entry screen,
 * lets a merchant payer pick a coupon, asks the server for payment info, and then asks for a
 * password to pay. Data flows in a fixed order. The intent extras fill the amount and coupon
 * fields in initView, and a coupon result can change them. showPayMode sends address, couponCode,
 * orderAmount and orderUnit to searchPayInfo and shows PayModeFragment. An OrderPayBean event then
 * stores payInfo and opens the password dialog, and submitPayment pays with the values in payInfo.
 * A successful payment opens PayingSuccessActivity and closes both this screen and the activities
 * on the shared activity stack.
 */
package com.ralvovel.xwallet.ui.wallet;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ScanPayApi;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.OrderPayBean;
import com.ralvovel.xwallet.bean.PaySuccessBean;
import com.ralvovel.xwallet.bean.ScanAddressBean;
import com.ralvovel.xwallet.bean.SearchOrderInfoBean;
import com.ralvovel.xwallet.bean.SearchPayInfoBean;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.ui.fingerprint.AuthFingerprintDialogFragment;
import com.ralvovel.xwallet.ui.fingerprint.PassWordDialogFragment;
import com.ralvovel.xwallet.ui.my.CouponActivity;
import com.ralvovel.xwallet.ui.wallet.fragment.PayModeFragment;
import com.ralvovel.xwallet.utils.AnalyticsHelper;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.FastClickUtils;
import com.ralvovel.xwallet.utils.MoneyUtils;
import com.ralvovel.xwallet.utils.Md5Utils;
import com.ralvovel.xwallet.utils.StatusBarUtils;

import network.http.client.core.result.ApiResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConfirmPayingActivity extends BaseAppCompatActivity {

    TextView tvStore;
    TextView tvPayable;
    TextView tvAmount;
    TextView tvCoupon;
    Button btnComplete;
    RelativeLayout rlLayoutCoupon;
    View vLineCoupon;
    FrameLayout flFragmentCurrency;
    TextView tvTitle;
    ImageView ivMenu;
    TextView tvMenu;
    Toolbar toolbar;

    /**
     * Read from the "SearchOrderInfo" extra in initView with no null check, so that extra must be
     * present; the coupon screen, the coupon arithmetic and the success analytics all use its
     * amounts.
     */
    private SearchOrderInfoBean orderInfo;
    private String orderAmount;
    private String orderUnit;
    private String payAmount;
    private String payUnit;
    private String offerAmount = "";
    private String couponUnit = "";
    private String couponCode = "";
    /**
     * Stays empty when no "ScanAddress" extra was passed, and that empty string is then what
     * searchPayInfo receives.
     */
    private String address = "";
    private String note;
    private ScanAddressBean scanAddress;
    private PayModeFragment payModeFragment;
    private AuthFingerprintDialogFragment fingerprintDialog;
    private PassWordDialogFragment passwordDialog;
    /**
     * Set only by OrderPayMsg. submitPayment reads it without a check, so a payment can only be
     * sent after that event has arrived.
     */
    private SearchPayInfoBean payInfo;
    private AnalyticsHelper payStatistics;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_paying;
    }

    @Override
    public boolean isShowToolBar() {
        return false;
    }

    @Override
    protected void initData() {

    }

    private void promptPassword() {
        showPasswordDialog(false);
    }

    /**
     * Each call builds a new dialog and replaces the field, so dismissDialogs only reaches the
     * latest one. The PIN is MD5-hashed before it reaches submitPayment, and cancelling does
     * nothing further.
     */
    private void showPasswordDialog(boolean hasTip) {
        passwordDialog = new PassWordDialogFragment();
        passwordDialog.setTitleText(getResources().getString(R.string.confirm_paying_title));
        if (hasTip) {
            passwordDialog.setTipText(getResources().getString(R.string.pay_qr_code_text));
        } else {
            passwordDialog.setTipText("");
        }
        passwordDialog.show(getSupportFragmentManager(), "pass");
        passwordDialog.setOnPassWordInputListener(new PassWordDialogFragment.PassWordInputCallback() {
            @Override
            public void OnPassWordInputSuccess(String password) {
                submitPayment(Md5Utils.md5(password));
            }

            @Override
            public void onCancle() {

            }
        });
    }

    @Override
    protected void initView() {
        tvTitle.setText(R.string.confirm_paying_title_2);
        // Created here because submitPayment logs the consumption through it after a successful
        // payment.
        payStatistics = new AnalyticsHelper(context);
        toolbar.setNavigationIcon(R.drawable.developer_browser_bg);
        toolbar.setNavigationOnClickListener(v -> finish());
        StatusBarUtils.adaptToolbar(this, toolbar);
        setSwitchMode(true);
        Intent intent = getIntent();
        // The amounts are kept as plain strings because showPayMode and the analytics call take
        // strings, while the numeric getters are kept for the comparison and coupon maths.
        orderInfo = (SearchOrderInfoBean) intent.getSerializableExtra("SearchOrderInfo");
        orderAmount = AmountFormatter.toPlainString8String(String.valueOf(orderInfo.getOrderAmount()));
        orderUnit = orderInfo.getOrderUnit();
        payAmount = AmountFormatter.toPlainString8String(String.valueOf(orderInfo.getPayAmount()));
        payUnit = orderInfo.getPayUnit();
        offerAmount = AmountFormatter.formatEightDigits(orderInfo.getOfferAmount());
        couponUnit = orderInfo.getCouponUnit();
        couponCode = orderInfo.getCouponCode();
        note = intent.getStringExtra("AddNote");
        scanAddress = (ScanAddressBean) intent.getSerializableExtra("ScanAddress");
        if (scanAddress != null) {
            // Only merchants (isMerchant == 1) get the coupon row. Other payees show the user
            // number and hide the row together with its divider, so no coupon can be picked for
            // them.
            if (scanAddress.getIsMerchant() == 1) {
                tvStore.setText(String.format(getString(R.string.confirm_paying_store), scanAddress.getStoreName()));
                rlLayoutCoupon.setVisibility(View.VISIBLE);
                vLineCoupon.setVisibility(View.VISIBLE);
            } else {
                tvStore.setText(String.format(getString(R.string.confirm_paying_store_2), scanAddress.getUserNum()));
                rlLayoutCoupon.setVisibility(View.GONE);
                vLineCoupon.setVisibility(View.GONE);
            }
            address = scanAddress.getAddress();
        }
        tvPayable.setText(AmountFormatter.formatEightDigitsString(orderAmount) + " " + orderUnit);
        tvAmount.setText(AmountFormatter.formatEightDigitsString(payAmount) + " " + payUnit);
        // A stored offer is shown only when it is above zero; otherwise the placeholder text stays
        // in the coupon field.
        if (orderInfo.getOfferAmount() > 0) {
            tvCoupon.setText(offerAmount + " " + couponUnit);
        } else {
            tvCoupon.setText(R.string.confirm_paying_coupon);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 24599 && resultCode == 24712) {
            // A reply with no data clears only the label, and the earlier couponCode is still
            // sent.
            if (data == null) {
                tvCoupon.setText("");
                return;
            }
            offerAmount = AmountFormatter.toPlainString8String(data.getStringExtra("offerAmount"));
            couponCode = data.getStringExtra("code");
            couponUnit = data.getStringExtra("unit");
            // offerAmount must parse as a double here. With an order of 10 and an offer of 3, the
            // difference 7 is shown; an offer of 12 leaves a difference of zero or less, so 0 is
            // shown instead.
            if (!TextUtils.isEmpty(offerAmount)) {
                String amountStr;
                if (MoneyUtils.subtract2(orderInfo.getOrderAmount(),
                        Double.parseDouble(offerAmount)) > 0) {
                    amountStr = AmountFormatter.formatEightDigits(MoneyUtils.subtract2(orderInfo.getOrderAmount(),
                            Double.parseDouble(offerAmount)));
                } else {
                    amountStr = AmountFormatter.formatEightDigits(0.0);
                }
                tvAmount.setText(String.valueOf(amountStr
                        + " " + couponUnit));
                tvCoupon.setText(offerAmount + " " + couponUnit);
            } else {
                tvPayable.setText(AmountFormatter.formatEightDigitsString(orderAmount) + " " + orderUnit);
                tvAmount.setText(AmountFormatter.formatEightDigitsString(payAmount) + " " + payUnit);
                tvCoupon.setText("");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Delivered on the main thread because it opens a dialog. The cast assumes getMsg() carries a
     * SearchPayInfoBean.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OrderPayMsg(OrderPayBean orderPayBean) {
        payInfo = (SearchPayInfoBean) orderPayBean.getMsg();
        promptPassword();
    }

    @Override
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnComplete:
                // Taps on Complete that come within 500 ms of the last one are ignored, so
                // searchPayInfo is not sent twice.
                if (!FastClickUtils.isFastDoubleClick(R.id.btnComplete, 500L)) {
                    showPayMode();
                }
                break;
            case R.id.rlLayoutCoupon:
                DebugLogger.logDebug("---传递payAmount>" + String.valueOf(orderInfo.getOrderAmount()));
                Intent intent = new Intent(ConfirmPayingActivity.this, CouponActivity.class);
                intent.putExtra("comeType", 1);
                // The order amount is sent both as a number ("amount") and as a string
                // ("payAmount"). The current code goes along with it, and the request code must
                // match the check in onActivityResult.
                intent.putExtra("amount", orderInfo.getOrderAmount());
                intent.putExtra("code", couponCode);
                intent.putExtra("payAmount", String.valueOf(orderInfo.getOrderAmount()));
                intent.putExtra("payUnit", orderInfo.getOrderUnit());
                startActivityForResult(intent, 24599);
                break;
            default:
                break;
        }
    }

    /**
     * Either dialog may never have been created, so each is dismissed only if it exists.
     */
    private void dismissDialogs() {
        if (fingerprintDialog != null) {
            fingerprintDialog.dismiss();
        }
        if (passwordDialog != null) {
            passwordDialog.dismiss();
        }
    }

    private void showPayMode() {
        // The loading dialog is dismissed in both callbacks.
        DialogUtils.showLoadingDialog(this);
        ScanPayApi.searchPayInfo(address, couponCode, orderAmount,
                orderUnit, new ErrorHandlingCallback<ApiResponse<SearchPayInfoBean>>(this) {
                    @Override
                    public void onError(int error, String message) {
                        super.onError(error, message);
                        DialogUtils.dismissCurrentDialog();
                        ErrorConfig.setResultInfo(error);
                    }

                    @Override
                    public void onSuccess(ApiResponse<SearchPayInfoBean> result) {
                        DialogUtils.dismissCurrentDialog();
                        payModeFragment = new PayModeFragment();
                        SearchPayInfoBean orderPayInfo = result.data;
                        // Copies this screen's address, coupon code and order amount onto the
                        // returned bean, because the payment step reads these values from a
                        // SearchPayInfoBean rather than from this screen's fields.
                        orderPayInfo.setAddress(address);
                        orderPayInfo.setCouponCode(couponCode);
                        orderPayInfo.setAmount(orderAmount);
                        payModeFragment.bindPayInfo(orderPayInfo);
                        // The fragment is added to the back stack, so Back removes the pay-mode
                        // panel before it closes this screen.
                        getSupportFragmentManager().beginTransaction().addToBackStack(null)
                                .replace(R.id.flFragmentCurrency, payModeFragment)
                                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                                .commit();
                    }

                });
    }

    /**
     * pin is the MD5 hash from the password dialog. Address, coupon, amount and unit all come from
     * payInfo, while the note comes from the previous screen.
     */
    public void submitPayment(String pin) { //确认支付
        DialogUtils.showLoadingDialog(this);
        ScanPayApi.pay(payInfo.getAddress(),
                payInfo.getCouponCode(),
                pin,
                payInfo.getAmount(),
                payInfo.getPayUnit(),
                note,
                new ErrorHandlingCallback<ApiResponse<PaySuccessBean>>(this) {
                    @Override
                    public void onError(int error, String message) {
                        super.onError(error, message);
                        DialogUtils.dismissCurrentDialog();
                        // On failure the password or fingerprint dialogs are closed, so the user
                        // has to confirm again.
                        dismissDialogs();
                        ErrorConfig.setResultInfo(error);
                    }

                    @Override
                    public void onSuccess(ApiResponse<PaySuccessBean> result) {
                        dismissDialogs();
                        // The analytics record the original quote, not the amount after a coupon.
                        payStatistics.logConsume(orderAmount, payAmount, orderUnit);
                        DialogUtils.dismissCurrentDialog();
                        Intent intent = new Intent(ConfirmPayingActivity.this, PayingSuccessActivity.class);
                        intent.putExtra("PaySuccess", result.data);
                        startActivity(intent);
                        if (payModeFragment != null) {
                            payModeFragment.hideWithAnimation();
                        }
                        // Finishes the activities pushed onto the shared stack (PayingActivity
                        // adds itself before opening this screen), then this one, so Back cannot
                        // return to the payment flow.
                        ActivityStackManager.getInstance().finishStackActivities();
                        finish();
                    }

                });
    }
}
