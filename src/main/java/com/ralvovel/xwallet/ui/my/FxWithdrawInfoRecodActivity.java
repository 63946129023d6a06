/*
 * Shows the details of one withdrawal order, fetched by the "orderId" intent extra through
 * FxApi.searchBillDetails. initData makes the status bar translucent, resizes the toolbar
 * container and starts the first load. It reads view fields that
 * FxWithdrawInfoRecodActivity_ViewBinding assigns, so binding has to happen first. Three states
 * (loading, network error, content) are switched by toggling the visibility of layoutLoading,
 * layoutNetworkErr and svWithdraw, and tapping the error layout repeats the load. The loaded bean
 * is kept in orderDetail so a later tap on the trade number can open its block explorer link.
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
import com.ralvovel.xwallet.api.FxApi;
import com.ralvovel.xwallet.api.MiningErrorCallback;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.OrderDetailBean;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.ui.webview.WebViewLauncher;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.DateFormatUtils;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.DensityUtils;
import com.ralvovel.xwallet.utils.MaskUtils;
import com.ralvovel.xwallet.utils.StatusBarUtils;
import com.ralvovel.xwallet.view.TranslucentScrollView;

import network.http.client.core.result.ApiResponse;

/**
 * 提币明细
 */
public class FxWithdrawInfoRecodActivity extends BaseAppCompatActivity implements TranslucentScrollView.OnScrollChangedListener {
    TextView tvNumber;
    TextView tvMoney;
    TextView tvType;
    TextView tvCurrency;
    TextView tvCoinAddress;
    TextView tvState;
    TextView tvSum;
    TextView tvFee;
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
    TextView tvTradeNo;
    TextView tvRemarks;
    TextView tvRemarksTitle;

    /**
     * Pixel height of a 255dp header, set in initData and read with toolbarHeight in
     * onScrollChanged2.
     */
    private float headerHeight;
    /**
     * Pixel height of the toolbar area, 44dp plus the status bar height, matching the height given
     * to rlWithdrawToolbar.
     */
    private float toolbarHeight;
    /**
     * Read once from the intent and reused by every load, including retries from the error layout.
     */
    private String orderId;
    /**
     * Assigned only by a successful load and read by onViewClicked.
     */
    OrderDetailBean orderDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fx_withdraw_info_recod;
    }

    @Override
    protected void initView() {

    }

    /**
     * Returns false because initData makes the status bar translucent itself instead.
     */
    @Override
    public boolean isShowStatusBarColor() {
        return false;
    }

    /**
     * Returns false because this layout supplies its own toolbar inside rlWithdrawToolbar.
     */
    @Override
    public boolean isShowToolBar() {
        return false;
    }

    /**
     * Receives svWithdraw's scroll events once initData registers the activity. Only the current
     * scrollY matters, so a scroll back to exactly 0 restores the title and icon.
     */
    @Override
    public void onScrollChanged2(ScrollView scrollView, int x, int y, int oldx, int oldy) {
        float scrollY = scrollView.getScrollY();
        // Title and back icon are only shown while the content is scrolled to the top
        if (scrollY == 0) {
            tvTitle.setVisibility(View.VISIBLE);
            toolbar.setNavigationIcon(R.drawable.cheques_info_recod_bg);
        } else {
            tvTitle.setVisibility(View.GONE);
            toolbar.setNavigationIcon(null);
        }
        float scrollViewMax = headerHeight - toolbarHeight;
        float scaleValue = (float) Math.max((scrollViewMax - (float) scrollY) / scrollViewMax, 0f);
    }

    @Override
    protected void initData() {
        // Registered before any load, so scrolling works as soon as the content becomes visible.
        svWithdraw.setOnScrollChangedListener(this);
        // Initial icon matches the scrolled-to-top state that onScrollChanged2 restores.
        toolbar.setNavigationIcon(R.drawable.cheques_info_recod_bg);
        tvTitle.setText(R.string.fx_withdraw_info_recod_title);
        // Null if the extra is absent. The value is passed unchanged to searchBillDetails.
        orderId = getIntent().getStringExtra("orderId");

        // Only the loading layout is visible while the request runs. The three views are always
        // set together so exactly one state shows.
        layoutLoading.setVisibility(View.VISIBLE);
        layoutNetworkErr.setVisibility(View.GONE);
        svWithdraw.setVisibility(View.GONE);
        loadOrderDetail();
        // Retry resets to the loading state before requesting again, the same sequence as the
        // first load.
        layoutNetworkErr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layoutLoading.setVisibility(View.VISIBLE);
                layoutNetworkErr.setVisibility(View.GONE);
                svWithdraw.setVisibility(View.GONE);
                loadOrderDetail();
            }
        });
        // With a translucent status bar the content starts under it, so the toolbar container is
        // made taller by the status bar height. For example, at density 3 that is 44dp = 132px
        // plus a 72px status bar, 204px in all.
        StatusBarUtils.setTranslucent(this, null);
        ViewGroup.LayoutParams params = rlWithdrawToolbar.getLayoutParams();
        params.height = DensityUtils.dp2px(this, 44.0F) + StatusBarUtils.getStatusBarHeight(this);
        rlWithdrawToolbar.setLayoutParams(params);
        headerHeight = DensityUtils.dp2px(this, 255.0F);
        toolbarHeight = DensityUtils.dp2px(this, 44.0F) + StatusBarUtils.getStatusBarHeight(this);
        // The back arrow closes this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Requests the order and fills the views from the callback. On error the error layout is
     * shown. On success every field is written and then the content is revealed, so partly filled
     * views are never visible.
     */
    public void loadOrderDetail() {
        FxApi.searchBillDetails(orderId, new MiningErrorCallback<ApiResponse<OrderDetailBean>>(FxWithdrawInfoRecodActivity.this) {
            @Override
            public void onError(int code, String message) {
                // Keeps the base callback's handling, then logs the message, records the code and
                // switches to the error state.
                super.onError(code, message);
                DebugLogger.logInfo(message);
                ErrorConfig.setResultInfo(code);
                layoutLoading.setVisibility(View.GONE);
                layoutNetworkErr.setVisibility(View.VISIBLE);
                svWithdraw.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(ApiResponse<OrderDetailBean> result) {
                orderDetail = result.data;
                // Amount is shown as an outgoing value with a leading minus and the unit. For
                // example, if toPlainString6 gives "1.5" and the unit is "ABC", the text is "-1.5
                // ABC".
                tvNumber.setText("-" + AmountFormatter.toPlainString6(orderDetail.getCurrencyMoney()) + " " + orderDetail.getCurrencyUnit());
                tvCurrency.setText(orderDetail.getCurrencyUnit());
                // Masked card number followed by a fixed suffix string.
                tvType.setText(MaskUtils.maskCardNumber(orderDetail.getCardNum()) + getString(R.string.fx_withdraw_info_recod_type));
                tvCoinAddress.setText(orderDetail.getAddress());
                // A null or empty transaction id hides its row, title and divider instead of
                // showing a blank value.
                if (TextUtils.isEmpty(orderDetail.getTransactionId())) {
                    vOrderLien.setVisibility(View.GONE);
                    tvOrder.setVisibility(View.GONE);
                    tvOrderTitle.setVisibility(View.GONE);
                } else {
                    tvOrder.setText(orderDetail.getTransactionId());
                }
                tvTimer.setText(DateFormatUtils.formatDateTime(orderDetail.getDt()));
                // Status codes 0 to 6 each pick a string. Any other code leaves tvStatus with its
                // layout text. Only code 6 reveals the remarks row, showing "-" when refund info
                // is empty.
                switch (orderDetail.getStatus()) {
                    case 0:
                        tvStatus.setText(R.string.fx_withdraw_info_recod_status_4);
                        break;
                    case 1:
                        tvStatus.setText(R.string.activities_bill_status_2);
                        break;
                    case 2:
                        tvStatus.setText(R.string.fx_withdraw_info_recod_status);
                        break;
                    case 3:
                        tvStatus.setText(R.string.fx_withdraw_info_recod_status_2);
                        break;
                    case 4:
                        tvStatus.setText(R.string.fx_withdraw_info_recod_status_3);
                        break;
                    case 5:
                        tvStatus.setText(R.string.cheques_info_recod_status_2);
                        break;
                    case 6:
                        tvStatus.setText(R.string.activities_bill_status);
                        if (TextUtils.isEmpty(orderDetail.getRefundInfo())) {
                            tvRemarks.setText("-");
                        } else {
                            tvRemarks.setText(orderDetail.getRefundInfo());
                        }
                        tvRemarksTitle.setVisibility(View.VISIBLE);
                        tvRemarks.setVisibility(View.VISIBLE);
                        break;
                }
                tvFee.setText(AmountFormatter.toPlainString6(orderDetail.getTipAmount()) + " " + orderDetail.getCurrencyUnit());
                tvSum.setText(AmountFormatter.toPlainString6(orderDetail.getCurrencyAmount()) + " " + orderDetail.getCurrencyUnit());
                // "-" stands in for an empty trade number, so the clickable row is never blank.
                if (TextUtils.isEmpty(orderDetail.getTradeNo())) {
                    tvTradeNo.setText("-");
                } else {
                    tvTradeNo.setText(orderDetail.getTradeNo());
                }
                // Content is shown only after all fields above are set.
                layoutLoading.setVisibility(View.GONE);
                layoutNetworkErr.setVisibility(View.GONE);
                svWithdraw.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Bound to taps on tvTradeNo. It opens the block explorer URL in a web view with a blank title
     * and does nothing when the URL is empty. It reads orderDetail, which only a successful load
     * sets.
     */
    public void onViewClicked() {
        if (!TextUtils.isEmpty(orderDetail.getBlockExplorer())) {
            WebViewLauncher.openWebView(this, orderDetail.getBlockExplorer(), " ");
        }
    }
}
