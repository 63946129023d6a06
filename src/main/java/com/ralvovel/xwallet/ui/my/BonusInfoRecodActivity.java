/*
 * Shows the detail of one order, loaded with ServerApi.findOrderDetail using the id passed as the
 * "orderId" intent extra. initData sets up the toolbar, the translucent status bar and the scroll
 * listener, puts the screen into its loading state and starts the request. The callback then shows
 * either the network-error layout or the scroll view with amount, source, currency, order number,
 * time and status filled in. Tapping the error layout retries with the same orderId, and while the
 * content scrolls, the title and back icon appear only at the very top.
 */
package com.ralvovel.xwallet.ui.my;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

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

public class BonusInfoRecodActivity extends BaseAppCompatActivity implements TranslucentScrollView.OnScrollChangedListener {

    View layoutLoading;
    View layoutNetworkErr;
    ProgressBar progressBar;
    TextView tvHintText;
    TextView tvMoney;
    TextView tvNumber;
    TextView tvFrom;
    TextView tvCurrency;
    TextView tvState;
    TextView tvTimer;
    View vOrderLien;
    TextView tvOrderTitle;
    TextView tvOrder;
    View vTradeNoLien;
    TextView tvStatus;
    TranslucentScrollView svWithdraw;
    TextView tvTitle;
    ImageView ivMenu;
    TextView tvMenu;
    Toolbar toolbar;
    RelativeLayout rlWithdrawToolbar;
    private float scrollThreshold;
    private float collapsedHeight;
    /**
     * Read once in initData; every load and retry sends this same value, which is null when the
     * intent carries no such extra.
     */
    private String orderId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_credit_bonus_recod;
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
    protected void initView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        svWithdraw.setOnScrollChangedListener(this);
        toolbar.setNavigationIcon(R.mipmap.ic_title_back_white);
        tvTitle.setText(R.string.xwallet_guide_private_label);
        orderId = getIntent().getStringExtra("orderId");
        // Only the loading layout is visible until the first callback chooses between the error
        // layout and the content.
        layoutLoading.setVisibility(View.VISIBLE);
        layoutNetworkErr.setVisibility(View.GONE);
        svWithdraw.setVisibility(View.GONE);
        loadOrderDetail();
        layoutNetworkErr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutLoading.setVisibility(View.VISIBLE);
                layoutNetworkErr.setVisibility(View.GONE);
                svWithdraw.setVisibility(View.GONE);
                loadOrderDetail();
            }
        });
        StatusBarUtils.setTranslucent(this, null);
        ViewGroup.LayoutParams layoutParams = rlWithdrawToolbar.getLayoutParams();
        // Toolbar container is 44 dp plus the status bar height because the translucent status bar
        // overlays it; e.g. 132 px plus 72 px gives 204 px when 44 dp converts to 132 px.
        layoutParams.height = DensityUtils.dipToPx(this, 44.0F) + StatusBarUtils.getStatusBarHeight(this);
        rlWithdrawToolbar.setLayoutParams(layoutParams);
        scrollThreshold = DensityUtils.dipToPx(this, 255.0F);
        collapsedHeight = DensityUtils.dipToPx(this, 44.0F) + StatusBarUtils.getStatusBarHeight(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 滑动变化
     *
     * @param scrollView
     * @param x
     * @param y
     * @param oldX
     * @param oldY
     */
    @Override
    public void onScrollChanged2(ScrollView scrollView, int x, int y, int oldX, int oldY) {
        float scrollY = (float) scrollView.getScrollY();
        // Title and white back arrow show only at scrollY 0; any offset, even 1 px, hides both,
        // and they return only when the view is back at the top.
        if (scrollY == 0) {
            tvTitle.setVisibility(View.VISIBLE);
            toolbar.setNavigationIcon(R.mipmap.ic_title_back_white);
        } else {
            tvTitle.setVisibility(View.GONE);
            toolbar.setNavigationIcon(null);
        }
        float a = (scrollThreshold - collapsedHeight - scrollY) / (scrollThreshold - collapsedHeight);
        if (a < 0.0f) {
            a = 0f;
        }
    }

    public void loadOrderDetail() {
        ServerApi.findOrderDetail(orderId, new ErrorHandlingCallback<ApiResponse<OrderDetailBean>>(this) {

            @Override
            public void onError(int errno, String errmsg) {
                // super.onError runs the shared error handling first; this override then logs the
                // message, records the code with ErrorConfig and switches to the error layout.
                super.onError(errno, errmsg);
                DebugLogger.logInfo(errmsg);
                ErrorConfig.setResultInfo(errno);
                layoutLoading.setVisibility(View.GONE);
                layoutNetworkErr.setVisibility(View.VISIBLE);
                svWithdraw.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(ApiResponse<OrderDetailBean> response) {
                final OrderDetailBean bean = response.data;
                // Amount gets a "+" prefix and eight-digit formatting, followed by a space and the
                // digital currency unit.
                tvNumber.setText("+" + AmountFormatter.formatEightDigits(bean.getCurrencyAmount()) + " " + bean.getDigitalCurrencyUnit());
                tvCurrency.setText(bean.getCurrencyUnit());
                tvFrom.setText(bean.getCardAppInfo());
                tvOrder.setText(bean.getOrderNo());
                tvTimer.setText(DateFormatUtils.formatDateTime(bean.getDt()));
                // Status 0 maps to the ordinary_wallet_reveive_auth_in string, 1 to public_success
                // and 2 to public_failed; any other value leaves tvStatus with whatever text it
                // already had.
                switch (bean.getStatus()) {
                    case 0: {
                        tvStatus.setText(getString(R.string.ordinary_wallet_reveive_auth_in));
                        break;
                    }
                    case 1: {
                        tvStatus.setText(getString(R.string.public_success));
                        break;
                    }
                    case 2: {
                        tvStatus.setText(getString(R.string.public_failed));
                        break;
                    }
                }
                // Content becomes visible only after every field is set, so a half-filled page is
                // never shown.
                layoutLoading.setVisibility(View.GONE);
                layoutNetworkErr.setVisibility(View.GONE);
                svWithdraw.setVisibility(View.VISIBLE);
            }
        });
    }
}
