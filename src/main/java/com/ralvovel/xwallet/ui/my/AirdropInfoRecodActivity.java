/*
 * Shows the details of one airdrop order on a screen that draws its own toolbar under the status
 * bar. initData sets the title and back icon, reads orderId from the Intent and calls
 * loadOrderDetail. That call switches among three states: loading, a network error that can be
 * tapped to retry, and the filled scroll view. The toolbar container is resized to 44dp plus the
 * status bar height. onScrollChanged2 is registered as the scroll listener and hides the title and
 * back icon whenever the view is scrolled away from the top.
 */
package com.ralvovel.xwallet.ui.my;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralrator.mewconnect.R;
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

/**
 * 空投 详情页面
 */
public class AirdropInfoRecodActivity extends BaseAppCompatActivity implements TranslucentScrollView.OnScrollChangedListener {

    TextView tvTitle;
    TextView tvState;
    TextView tvNumber;
    TextView tvCurrency;
    TextView tvType;
    TextView tvTimer;
    TextView tvTransactionId, tvStatus, tvMoney;
    Toolbar toolbar;
    RelativeLayout rlRechargeToolbar;
    View layoutLoading;
    View layoutNetworkErr;
    TranslucentScrollView svRecharge;
    private String orderId;
    /**
     * Pixel values set in initData and read in onScrollChanged2.
     */
    private float scrollMaxOffset;
    private float toolbarHeight;

    private int orderType;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_info;
    }

    @Override
    protected void initData() {
        svRecharge.setOnScrollChangedListener(this);
        toolbar.setNavigationIcon(R.drawable.ic_business_left);
        tvTitle.setText(R.string.airdrop_title);
        orderId = getIntent().getStringExtra("orderId");
        // Only one of the three containers is visible at a time; this is the loading state shown
        // before the first request.
        layoutLoading.setVisibility(View.VISIBLE);
        layoutNetworkErr.setVisibility(View.GONE);
        svRecharge.setVisibility(View.GONE);
        loadOrderDetail();
        // Tapping the error layout restores the loading state and repeats the same request.
        layoutNetworkErr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutLoading.setVisibility(View.VISIBLE);
                layoutNetworkErr.setVisibility(View.GONE);
                svRecharge.setVisibility(View.GONE);
                loadOrderDetail();
            }
        });
        StatusBarUtils.initStatusBar(this, null);
        // 重新设置 toolbar布局的高度
        ViewGroup.LayoutParams params = rlRechargeToolbar.getLayoutParams();
        // The height is 44dp plus the status bar height. For example, at density 3 with a 72px
        // status bar it is 132 + 72 = 204px.
        params.height = DensityUtils.dp2px(this, 44) + StatusBarUtils.getStatusBarHeight(this);
        rlRechargeToolbar.setLayoutParams(params);
        scrollMaxOffset = DensityUtils.dp2px(this, 255);
        toolbarHeight = DensityUtils.dp2px(this, 44) + StatusBarUtils.getStatusBarHeight(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Uses the orderId from the Intent. A failure logs the message and shows the retry layout
     * instead of the scroll view.
     */
    public void loadOrderDetail() {
        ServerApi.findOrderDetail(orderId, new ErrorHandlingCallback<ApiResponse<OrderDetailBean>>(this) {
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                DebugLogger.logInfo(message);
                ErrorConfig.setResultInfo(code);
                layoutLoading.setVisibility(View.GONE);
                layoutNetworkErr.setVisibility(View.VISIBLE);
                svRecharge.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(ApiResponse<OrderDetailBean> response) {
                OrderDetailBean orderInfo = response.data;
                // The currency amount gets a leading plus and AmountFormatter's eight-digit
                // formatting, while the legal-currency amount gets the two-digit formatting; each
                // is followed by its unit.
                tvNumber.setText("+" + AmountFormatter.formatEightDigits(orderInfo.getCurrencyMoney()) + " " + orderInfo.getCurrencyUnit());
                tvMoney.setText(AmountFormatter.formatTwoDigits(orderInfo.getLegalMoney()) + " " + orderInfo.getLegalUnit());
                tvCurrency.setText(orderInfo.getCurrencyUnit());
                orderType = response.data.getType();
                String businessTypeString = orderInfo.getCardAppInfo();
                tvType.setText(businessTypeString);
                tvTimer.setText(DateFormatUtils.formatDateTime(orderInfo.getDt()));
                tvTransactionId.setText(orderInfo.getTransactionId());
                layoutLoading.setVisibility(View.GONE);
                layoutNetworkErr.setVisibility(View.GONE);
                svRecharge.setVisibility(View.VISIBLE);

            }
        });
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
    public void onScrollChanged2(ScrollView scrollView, int x, int y, int oldX, int oldY) {
        float offsetY = scrollView.getScrollY();
        // Only a scroll position of exactly zero counts as the top, so even a one-pixel scroll
        // hides the title and the back icon.
        if (scrollView.getScrollY() == 0) {
            tvTitle.setVisibility(View.VISIBLE);
            toolbar.setNavigationIcon(R.drawable.ic_business_left);
        } else {
            tvTitle.setVisibility(View.GONE);
            toolbar.setNavigationIcon(null);
        }
        // weight falls from the scrollable range down to zero as the view scrolls. For example,
        // with scrollMaxOffset 765px and toolbarHeight 204px the range is 561, so num is 0.5 at
        // offsetY 280.5, and from 561 onward it is clamped to 0.
        float weight = (scrollMaxOffset - toolbarHeight) - offsetY;
        float num = Math.max(weight / (scrollMaxOffset - toolbarHeight), 0);

    }
}
