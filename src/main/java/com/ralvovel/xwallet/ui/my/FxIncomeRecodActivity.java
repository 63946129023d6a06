/*
 * Shows the details of one order fetched by id, switching by visibility between a loading state, a
 * network-error state and the scrolling content. initData reads the orderId extra, shows the
 * loading state and requests the detail. The callback either fills the text views and shows the
 * content, or shows the error view, whose click repeats the request. The screen also draws under a
 * transparent status bar with a taller toolbar, and hides the title and back icon whenever the
 * content is scrolled off the top.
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
import com.ralvovel.xwallet.api.FxApi;
import com.ralvovel.xwallet.api.MiningErrorCallback;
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

public class FxIncomeRecodActivity extends BaseAppCompatActivity implements TranslucentScrollView.OnScrollChangedListener {

    ProgressBar progressBar;
    TextView tvHintText;
    TextView tvMoney;
    TextView tvNumber;
    TextView tvState;
    TextView tvTimer;
    View vOrderLien;
    TextView tvOrderTitle;
    TextView tvOrder;
    View vTradeNoLien;
    TextView tvCardId;
    TextView tvFxMoney;
    TextView tvStatus;
    TranslucentScrollView svWithdraw;
    TextView tvTitle;
    ImageView ivMenu;
    TextView tvMenu;
    Toolbar toolbar;
    RelativeLayout rlWithdrawToolbar;
    View layoutLoading;
    View layoutNetworkErr;
    /**
     * Order id from the launching intent's "orderId" extra; null if the extra is absent, and
     * passed unchanged to every request.
     */
    private String orderId;
    /**
     * Pixel values set in initData from 255dp and from 44dp plus the status-bar height; only the
     * scroll handler reads them.
     */
    private float scrollDistance;
    private float titleThreshold;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fx_income_recod;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the view fields declared above from the activity's content through the generated
        // binding.
        ButterKnife.bind(this);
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
        svWithdraw.setOnScrollChangedListener(this);
        toolbar.setNavigationIcon(R.mipmap.ic_back_white);
        tvTitle.setText(R.string.transaction_detaile);
        orderId = getIntent().getStringExtra("orderId");
        // Starts in the loading state; throughout this class exactly one of loading, error and
        // content is visible at a time.
        layoutLoading.setVisibility(View.VISIBLE);
        layoutNetworkErr.setVisibility(View.GONE);
        svWithdraw.setVisibility(View.GONE);
        loadOrderDetail();

        // Tapping the error view resets to loading and repeats the same request with the same
        // orderId.
        layoutNetworkErr.setOnClickListener(v -> {
            layoutLoading.setVisibility(View.VISIBLE);
            layoutNetworkErr.setVisibility(View.GONE);
            svWithdraw.setVisibility(View.GONE);
            loadOrderDetail();
        });
        StatusBarUtils.setTransparentStatusBar(this, null);
        ViewGroup.LayoutParams layoutParams = rlWithdrawToolbar.getLayoutParams();
        // Toolbar height is 44dp plus the status-bar height, so the toolbar extends under the
        // transparent status bar; at a density where 44dp is 132px, a 72px status bar gives 204px.
        layoutParams.height = DensityUtils.dp2px(this, 44.0F) + StatusBarUtils.getStatusBarHeight(this);
        rlWithdrawToolbar.setLayoutParams(layoutParams);

        scrollDistance = DensityUtils.dp2px(this, 255.0F);
        titleThreshold = DensityUtils.dp2px(this, 44.0F) + StatusBarUtils.getStatusBarHeight(this);
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    public boolean isShowStatusBarColor() {
        return false;
    }

    @Override
    public void onScrollChanged2(ScrollView scrollView, int x, int y, int oldx, int oldy) {
        int scrollY = scrollView.getScrollY();
        float scrollD = scrollDistance - titleThreshold;
        // Only a scroll position of exactly 0 restores the title and white back icon; any other
        // offset hides the title and removes the navigation icon.
        if (scrollY == 0) {
            tvTitle.setVisibility(View.VISIBLE);
            toolbar.setNavigationIcon(R.mipmap.ic_back_white);
        } else {
            tvTitle.setVisibility(View.GONE);
            toolbar.setNavigationIcon(null);
        }
        float h = (scrollD - scrollY) / scrollD;
        h = Math.max(h, 0);
    }

    public void loadOrderDetail() {
        // The result arrives through the callback, and each branch ends by choosing one of the
        // three states.
        FxApi.searchBillDetails(orderId, new MiningErrorCallback<ApiResponse<OrderDetailBean>>(this) {
            @Override
            public void onError(int code, String errors) {
                // Calls the base callback first, then logs the message and hands the code to
                // ErrorConfig before switching to the error view.
                super.onError(code, errors);
                DebugLogger.logInfo(errors);
                ErrorConfig.setResultInfo(code);
                layoutLoading.setVisibility(View.GONE);
                layoutNetworkErr.setVisibility(View.VISIBLE);
                svWithdraw.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(ApiResponse<OrderDetailBean> response) {
                OrderDetailBean bean = response.data;
                StringBuilder sb = new StringBuilder();
                // The number line is "+", the amount formatted by formatEightDigits, a space and
                // the currency unit; tvFxMoney below gets the same text without the "+".
                sb.append("+").append(AmountFormatter.formatEightDigits(bean.getCurrencyMoney())).append(" ").append(bean.getCurrencyUnit());
                tvNumber.setText(String.valueOf(sb));
                tvTimer.setText(DateFormatUtils.formatDateTimeNoZone(bean.getDt()));
                tvOrder.setText(bean.getTransactionId());
                StringBuilder sb2 = new StringBuilder();
                // Card text is the masked card number followed by the cardId string resource.
                sb2.append(MaskUtils.maskCardNumber(bean.getCardNum())).append(getString(R.string.cardId));
                tvCardId.setText(String.valueOf(sb2));
                StringBuilder sb3 = new StringBuilder();
                sb3.append(AmountFormatter.formatEightDigits(bean.getCurrencyMoney())).append(" ").append(bean.getCurrencyUnit());
                tvFxMoney.setText(String.valueOf(sb3));
                int status = bean.getStatus();
                // Status 0, 1 and 2 map to processing, success and failed; any other value leaves
                // tvStatus with its earlier text.
                switch (status) {
                    case 0:
                        tvStatus.setText(R.string.processing);
                        break;
                    case 1:
                        tvStatus.setText(R.string.success);
                        break;
                    case 2:
                        tvStatus.setText(R.string.failed);
                        break;
                }
                layoutLoading.setVisibility(View.GONE);
                layoutNetworkErr.setVisibility(View.GONE);
                svWithdraw.setVisibility(View.VISIBLE);

            }
        });
    }

}
