/*
 * Shows the details of one order, fetched by the id that arrives as the "orderId" intent extra.
 * initData puts the screen into its loading state and calls loadOrderDetail. That method's
 * callback either shows the error layout, or fills every field from the returned OrderDetailBean
 * and then reveals the scroll view. Tapping the error layout retries the same request. The three
 * layouts layoutLoading, layoutNetworkErr and svWithdraw act as one state, with just one of them
 * visible at a time. As the page scrolls, onScrollChanged2 shows the title and navigation icon
 * only while the scroll offset is zero.
 */
package com.ralvovel.xwallet.ui.my;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.OrderDetailBean;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.utils.DensityUtils;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.DateFormatUtils;
import com.ralvovel.xwallet.utils.StatusBarUtils;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.view.TranslucentScrollView;

import network.http.client.core.result.ApiResponse;

/**
 * Listens to its own scroll view through OnScrollChangedListener, which is registered in initData.
 */
public class ChequesInfoRecodActivity extends BaseAppCompatActivity implements TranslucentScrollView.OnScrollChangedListener {


    View layoutLoading;
    View layoutNetworkErr;
    ProgressBar progressBar;
    TextView tvHintText;
    TextView tvMoney;
    TextView tvGathering;
    TextView tvState;
    TextView tvOrderTitle;
    TextView tvOrder;
    View vOrderLien;
    TextView tvTimer;
    View vTradeNoLien;
    TextView tvTotalSum;
    TextView tvPayMode;
    TextView tvPayAmount;
    TextView tvPaySettlement;
    TextView tvPayRemarks;
    TextView tvStatus;
    TextView tvRemarksTitle;
    TextView tvRemarks;
    TranslucentScrollView svWithdraw;

    /**
     * Header heights in pixels, set in initData: expandedHeight from 255 dp, and collapsedHeight
     * from 44 dp plus the status bar height, the same value given to the toolbar layout.
     */
    private float expandedHeight = 0;
    private float collapsedHeight = 0;
    TextView tvTitle;
    ImageView ivMenu;
    TextView tvMenu;
    Toolbar toolbar;
    RelativeLayout rlWithdrawToolbar;

    TextView tvNumber;
    TextView tvFavourableTitle;
    TextView tvFavourable;
    View vLineFavourable;

    TextView tvSettlementTitle;
    View vSettlementLien;
    TextView tvBusinessTitle;
    TextView tvBusinessOrder;
    View vBusinessLien;
    /**
     * Read from the intent in initData before the first request; a missing extra leaves it null,
     * and null is passed on to ServerApi.findOrderDetail.
     */
    private String orderId;
    TextView tvName;

    /**
     * Holds the charge type of the most recently loaded order.
     */
    private int chargeMajorType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cheques_info_recod;
    }

    @Override
    protected void initView() {

    }

    /**
     * Requests the detail for orderId; the error layout's click listener may call it again, and
     * each successful call overwrites the views from its own response.
     */
    public void loadOrderDetail() {
        ServerApi.findOrderDetail(orderId, new ErrorHandlingCallback<ApiResponse<OrderDetailBean>>(this) {
            @Override
            public void onError(int errorCode, String errorMsg) {
                // Keeps the base callback's error handling, then switches to the error state,
                // which the user can tap to retry.
                super.onError(errorCode, errorMsg);
                DebugLogger.logInfo(errorMsg);
                ErrorConfig.setResultInfo(errorCode);
                layoutLoading.setVisibility(View.GONE);
                layoutNetworkErr.setVisibility(View.VISIBLE);
                svWithdraw.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(ApiResponse<OrderDetailBean> response) {
                OrderDetailBean detailBean = response.data;
                tvName.setText(detailBean.getUserName());
                // Shown as a plus sign, then the amount formatted by
                // AmountFormatter.formatEightDigits, a space and the currency unit; the other
                // amounts below use the same amount, space, unit pattern without the sign.
                tvMoney.setText("+" + AmountFormatter.formatEightDigits(detailBean.getChargeCurrencyAmount()) + " " + detailBean.getChargeCurrencyUnit());
                tvNumber.setText(AmountFormatter.formatEightDigits(detailBean.getOrderCurrencyAmount()) + " " + detailBean.getOrderCurrencyUnit());
                chargeMajorType = detailBean.getChargeMajorType();
                tvPayMode.setText(ChequesInfoRecodActivity.this.getString(R.string.cheques_info_recod_pay_mode) + detailBean.getPayCardAppInfo());
                tvGathering.setText(detailBean.getChargeCardAppInfo());
                tvPayAmount.setText(AmountFormatter.formatEightDigits(detailBean.getPayCurrencyAmount()) + " " + detailBean.getPayCurrencyUnit());
                tvOrder.setText(detailBean.getScanChargeOrderNo());
                tvBusinessOrder.setText(detailBean.getScanPayOrderNo());
                tvTotalSum.setText(AmountFormatter.formatEightDigits(detailBean.getOrderCurrencyAmount()) + " " + detailBean.getOrderCurrencyUnit());
                // A null useSettle falls back to the same text as "0"; any other non-null value
                // picks the _2 string.
                if (detailBean.getUseSettle() != null) {
                    if (detailBean.getUseSettle().equals("0")) {
                        tvPaySettlement.setText(R.string.cheques_info_recod_pay_settlement);
                    } else {
                        tvPaySettlement.setText(R.string.cheques_info_recod_pay_settlement_2);
                    }
                } else {
                    tvPaySettlement.setText(R.string.cheques_info_recod_pay_settlement);
                }
                // The settlement title, its divider and its value are hidden together when
                // isMerchant is 0 and shown together for any other value, so the three always stay
                // in step.
                if (detailBean.getIsMerchant() == 0) {
                    tvSettlementTitle.setVisibility(View.GONE);
                    vSettlementLien.setVisibility(View.GONE);
                    tvPaySettlement.setVisibility(View.GONE);
                } else {
                    tvSettlementTitle.setVisibility(View.VISIBLE);
                    vSettlementLien.setVisibility(View.VISIBLE);
                    tvPaySettlement.setVisibility(View.VISIBLE);
                }

                tvPayRemarks.setText(detailBean.getDescription());
                // The coupon row depends on the unit, not the amount: a null or empty unit hides
                // the title, value and divider; otherwise the amount is formatted like the others.
                if (TextUtils.isEmpty(detailBean.getCouponCurrencyUnit())) {
                    tvFavourable.setVisibility(View.GONE);
                    tvFavourableTitle.setVisibility(View.GONE);
                    vLineFavourable.setVisibility(View.GONE);
                } else {
                    tvFavourable.setText(AmountFormatter.formatEightDigits(detailBean.getCouponCurrencyAmount()) + " " + detailBean.getCouponCurrencyUnit());
                    tvFavourable.setVisibility(View.VISIBLE);
                    tvFavourableTitle.setVisibility(View.VISIBLE);
                    vLineFavourable.setVisibility(View.VISIBLE);
                }

                tvTimer.setText(DateFormatUtils.formatDateTime(detailBean.getDt()));
                // Statuses 0 to 3 each pick a string, for example status 2 shows
                // activities_bill_status; any other value leaves tvStatus with whatever text it
                // already had.
                if (detailBean.getStatus() == 0) {
                    tvStatus.setText(R.string.cheques_info_recod_status_3);
                } else if (detailBean.getStatus() == 1) {
                    tvStatus.setText(R.string.cheques_info_recod_status_2);
                } else if (detailBean.getStatus() == 2) {
                    tvStatus.setText(R.string.activities_bill_status);
                } else if (detailBean.getStatus() == 3) {
                    tvStatus.setText(R.string.cheques_info_recod_status);
                }
                // The content replaces the loading layout only after every field has been filled.
                layoutLoading.setVisibility(View.GONE);
                layoutNetworkErr.setVisibility(View.GONE);
                svWithdraw.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public boolean isShowToolBar() {
        return false;
    }

    @Override
    public boolean isShowStatusBarColor() {
        return false;
    }

    @Override
    protected void initData() {
        // Registers this activity as the scroll listener, so onScrollChanged2 drives the header as
        // the page moves.
        svWithdraw.setOnScrollChangedListener(this);
        toolbar.setNavigationIcon(R.drawable.cheques_info_recod_bg);
        tvTitle.setText(R.string.cheques_info_recod_title);
        orderId = getIntent().getStringExtra("orderId");
        layoutLoading.setVisibility(View.VISIBLE);
        layoutNetworkErr.setVisibility(View.GONE);
        svWithdraw.setVisibility(View.GONE);
        loadOrderDetail();
        layoutNetworkErr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layoutLoading.setVisibility(View.VISIBLE);
                layoutNetworkErr.setVisibility(View.GONE);
                svWithdraw.setVisibility(View.GONE);
                loadOrderDetail();
            }
        });
        // After StatusBarUtils.setTranslucentStatusBar, the header layout's height is set to 44 dp
        // plus the status bar height, the same sum stored in collapsedHeight below.
        StatusBarUtils.setTranslucentStatusBar(this, null);
        ViewGroup.LayoutParams layoutParams = rlWithdrawToolbar.getLayoutParams();
        layoutParams.height =  DensityUtils.dp2px(this, 44) + StatusBarUtils.getStatusBarHeight(this);
        rlWithdrawToolbar.setLayoutParams(layoutParams);
        expandedHeight = DensityUtils.dp2px(this, 255);
        collapsedHeight =DensityUtils.dp2px(this, 44) + StatusBarUtils.getStatusBarHeight(this);
        toolbar.setNavigationOnClickListener(view -> ChequesInfoRecodActivity.this.finish());
    }

    @Override
    public void onScrollChanged2(ScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        float ys = scrollView.getScrollY();
        // At offset 0 the title and navigation icon are shown; any scroll away from the top hides
        // both, and scrolling back to 0 restores them.
        if (ys == 0) {
            tvTitle.setVisibility(View.VISIBLE);
            toolbar.setNavigationIcon(R.drawable.cheques_info_recod_bg);
        } else {
            tvTitle.setVisibility(View.GONE);
            toolbar.setNavigationIcon(null);
        }
        float titleHeightDistance = expandedHeight - collapsedHeight;
        float titleCenterY = titleHeightDistance - ys;
        float y = titleCenterY / titleHeightDistance;
        float y1 = Math.max(y, 0.0f);
    }

}
