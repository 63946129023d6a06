/*
 * Shows the details of one order, fetched with the orderId intent extra, under a transparent
 * status bar and the screen's own toolbar. initData wires the views and calls loadOrderDetail
 * while only the loading layout shows. The callback then shows either the filled scroll view or
 * the network-error layout, and tapping the error layout repeats the same request. Address and
 * transaction-id rows are hidden when empty. Scrolling away from the top hides the title and the
 * back icon.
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
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.OrderDetailBean;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.api.FxApi;
import com.ralvovel.xwallet.api.MiningErrorCallback;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.DateFormatUtils;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.DensityUtils;
import com.ralvovel.xwallet.utils.MaskUtils;
import com.ralvovel.xwallet.utils.StatusBarUtils;
import com.ralvovel.xwallet.view.TranslucentScrollView;

import network.http.client.core.result.ApiResponse;

public class XemRechargeInfoRecodActivity extends BaseAppCompatActivity implements TranslucentScrollView.OnScrollChangedListener {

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
    TextView tvTradeNo;

    /**
     * orderType is stored from the response. collapsedHeight and expandedHeight are pixel heights
     * set in initData and read in onScrollChanged2.
     */
    private int orderType;
    private String orderId;
    private float collapsedHeight;
    private float expandedHeight;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_xem_recharge_info_recod;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // The scroll listener is registered before any data loads, so onScrollChanged2 may run
        // while the content is still hidden.
        svRecharge.setOnScrollChangedListener(this);
        toolbar.setNavigationIcon(R.drawable.ic_nav_back);
        tvTitle.setText(R.string.order_detail);
        orderId = getIntent().getStringExtra("orderId");
        // Loading, error and content views are switched as a group so exactly one is visible. The
        // retry listener and both callbacks follow the same rule.
        layoutLoading.setVisibility(View.VISIBLE);
        layoutNetworkErr.setVisibility(View.GONE);
        svRecharge.setVisibility(View.GONE);
        loadOrderDetail();
        layoutNetworkErr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutLoading.setVisibility(View.VISIBLE);
                layoutNetworkErr.setVisibility(View.GONE);
                svRecharge.setVisibility(View.GONE);
                loadOrderDetail();
            }
        });
        // The toolbar container's height is 44dp of toolbar plus the status-bar height, since the
        // status bar is transparent above it.
        StatusBarUtils.setTransparentStatusBar(this, null);
        ViewGroup.LayoutParams params = rlRechargeToolbar.getLayoutParams();
        params.height = DensityUtils.dp2px(this, 44) + StatusBarUtils.getStatusBarHeight(this);
        rlRechargeToolbar.setLayoutParams(params);
        // Expanded height is 255dp. The collapsed height uses the same formula as the toolbar
        // container above.
        expandedHeight = DensityUtils.dp2px(this, 255);
        collapsedHeight = DensityUtils.dp2px(this, 44) + StatusBarUtils.getStatusBarHeight(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void loadOrderDetail() {
        // Both callbacks only change views. A failed request leaves the old field values in place
        // until a retry succeeds.
        FxApi.searchBillDetails(orderId, new MiningErrorCallback<ApiResponse<OrderDetailBean>>(XemRechargeInfoRecodActivity.this) {
            @Override
            public void onError(int errorCode, String desc) {
                super.onError(errorCode, desc);
                DebugLogger.logInfo(desc);
                ErrorConfig.setResultInfo(errorCode);
                layoutLoading.setVisibility(View.GONE);
                layoutNetworkErr.setVisibility(View.VISIBLE);
                svRecharge.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(ApiResponse<OrderDetailBean> v) {
                OrderDetailBean data = v.data;
                // The amount always gets a leading "+", then the eight-digit formatted value, a
                // space and the currency unit.
                tvNumber.setText("+" + AmountFormatter.formatEightDigits(data.getCurrencyMoney()) + " " + data.getCurrencyUnit());
                tvCurrency.setText(data.getCurrencyUnit());
                orderType = v.data.getType();
                // The card number is masked by MaskUtils before the card label string is appended.
                tvType.setText(MaskUtils.maskCardNumber(data.getCardNum()) + getString(R.string.str_money_card));
                // An empty address, or an empty transaction id, hides the value, its title and its
                // divider line together, so no blank row is left.
                if (!TextUtils.isEmpty(data.getAddress())) {
                    tvCoinAddress.setText(data.getAddress());
                } else {
                    tvCoinAddress.setVisibility(View.GONE);
                    tvCoinAddressTitle.setVisibility(View.GONE);
                    vCoinAddressLien.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(data.getTransactionId())) {
                    tvOrder.setText(data.getTransactionId());
                } else {
                    tvOrder.setVisibility(View.GONE);
                    tvOrderTitle.setVisibility(View.GONE);
                    vOrderLien.setVisibility(View.GONE);
                }
                // An empty chain hash shows "-" instead of hiding the row.
                if (TextUtils.isEmpty(data.getChainTxHash())){
                    tvTradeNo.setText("-");
                }else {
                    tvTradeNo.setText(data.getChainTxHash());
                }
                tvTimer.setText(DateFormatUtils.formatDateTime(data.getDt()));
                // The status text is always the recharge-success string, whatever the order data
                // holds.
                tvStatus.setText(R.string.recharge_success);
                layoutLoading.setVisibility(View.GONE);
                layoutNetworkErr.setVisibility(View.GONE);
                svRecharge.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * Both return false to the base activity's status-bar-colour and toolbar switches, because
     * this screen supplies its own toolbar in rlRechargeToolbar.
     */
    @Override
    public boolean isShowStatusBarColor() {
        return false;
    }

    @Override
    public boolean isShowToolBar() {
        return false;
    }

    @Override
    public void onScrollChanged2(ScrollView scrollView, int l, int t, int oldl, int oldt) {
        // Reads the position from the view itself. Title and back icon show only at exactly 0, so
        // even a one-pixel scroll hides both.
        float scrollY = scrollView.getScrollY();
        if (scrollY == 0) {
            tvTitle.setVisibility(View.VISIBLE);
            toolbar.setNavigationIcon(R.drawable.ic_nav_back);
        } else {
            tvTitle.setVisibility(View.GONE);
            toolbar.setNavigationIcon(null);
        }
        // headerHeight is the part of the header that collapses. For example, if expandedHeight is
        // 510 and collapsedHeight is 138, it is 372. A scrollY of 186 then gives a ratio of 0.5,
        // and a scrollY of 400 gives a negative value clamped to 0.
        float headerHeight = expandedHeight - collapsedHeight;
        float ratio = (float) Math.max((headerHeight - scrollY) / headerHeight, 0);
    }
}
