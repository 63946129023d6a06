/*
 * Shows the details of one transfer order, fetched with the "orderId" intent extra. initData shows
 * the loading layout, starts loadOrderDetail and makes the error layout a retry button. The
 * callback then shows either the error layout or the scroll view, filled with amounts, the two
 * parties, a transaction id and a time. The toolbar is sized for a translucent status bar, and
 * onScrollChanged2 keeps the title and back icon visible only at the top.
 */
package com.ralvovel.xwallet.ui.my;

import android.support.v7.widget.Toolbar;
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
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.DateFormatUtils;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.DensityUtils;
import com.ralvovel.xwallet.utils.StatusBarUtils;
import com.ralvovel.xwallet.view.TranslucentScrollView;

import network.http.client.core.result.ApiResponse;

public class TransfInfoRecodActivity extends BaseAppCompatActivity implements TranslucentScrollView.OnScrollChangedListener {

    TextView tvNumber;
    TextView tvMoney;
    TextView tvCurrency;
    TextView tvState;
    TextView tvTimer;
    TextView tvOrder;
    TextView tvStatus;
    View layoutLoading;
    View layoutNetworkErr;
    TranslucentScrollView svWithdraw;
    View vOrderLien;
    TextView tvOrderTitle;
    TextView tvTitle;
    Toolbar toolbar;
    RelativeLayout rlWithdrawToolbar;
    ProgressBar progressBar;
    TextView tvHintText;
    TextView tvFrom;
    TextView tvTo;
    View vTradeNoLien;
    ImageView ivMenu;
    TextView tvMenu;
    /**
     * Null when the extra is absent; it is passed unchanged to every findOrderDetail call,
     * including retries.
     */
    private String orderId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transf_info_recod;
    }

    @Override
    protected void initView() {

    }

    /**
     * Pixel heights of the 255 dp header and of the 44 dp toolbar plus the status bar, both
     * computed in initData.
     */
    private float headerHeight;
    private float toolbarHeight;

    @Override
    protected void initData() {
        svWithdraw.setOnScrollChangedListener(this);
        toolbar.setNavigationIcon(R.drawable.cheques_info_recod_bg);
        tvTitle.setText(R.string.transf_info_recod_title);
        orderId = getIntent().getStringExtra("orderId");
        // The loading, error and content views are always switched together, so exactly one of
        // them is visible after each step.
        layoutLoading.setVisibility(View.VISIBLE);
        layoutNetworkErr.setVisibility(View.GONE);
        svWithdraw.setVisibility(View.GONE);
        loadOrderDetail();
        // Tapping the error layout puts the screen back into loading and repeats the request with
        // the same orderId.
        layoutNetworkErr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutLoading.setVisibility(View.VISIBLE);
                layoutNetworkErr.setVisibility(View.GONE);
                svWithdraw.setVisibility(View.GONE);
                loadOrderDetail();
            }
        });
        StatusBarUtils.setTranslucentStatus(this, null);
        ViewGroup.LayoutParams params = rlWithdrawToolbar.getLayoutParams();
        // The toolbar sits under a translucent status bar, so its height adds the status-bar
        // height to 44 dp. A 132 px toolbar with a 72 px status bar becomes 204 px.
        params.height = DensityUtils.dp2px(this, 44F) + StatusBarUtils.getStatusBarHeight(this);
        rlWithdrawToolbar.setLayoutParams(params);
        headerHeight = DensityUtils.dp2px(this, 255F);
        toolbarHeight = DensityUtils.dp2px(this, 44F) + StatusBarUtils.getStatusBarHeight(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    public void loadOrderDetail() {
        ServerApi.findOrderDetail(orderId, new ErrorHandlingCallback<ApiResponse<OrderDetailBean>>(this) {

            @Override
            public void onError(int code, String message) {
                // Base error handling runs first. The code is then recorded through ErrorConfig
                // and the retry layout is shown.
                super.onError(code, message);
                DebugLogger.logInfo(message);
                ErrorConfig.setResultInfo(code);
                layoutLoading.setVisibility(View.GONE);
                layoutNetworkErr.setVisibility(View.VISIBLE);
                svWithdraw.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(ApiResponse<OrderDetailBean> data) {
                OrderDetailBean bean = data.data;
                // The currency amount uses formatEightDigits with the currency unit, while the
                // legal-money amount below uses formatTwoDigits with the legal unit.
                tvNumber.setText(AmountFormatter.formatEightDigits(bean.getCurrencyMoney()) + " " + bean.getCurrencyUnit());
                tvMoney.setText(AmountFormatter.formatTwoDigits(bean.getLegalMoney()) + " " + bean.getLegalUnit());
                tvCurrency.setText(bean.getCurrencyUnit());
                tvFrom.setText(bean.getFromCardAppInfo());
                tvTo.setText(bean.getToCardAppInfo());
                // The order text view is filled from the transaction id, not from an order number.
                tvOrder.setText(bean.getTransactionId());
                tvTimer.setText(DateFormatUtils.formatDateTime(bean.getDt()));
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
    public void onScrollChanged2(ScrollView scrollView, int x, int y, int oldx, int oldy) {
        float scrolY = scrollView.getScrollY();
        // Any scroll away from the top hides the title and back icon; returning to zero restores
        // them.
        if (scrolY == 0) {
            tvTitle.setVisibility(View.VISIBLE);
            toolbar.setNavigationIcon(R.drawable.cheques_info_recod_bg);
        } else {
            tvTitle.setVisibility(View.GONE);
            toolbar.setNavigationIcon(null);
        }
        float tempHeight = headerHeight - toolbarHeight;
        float tempAlpha = (tempHeight - scrolY) / tempHeight;
        tempAlpha = Math.max(tempAlpha, 0F);
    }

}
