/*
 * Shows the details of one refund order fetched by id. initData reads the "orderId" extra, puts
 * the screen in its loading state and calls loadOrderDetail. The request callback then either
 * fills the text views and reveals the content scroll view or shows the network-error layout.
 * Tapping the error layout repeats the same loading-then-request sequence. The order's type
 * decides which titles, sign and rows appear, and the activity listens to its own scroll view to
 * hide the title and navigation icon once the content is scrolled. The view fields are filled by
 * ButterKnife through RefundInfoRecodActivity_ViewBinding.
 */
package com.ralvovel.xwallet.ui.my;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvovel.xwallet.R;
import network.http.client.core.result.ApiResponse;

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

public class RefundInfoRecodActivity extends BaseAppCompatActivity implements TranslucentScrollView.OnScrollChangedListener {
    View layoutLoading;
    View layoutNetworkErr;
    ProgressBar progressBar;
    TextView tvHintText;
    TextView tvMoney;
    TextView tvNumber;
    TextView tvFrom;
    TextView tvState;
    TextView tvOrderTitle;
    TextView tvOrder;
    View vOrderLien;
    TextView tvTimer;
    TextView tvRefundMoney;
    TextView tvAccountMoney;
    TextView tvStatus;
    TranslucentScrollView svWithdraw;
    TextView tvTitle;
    ImageView ivMenu;
    TextView tvMenu;
    Toolbar toolbar;
    RelativeLayout rlWithdrawToolbar;
    TextView tvRefundNumber;
    TextView tvAmountMoney;
    View vAmountLine;
    TextView tvAmountMoneyTitle;
    TextView tvFromTitle;
    TextView tvRefundMoneyTitle;
    View vLineRefund;
    TextView tvUserName;
    TextView tvAccountTitle;
    TextView tvBusinessTitle;
    TextView tvBusinessOrder;
    View vBusinessLien;
    private float scrollMinOffset;
    private float scrollMaxOffset;
    /**
     * Order id from the launching intent; it is null when the extra is absent and is passed as is
     * to the request.
     */
    private String orderId;
    TextView tvNameTitle;
    TextView tvName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the package-private view fields from the layout through
        // RefundInfoRecodActivity_ViewBinding; until this runs every view field is null.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund_info_recod;
    }

    @Override
    protected void initView() {

    }

    @Override
    public boolean isShowStatusBarColor() {
        return false;
    }

    @Override
    public boolean isShowToolBar() {
        return false;
    }

    @Override
    protected void initData() {
        // Registers this activity for scroll callbacks so onScrollChanged2 can toggle the title
        // and navigation icon.
        svWithdraw.setOnScrollChangedListener(this);
        toolbar.setNavigationIcon(R.drawable.cheques_info_recod_bg);
        tvTitle.setText(getString(R.string.refund_info_recod_title));
        orderId = getIntent().getStringExtra("orderId");
        // Loading state: only the loading layout is visible until the request reports success or
        // error, and the retry handler below repeats these same three calls.
        layoutLoading.setVisibility(View.VISIBLE);
        layoutNetworkErr.setVisibility(View.GONE);
        svWithdraw.setVisibility(View.GONE);
        loadOrderDetail();
        // Retry: a tap on the error layout goes back to the loading state and sends the request
        // again, and the callbacks switch the views back afterwards.
        layoutNetworkErr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutLoading.setVisibility(View.VISIBLE);
                layoutNetworkErr.setVisibility(View.GONE);
                svWithdraw.setVisibility(View.GONE);
                loadOrderDetail();
            }
        });
        StatusBarUtils.setTranslucent(this,null);
        // The status bar is made translucent, so the toolbar row is stretched to 44dp plus the
        // status bar height to keep its content below the bar; e.g. 44dp converting to 132px with
        // a 72px status bar gives a 204px row.
        ViewGroup.LayoutParams layoutParams = rlWithdrawToolbar.getLayoutParams();
        layoutParams.height = DensityUtils.dpToPx(this, 44f) + StatusBarUtils.getStatusBarHeight(this);
        rlWithdrawToolbar.setLayoutParams(layoutParams);
        scrollMaxOffset = DensityUtils.dpToPx(this, 255f);
        scrollMinOffset = DensityUtils.dpToPx(this, 44f) + StatusBarUtils.getStatusBarHeight(this);
        // The navigation icon closes the screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onScrollChanged2(ScrollView view, int l, int t, int oldl, int oldt) {
        // Title and navigation icon show only at the very top (scrollY 0); any scroll hides both,
        // and scrolling back to 0 restores the same icon that initData set.
        int currentY = view.getScrollY();
        if (currentY == 0) {
            tvTitle.setVisibility(View.VISIBLE);
            toolbar.setNavigationIcon(R.drawable.cheques_info_recod_bg);
        } else {
            tvTitle.setVisibility(View.GONE);
            toolbar.setNavigationIcon(null);
        }
        float ratio = Math.max(((scrollMaxOffset - scrollMinOffset) - currentY) / (float) (scrollMaxOffset - scrollMinOffset), 0f);
    }

    public void loadOrderDetail() {
        // The result arrives in an ErrorHandlingCallback bound to this activity; onSuccess and
        // onError each end by choosing which of the three state views is visible.
        ServerApi.findOrderDetail(orderId,
            new ErrorHandlingCallback<ApiResponse<OrderDetailBean>>(this) {

                @Override
                public void onSuccess(ApiResponse<OrderDetailBean> bean) {
                    OrderDetailBean data = bean.data;
                    // Type 0 shows the refund amount with a plus sign and hides the separate
                    // refund-amount row and the merchant-order rows; any other type shows a minus
                    // sign and makes all those rows visible.
                    if (data.getType() == 0) {
                        tvNameTitle.setText(getString(R.string.refund_info_recod_name_title));
                        tvName.setText(data.getUserName());
                        tvState.setText(getString(R.string.refund_info_recod_title));
                        tvFromTitle.setText(getString(R.string.refund_info_recod_from_title));
                        tvMoney.setText(AmountFormatter.formatEightDigits(data.getOrderCurrencyAmount()) + " " +data.getOrderCurrencyUnit());
                        tvNumber.setText("+" + AmountFormatter.formatEightDigits(data.getRefundCurrencyAmount()) + " "+data.getRefundCurrencyUnit());
                        tvRefundMoneyTitle.setVisibility(View.GONE);
                        vLineRefund.setVisibility(View.GONE);
                        tvRefundMoney.setVisibility(View.GONE);
                        tvAccountTitle.setText(getString(R.string.refund_info_recod_account_title_2));
                        tvBusinessTitle.setVisibility(View.GONE);
                        vBusinessLien.setVisibility(View.GONE);
                        tvBusinessOrder.setVisibility(View.GONE);
                        tvBusinessOrder.setText(data.getMerchantOrderNo());
                    } else {
                        tvNameTitle.setText(getString(R.string.refund_info_recod_name_title_2));
                        tvName.setText(data.getUserName());
                        tvState.setText(getString(R.string.refund_info_recod_state));
                        tvFromTitle.setText(getString(R.string.refund_info_recod_from_title_2));
                        tvMoney.setText(AmountFormatter.formatEightDigits(data.getOrderCurrencyAmount()) + " " +data.getOrderCurrencyUnit());
                        tvNumber.setText("-" + AmountFormatter.formatEightDigits(data.getRefundCurrencyAmount()) + " "+data.getRefundCurrencyUnit());
                        tvRefundMoneyTitle.setVisibility(View.VISIBLE);
                        vLineRefund.setVisibility(View.VISIBLE);
                        tvRefundMoney.setVisibility(View.VISIBLE);
                        tvAccountTitle.setText(getString(R.string.refund_info_recod_account_title));
                        tvBusinessTitle.setVisibility(View.VISIBLE);
                        vBusinessLien.setVisibility(View.VISIBLE);
                        tvBusinessOrder.setVisibility(View.VISIBLE);
                        tvBusinessOrder.setText(data.getMerchantOrderNo());
                    }
                    // The fields below are filled the same way for both types; tvRefundMoney gets
                    // its text even when the type 0 branch has hidden it.
                    tvFrom.setText(data.getCardAppInfo());
                    tvRefundNumber.setText(data.getOrderNo());
                    tvOrder.setText(data.getRefundOrderNo());
                    tvRefundMoney.setText(AmountFormatter.formatEightDigits(data.getRefundCurrencyAmount()) + " "+data.getRefundCurrencyUnit());
                    tvAccountMoney.setText(AmountFormatter.formatEightDigits(data.getChargeCurrencyAmount()) + " " +data.getChargeCurrencyUnit());
                    // The coupon row appears only when a coupon unit is present; with an empty or
                    // null unit its title, value and divider are hidden and the value text is left
                    // unchanged.
                    if (TextUtils.isEmpty(data.getCouponCurrencyUnit())) {
                        tvAmountMoneyTitle.setVisibility(View.GONE);
                        tvAmountMoney.setVisibility(View.GONE);
                        vAmountLine.setVisibility(View.GONE);
                    } else {
                        tvAmountMoneyTitle.setVisibility(View.VISIBLE);
                        tvAmountMoney.setVisibility(View.VISIBLE);
                        vAmountLine.setVisibility(View.VISIBLE);
                        tvAmountMoney.setText(AmountFormatter.formatEightDigits(data.getCouponCurrencyAmount()) + " " +data.getCouponCurrencyUnit());
                    }
                    // Status 0, 1 and 2 map to their strings; any other value leaves tvStatus with
                    // whatever text it already had.
                    if (data.getStatus() == 0) {
                        tvStatus.setText(R.string.cheques_info_recod_status_3);
                    } else if (data.getStatus() == 1) {
                        tvStatus.setText(R.string.activities_bill_status_3);
                    } else if (data.getStatus() == 2) {
                        tvStatus.setText(R.string.activities_bill_status);
                    }
                    tvTimer.setText(DateFormatUtils.formatDateTime(data.getDt()));
                    // The content is revealed only after every field above has been filled.
                    layoutLoading.setVisibility(View.GONE);
                    layoutNetworkErr.setVisibility(View.GONE);
                    svWithdraw.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError(int status, String error) {
                    // After the base callback's own handling, the error is logged, ErrorConfig
                    // receives the status, and the retry layout replaces the loading layout.
                    super.onError(status, error);
                    DebugLogger.logInfo(error);
                    ErrorConfig.setResultInfo(status);
                    layoutLoading.setVisibility(View.GONE);
                    layoutNetworkErr.setVisibility(View.VISIBLE);
                    svWithdraw.setVisibility(View.GONE);
                }
            });
    }
}
