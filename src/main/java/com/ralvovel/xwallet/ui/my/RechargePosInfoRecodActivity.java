/*
 * Shows the details of one recharge order, whose id comes from the "orderId" intent extra.
 * initData sets up the toolbar, switches to the loading panel and calls loadOrderDetail. Its
 * callback then shows either the error panel or the filled-in scroll view. Across these steps
 * exactly one of the loading panel, the error panel and svRecharge is visible at a time, and
 * tapping the error panel retries the request. While the user scrolls, onScrollChanged2 shows the
 * title and navigation icon only when the content is at the very top.
 */
package com.ralvovel.xwallet.ui.my;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.OrderDetailBean;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.DateFormatUtils;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.DensityUtils;
import com.ralvovel.xwallet.utils.StatusBarUtils;
import com.ralvovel.xwallet.view.TranslucentScrollView;

import network.http.client.core.result.ApiResponse;

public class RechargePosInfoRecodActivity extends BaseAppCompatActivity implements TranslucentScrollView.OnScrollChangedListener {
    TextView tvNumber;
    TextView tvMoney;
    TextView tvType;
    TextView tvCurrency;
    TextView tvCoinAddress;
    TextView tvState;
    TextView tvTimer;
    TextView tvOrder;
    TextView tvStatus;
    View layoutLoading;
    View layoutNetworkErr;
    TranslucentScrollView svRecharge;
    TextView tvCoinAddressTitle;
    TextView tvOrderTitle;
    View vCoinAddressLien;
    View vOrderLien;
    TextView tvTitle;
    Toolbar toolbar;
    RelativeLayout rlRechargeToolbar;
    /**
     * Set once in initData and reused by every loadOrderDetail call, including retries from the
     * error panel.
     */
    private String orderId;
    /**
     * Pixel height of a 255dp header, computed in initData and used only by onScrollChanged2.
     */
    private float headerHeight;
    /**
     * Same value as the height given to rlRechargeToolbar: 44dp plus the status bar height, in
     * pixels.
     */
    private float toolbarHeight;
    TextView tvTotalMoney;
    TextView tvService;
    TextView tvTax;
    TextView tvExchangeRate;
    private int rechargeType;

    @Override
    protected int getLayoutId() {
        // Every view id that RechargePosInfoRecodActivity_ViewBinding looks up must exist in this
        // layout, because those lookups are required and throw when an id is missing.
        return R.layout.activity_recharge_pos_info_recod;
    }

    @Override
    protected void initView() {


    }

    /**
     * Asynchronous: the method returns at once and the callbacks below update the views later, so
     * callers first put the screen into the loading state.
     */
    public void loadOrderDetail() {
        ServerApi.findOrderDetail(orderId, new ErrorHandlingCallback<ApiResponse<OrderDetailBean>>(this) {
            @Override
            public void onError(int error, String err) {
                // The base handler runs before the local handling, and then the screen swaps to
                // the error panel, whose click listener retries the request.
                super.onError(error, err);
                DebugLogger.logInfo(err);
                ErrorConfig.setResultInfo(error);
                layoutLoading.setVisibility(View.GONE);
                layoutNetworkErr.setVisibility(View.VISIBLE);
                svRecharge.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(ApiResponse<OrderDetailBean> res) {
                OrderDetailBean result = res.data;
                // The crypto amount is signed with "+" and uses the eight-digit formatter, while
                // the fiat amount on the next line uses the two-digit one.
                tvNumber.setText("+" + AmountFormatter.formatEightDigits(result.getCurrencyMoney()) + " " + result.getCurrencyUnit());
                tvMoney.setText(AmountFormatter.formatTwoDigits(result.getLegalMoney()) + " " + result.getLegalUnit());
                tvCurrency.setText(result.getCurrencyUnit());
                // Both branches show the card info in tvType. The else branch relabels the address
                // and order titles.
                rechargeType = res.data.getType();
                if (rechargeType == 1) {
                    tvType.setText(result.getCardAppInfo());
                } else {
                    tvCoinAddressTitle.setText(R.string.give_info_recod_coin_address);
                    tvOrderTitle.setText(R.string.give_info_recod_order);
                    tvType.setText(result.getCardAppInfo());
                }

                // Hiding the value, its title and its divider together leaves no empty row when
                // buy type is "0".
                if (result.getBuyType().equals("0")) {
                    tvCoinAddress.setVisibility(View.GONE);
                    tvCoinAddressTitle.setVisibility(View.GONE);
                    vCoinAddressLien.setVisibility(View.GONE);
                } else {
                    tvCoinAddress.setText(result.getAddress());
                }
                // isEmpty is true for both null and "", so either case hides the whole order row.
                if (TextUtils.isEmpty(result.getTransactionId())) {
                    tvOrder.setVisibility(View.GONE);
                    tvOrderTitle.setVisibility(View.GONE);
                    vOrderLien.setVisibility(View.GONE);
                } else {
                    tvOrder.setText(result.getTransactionId());
                }
                // The fee rate is a fraction scaled to a percentage, so 0.015 becomes 1.5 before
                // formatting, followed by "=" and the fee amount in the fiat unit.
                tvService.setText(AmountFormatter.formatTwoDigits(result.getFeeRate() * 100.0) + "%" + "=" + AmountFormatter.formatTwoDigits(result.getFeeAmount()) + " " + result.getLegalUnit());
                // Builds "1<crypto unit>≈<rate> <fiat unit>", meaning one unit of the currency
                // against its fiat rate.
                tvExchangeRate.setText("1" + result.getCurrencyUnit() + "≈" + AmountFormatter.formatTwoDigits(result.getRate()) + " " + result.getLegalUnit());
                tvTotalMoney.setText(AmountFormatter.formatTwoDigits(result.getLegalMoney()) + " " + result.getLegalUnit());
                tvTimer.setText(DateFormatUtils.formatDateTime(result.getDt()));
                int status = result.getStatus();
                // Statuses 0, 1 and 2 each pick their own string. Any other value leaves tvStatus
                // with whatever text it already had.
                switch (status) {
                    case 2:
                        tvStatus.setText(R.string.activities_bill_status);
                        break;

                    case 1:
                        tvStatus.setText(R.string.activities_bill_status_3);
                        break;

                    case 0:
                        tvStatus.setText(R.string.activities_bill_status_2);
                        break;

                    default:
                        break;
                }

                // The content is revealed only after every field has been filled, so a half-filled
                // screen is never shown.
                layoutLoading.setVisibility(View.GONE);
                layoutNetworkErr.setVisibility(View.GONE);
                svRecharge.setVisibility(View.VISIBLE);

            }
        });
    }

    @Override
    protected void initData() {
        svRecharge.setOnScrollChangedListener(this);
        toolbar.setNavigationIcon(R.drawable.cheques_info_recod_bg);
        tvTitle.setText(R.string.recharge_info_recod_title);
        // If the extra is absent, getStringExtra returns null and that null is what
        // loadOrderDetail sends.
        orderId = getIntent().getStringExtra("orderId");
        layoutLoading.setVisibility(View.VISIBLE);
        layoutNetworkErr.setVisibility(View.GONE);
        svRecharge.setVisibility(View.GONE);
        loadOrderDetail();
        // A retry resets to the same loading state as the first load. The error panel is hidden
        // while loading, so it cannot be tapped again until another error shows it.
        layoutNetworkErr.setOnClickListener(v -> {
            layoutLoading.setVisibility(View.VISIBLE);
            layoutNetworkErr.setVisibility(View.GONE);
            svRecharge.setVisibility(View.GONE);
            loadOrderDetail();
        });

        StatusBarUtils.setStatusBarPadding(this, null);
        ViewGroup.LayoutParams layoutParams = rlRechargeToolbar.getLayoutParams();
        // The toolbar container is sized to cover the status bar plus a 44dp row, so the toolbar
        // content sits below the status bar.
        layoutParams.height = DensityUtils.dp2px(this, 44.0F) + StatusBarUtils.getStatusBarHeight(this);
        rlRechargeToolbar.setLayoutParams(layoutParams);


        headerHeight = DensityUtils.dp2px(RechargePosInfoRecodActivity.this, 255.0F);
        toolbarHeight = DensityUtils.dp2px(RechargePosInfoRecodActivity.this, 44.0F) + StatusBarUtils.getStatusBarHeight(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onScrollChanged2(ScrollView view, int x, int y, int oldX, int oldY) {
        float scrollY = view.getScrollY();
        if (scrollY == 0) {
            tvTitle.setVisibility(View.VISIBLE);
            toolbar.setNavigationIcon(R.drawable.cheques_info_recod_bg);
        } else {
            tvTitle.setVisibility(View.GONE);
            toolbar.setNavigationIcon(null);
        }

        // Share of the header still visible above the toolbar; the result is not used.
        float dHeader = headerHeight - toolbarHeight;
        float fraction = (dHeader - scrollY) / dHeader;
        // For example, with dHeader at 600px and scrollY at 150, fraction is (600 - 150) / 600 =
        // 0.75. At 600px or more it clamps to 0.
        fraction = Math.max(fraction, 0);
    }

    @Override
    public boolean isShowToolBar() {
        return false;
    }

    @Override
    public boolean isShowStatusBarColor() {
        return false;
    }

}
