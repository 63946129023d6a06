/*
 * Shows the details of one order, fetched with the id from the launching intent's "orderId" extra,
 * under a translucent status bar and a custom toolbar. initData shows the loading view, starts
 * loadOrderDetail, and wires the network-error view to retry the same request. The request
 * callback either fills the text views and swaps loading for the scroll content, or shows the
 * error view on failure. Scroll events from the TranslucentScrollView show or hide the title and
 * navigation icon depending on whether the content sits at the top.
 * RechargeInfoRecodActivity_ViewBinding fills the view fields, which initData and initView
 * dereference directly.
 */
package com.ralvovel.xwallet.ui.my;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

/**
 * Implements the scroll listener so that initData can register this activity on svRecharge.
 */
public class RechargeInfoRecodActivity extends BaseAppCompatActivity implements TranslucentScrollView.OnScrollChangedListener {
    TextView tvNumber;
    TextView tvMoney;
    TextView tvType;
    TextView tvCurrency;
    TextView tvCoinAddress;
    TextView tvState;//状态
    TextView tvTimer;
    TextView tvOrder;//交易编号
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
    TextView tvStatusNum;
    private String orderId;
    TextView tvMsg;
    TextView tvMessage;
    View vLienMessage;
    LinearLayout llConvertFrom;
    TextView tvConvertFrom;
    LinearLayout llMsg;
    LinearLayout llTransactionId;
    TextView tvOrderId;
    LinearLayout llOrderId;
    LinearLayout llTrade;
    LinearLayout llRemark;
    TextView tvRemark;
    /**
     * Pixel heights set in initData. Their difference is the scroll range in onScrollChanged2.
     */
    private float expandedHeight;
    private float collapsedHeight;
    /**
     * Type from the last successful response. The value 1 keeps the layout's titles for the
     * address and order rows; any other value replaces both titles.
     */
    private int orderType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_info_recod;
    }

    @Override
    public boolean isShowToolBar() {
        return false;
    }

    @Override
    public boolean isShowStatusBarColor() {
        return false;
    }

    /**
     * The loading state is shown before the request starts, so whichever callback arrives replaces
     * it. The retry listener resets the same three views before calling loadOrderDetail again.
     */
    @Override
    protected void initData() {
        svRecharge.setOnScrollChangedListener(this);
        toolbar.setNavigationIcon(R.drawable.cheques_info_recod_bg);
        tvTitle.setText(R.string.recharge_info_recod_title);
        // This is null if the extra is absent, and it is passed to the request unchanged.
        orderId = getIntent().getStringExtra("orderId");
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
        StatusBarUtils.setTranslucentStatusBar(this, null);
        ViewGroup.LayoutParams layoutParams = rlRechargeToolbar.getLayoutParams();
        // The toolbar container is 44dp plus the status bar height, because the translucent status
        // bar lets content draw beneath it. For example, 44dp at density 3 is 132px; with a 72px
        // status bar the total is 204px.
        layoutParams.height = DensityUtils.dpToPx(this, 44.0F) + StatusBarUtils.getStatusBarHeight(this);
        rlRechargeToolbar.setLayoutParams(layoutParams);
        // expandedHeight is 255dp, and collapsedHeight repeats the toolbar sum. With the numbers
        // above, that is 765 - 204 = 561px of scroll range.
        expandedHeight = DensityUtils.dpToPx(this, 255.0F);
        collapsedHeight = DensityUtils.dpToPx(this, 44.0F) + StatusBarUtils.getStatusBarHeight(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RechargeInfoRecodActivity.this.finish();
            }
        });
    }

    @Override
    protected void initView() {
        // The convert-from row starts hidden and is shown only when a response carries a non-empty
        // app name.
        llConvertFrom.setVisibility(View.GONE);
    }

    /**
     * Each call issues a new request. Its callbacks update the views with no check for an earlier
     * request still in flight.
     */
    public void loadOrderDetail() {
        ServerApi.findOrderDetail(orderId, new ErrorHandlingCallback<ApiResponse<OrderDetailBean>>(this) {
            @Override
            public void onSuccess(ApiResponse<OrderDetailBean> response) {
                OrderDetailBean orderDetailBean = response.data;
                if (TextUtils.isEmpty(orderDetailBean.getRemark())) {
                    llRemark.setVisibility(View.GONE);
                } else {
                    llRemark.setVisibility(View.VISIBLE);
                    tvRemark.setText(orderDetailBean.getRemark());
                }
                // The amount gets a leading "+", is formatted with
                // AmountFormatter.formatEightDigits, and is followed by the currency unit. The
                // legal amount below uses formatTwoDigits with its own unit.
                tvNumber.setText("+" + AmountFormatter.formatEightDigits(orderDetailBean.getCurrencyMoney()) + " " + orderDetailBean.getCurrencyUnit());
                tvMoney.setText(AmountFormatter.formatTwoDigits(orderDetailBean.getLegalMoney()) + " " + orderDetailBean.getLegalUnit());
                tvCurrency.setText(orderDetailBean.getCurrencyUnit());
                // The message label, value and line are made visible only when
                // getIsDisplayMessage() is 1; otherwise they keep their layout visibility. An
                // empty message shows "-".
                if (orderDetailBean.getIsDisplayMessage() == 1) {
                    tvMsg.setVisibility(View.VISIBLE);
                    tvMessage.setVisibility(View.VISIBLE);
                    vLienMessage.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(orderDetailBean.getMessage())) {
                        tvMessage.setText("-");
                    } else {
                        tvMessage.setText(orderDetailBean.getMessage());
                    }
                }
                // The label text is set whether or not it is visible. messageType 1 picks one
                // string, and every other value picks the other.
                if (orderDetailBean.getMessageType() == 1) {
                    tvMsg.setText(getString(R.string.news_address_many_get_message));
                } else {
                    tvMsg.setText(getString(R.string.news_address_many_get_message_3));
                }
                orderType = response.data.getType();
                // Both branches set tvType the same way; only a type other than 1 replaces the
                // address and order titles.
                if (orderType == 1) {
                    tvType.setText(orderDetailBean.getCardAppInfo());
                } else {
                    tvCoinAddressTitle.setText(R.string.give_info_recod_coin_address);
                    tvOrderTitle.setText(R.string.give_info_recod_order);
                    tvType.setText(orderDetailBean.getCardAppInfo());
                }
                // An empty address or transaction id hides the value, its title and its line view
                // together. The non-empty branches never set these back to visible, so they rely
                // on the layout's initial state.
                if (TextUtils.isEmpty(orderDetailBean.getAddress())) {
                    tvCoinAddress.setVisibility(View.GONE);
                    tvCoinAddressTitle.setVisibility(View.GONE);
                    vCoinAddressLien.setVisibility(View.GONE);
                } else {
                    tvCoinAddress.setText(orderDetailBean.getAddress());
                }
                if (TextUtils.isEmpty(orderDetailBean.getTransactionId())) {
                    tvOrder.setVisibility(View.GONE);
                    tvOrderTitle.setVisibility(View.GONE);
                    vOrderLien.setVisibility(View.GONE);
                } else {
                    tvOrder.setText(orderDetailBean.getTransactionId());
                }
                if (TextUtils.isEmpty(orderDetailBean.getTradeNo())) {
                    tvTradeNo.setText("-");
                } else {
                    tvTradeNo.setText(orderDetailBean.getTradeNo());
                }
                tvTimer.setText(DateFormatUtils.formatDateTime(orderDetailBean.getDt()));
                // Status 3 also shows confirmations as blockConfirmed/needConfirmed; for example,
                // 2 and 6 give "2/6". A status outside 0–3 leaves tvStatus unchanged.
                switch (orderDetailBean.getStatus()) {
                    case 0:
                        tvStatus.setText(R.string.activities_bill_status_2);
                        break;
                    case 1:
                        tvStatus.setText(R.string.activities_bill_status_3);
                        break;
                    case 2:
                        tvStatus.setText(R.string.activities_bill_status);
                        break;
                    case 3:
                        tvStatus.setText(getResources().getString(R.string.recharge_info_recod_status));
                        tvStatusNum.setText(orderDetailBean.getBlockConfirmedCount() + "/" + orderDetailBean.getNeedConfirmedCount());
                        break;
                }
                // The trade row is hidden by default and shown only on the app-name path. On that
                // path tvTradeNo is overwritten with the transaction id instead of the trade
                // number set above, and the order-id row replaces the message and transaction-id
                // rows.
                llTrade.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(response.data.getAppName())) {
                    llConvertFrom.setVisibility(View.VISIBLE);
                    llOrderId.setVisibility(View.VISIBLE);
                    llMsg.setVisibility(View.GONE);
                    llTransactionId.setVisibility(View.GONE);
                    tvConvertFrom.setText(response.data.getAppName());
                    tvOrderId.setText(response.data.getOrderId());
                    tvTradeNo.setText(response.data.getTransactionId());
                    llTrade.setVisibility(View.VISIBLE);
                }
                // The content appears only after every field above has been filled.
                layoutLoading.setVisibility(View.GONE);
                layoutNetworkErr.setVisibility(View.GONE);
                svRecharge.setVisibility(View.VISIBLE);
            }

            // Runs the base handler first, then logs the message, passes the code to ErrorConfig
            // and swaps to the error view. Tapping that view re-runs the request.
            @Override
            public void onError(int errorNo, String errorMsg) {
                super.onError(errorNo, errorMsg);
                DebugLogger.logInfo(errorMsg);
                ErrorConfig.setResultInfo(errorNo);
                layoutLoading.setVisibility(View.GONE);
                layoutNetworkErr.setVisibility(View.VISIBLE);
                svRecharge.setVisibility(View.GONE);
            }

        });
    }

    /**
     * Reads the scroll view's current scrollY rather than the t argument. Only exactly 0 counts as
     * the top, where the title and navigation icon show; any other offset hides both.
     */
    @Override
    public void onScrollChanged2(ScrollView scrollView, int l, int t, int oldl, int oldt) {
        float distance = scrollView.getScrollY();
        if (distance == 0) {
            tvTitle.setVisibility(View.VISIBLE);
            toolbar.setNavigationIcon(R.drawable.cheques_info_recod_bg);
        } else {
            tvTitle.setVisibility(View.GONE);
            toolbar.setNavigationIcon(null);
        }
        float maxScroll = expandedHeight - collapsedHeight;
        float alpha = Math.max((maxScroll - distance) / maxScroll, 0);
    }
}
