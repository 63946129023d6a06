/*
 * Shows the details of one order, fetched by the orderId extra, under its own translucent header.
 * initData wires the listeners, sizes the header to a toolbar plus the status bar, shows the
 * loading view and calls loadOrderDetail. The callback then fills the text views and shows the
 * scroll view, or shows an error view whose tap retries. The loading, error and content views are
 * switched so exactly one is visible at a time. Scrolling hides the title and navigation icon
 * whenever the view is away from the very top.
 */
package com.ralvovel.xwallet.ui.my;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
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
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.DateFormatUtils;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.DensityUtils;
import com.ralvovel.xwallet.utils.MaskUtils;
import com.ralvovel.xwallet.utils.StatusBarUtils;
import com.ralvovel.xwallet.view.TranslucentScrollView;

import network.http.client.core.result.ApiResponse;

/**
 * 三方消费信息记录
 *
 */
public class DeveloperAppConsumeInfoRecodActivity extends BaseAppCompatActivity implements TranslucentScrollView.OnScrollChangedListener {

    TextView tvTitle;
    private String orderId;
    private int payMajorType;
    RelativeLayout rlConsumeToolbar;
    View layoutLoading;
    View layoutNetworkErr;
    TextView tvStoreNameTitle;
    TextView tvGoods;
    TextView tvCoin;
    TextView tvTransactionId;
    ProgressBar progressBar;
    TextView tvHintText;
    TextView tvMoney;
    TextView tvNumber;
    TextView tvStoreName;
    TextView tvPayment;
    TextView tvTimer;
    TextView tvType;
    TextView tvGoodsAmount;
    TextView tvRefundTimeTitle;
    TextView tvRefundTime;
    TextView tvStatus;
    TranslucentScrollView svConsunme;


    private float toolbarExpandedHeight; //头部展开高度
    private float toolbarCollapsedHeight; //toolbar高度（含状态栏）

    TextView tvMenu;
    Toolbar toolbar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_developer_app_consume_info_recod;
    }

    @Override
    public boolean isShowToolBar() {
        return false;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Registers for scroll callbacks before any content is shown, so onScrollChanged2 receives
        // every scroll.
        svConsunme.setOnScrollChangedListener(this);
        toolbar.setNavigationIcon(R.drawable.cheques_info_recod_bg);
        tvTitle.setText(getString(R.string.developer_app_consume_info_recod_title));
        // A missing extra leaves orderId null, and it is passed to findOrderDetail as is.
        orderId = getIntent().getStringExtra("orderId");
        // Shows only the loading view before the first request; the retry listener below repeats
        // the same reset before requesting again.
        layoutLoading.setVisibility(View.VISIBLE);
        layoutNetworkErr.setVisibility(View.GONE);
        svConsunme.setVisibility(View.GONE);
        loadOrderDetail();
        layoutNetworkErr.setOnClickListener(view -> {
            layoutLoading.setVisibility(View.VISIBLE);
            layoutNetworkErr.setVisibility(View.GONE);
            svConsunme.setVisibility(View.GONE);
            loadOrderDetail();
        });
        // The status bar is made translucent, so the header is grown by the status bar height to
        // keep its 44 dp bar below it. For example, with a 24 dp status bar the header becomes 68
        // dp, converted to pixels.
        StatusBarUtils.setTranslucentStatusBar(this, null);
        ViewGroup.LayoutParams layoutParams = rlConsumeToolbar.getLayoutParams();
        layoutParams.height = DensityUtils.dp2px(this, 44) + StatusBarUtils.getStatusBarHeight(this);
        rlConsumeToolbar.setLayoutParams(layoutParams);
        // Both heights are in pixels: 255 dp for the expanded header, and the same 44 dp plus
        // status bar used for the header above for the collapsed one.
        toolbarExpandedHeight = DensityUtils.dp2px(this, 255);
        toolbarCollapsedHeight = DensityUtils.dp2px(this, 44) + StatusBarUtils.getStatusBarHeight(this);
        toolbar.setNavigationOnClickListener(view -> finish());
    }

    @Override
    public boolean isShowStatusBarColor() {
        return false;
    }


    public void loadOrderDetail() {
        // Only one of onError or onSuccess runs per request, and each ends by switching the three
        // views.
        ServerApi.findOrderDetail(orderId, new ErrorHandlingCallback<ApiResponse<OrderDetailBean>>(DeveloperAppConsumeInfoRecodActivity.this) {
            @Override
            public void onError(int type, String msg) {
                super.onError(type, msg);
                DebugLogger.logInfo(msg);
                ErrorConfig.setResultInfo(type);
                layoutLoading.setVisibility(View.GONE);
                layoutNetworkErr.setVisibility(View.VISIBLE);
                svConsunme.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(ApiResponse<OrderDetailBean> data) {
                OrderDetailBean orderDetailBean = data.data;
                // Shows the amount with a minus sign as a payment; the status 3 branch below
                // overwrites it without the sign.
                tvNumber.setText("-" + AmountFormatter.formatEightDigits(orderDetailBean.getCurrencyMoney()) + " " + orderDetailBean.getCurrencyUnit());
                tvGoods.setText(orderDetailBean.getProductName());
                tvStoreName.setText(orderDetailBean.getMerchantName());
                tvCoin.setText(orderDetailBean.getCurrencyUnit());
                tvTransactionId.setText(orderDetailBean.getTransactionId());
                tvGoodsAmount.setText(AmountFormatter.formatEightDigits(orderDetailBean.getCurrencyMoney()) + " " + orderDetailBean.getCurrencyUnit());
                payMajorType = orderDetailBean.getPayMajorType();
                // appFalg 0 shows the card app name with a masked card number built from the last
                // four digits, e.g. Name(**** 1234). A value of 1 shows the name alone, and any
                // other value leaves tvType as laid out.
                if (orderDetailBean.getAppFalg() == 0) {
                    tvType.setText(String.format("%1$s(%2$s)", orderDetailBean.getCardAppName(), "**** " + MaskUtils.getLastFourDigits(orderDetailBean.getCardNum())));
                } else if (orderDetailBean.getAppFalg() == 1) {
                    tvType.setText(orderDetailBean.getCardAppName());
                }
                tvTimer.setText(DateFormatUtils.formatDateTime(orderDetailBean.getDt()));
                // Status codes 0 to 3 each pick a label. Only status 3 reveals the refund time row
                // and shows the amount unsigned, and any other value leaves the status text
                // unchanged.
                if (orderDetailBean.getStatus() == 0) {
                    tvStatus.setText(R.string.cheques_info_recod_status_3);
                } else if (orderDetailBean.getStatus() == 1) {
                    tvStatus.setText(R.string.cheques_info_recod_status_2);
                } else if (orderDetailBean.getStatus() == 2) {
                    tvStatus.setText(R.string.activities_bill_status);
                } else if (orderDetailBean.getStatus() == 3) {
                    tvStatus.setText(R.string.cheques_info_recod_status);
                    tvRefundTimeTitle.setVisibility(View.VISIBLE);
                    tvRefundTime.setVisibility(View.VISIBLE);
                    tvRefundTime.setText(DateFormatUtils.formatDateTime(orderDetailBean.getRefundDt()));
                    tvNumber.setText(AmountFormatter.formatEightDigits(orderDetailBean.getCurrencyMoney()) + " " + orderDetailBean.getCurrencyUnit());
                }
                layoutLoading.setVisibility(View.GONE);
                layoutNetworkErr.setVisibility(View.GONE);
                svConsunme.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The title and navigation icon show only when the scroll position is exactly 0; any scroll
     * away from the top hides both.
     */
    @Override
    public void onScrollChanged2(ScrollView scrollView, int x, int y, int oldX, int oldY) {
        float scrollY = scrollView.getScrollY();
        if (scrollY == 0) {
            tvTitle.setVisibility(View.VISIBLE);
            toolbar.setNavigationIcon(R.drawable.cheques_info_recod_bg);
        } else {
            tvTitle.setVisibility(View.GONE);
            toolbar.setNavigationIcon(null);
        }

        float scrollRatio = (toolbarExpandedHeight - toolbarCollapsedHeight - scrollY) / (toolbarExpandedHeight - toolbarCollapsedHeight);
        float sur = Math.max(scrollRatio, 0.0f);
    }

}
