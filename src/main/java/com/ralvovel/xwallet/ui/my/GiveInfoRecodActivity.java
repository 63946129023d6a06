/*
 * Shows the details of one order, fetched by the "orderId" intent extra through
 * ServerApi.findOrderDetail. Loading, error and content are switched by the visibility of
 * layoutLoading, layoutNetworkErr and svRecharge, and tapping the error layout retries. initData
 * sets up a translucent status bar, a taller toolbar container and scroll-driven title hiding. The
 * result is shown as an incoming amount with its legal-currency value. Address and transaction
 * rows are hidden when empty, the order type picks the row titles, and only status codes 0 and 1
 * get a status text.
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

public class GiveInfoRecodActivity extends BaseAppCompatActivity implements TranslucentScrollView.OnScrollChangedListener {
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
    View vCoinAddressLien;
    View vOrderLien;
    TextView tvOrderTitle;
    TextView tvTitle;
    Toolbar toolbar;
    RelativeLayout rlRechargeToolbar;
    TextView tvTradeNo;

    /**
     * Pixel height of a 255dp header, set in initData and read with toolbarHeight in
     * onScrollChanged2.
     */
    private float headerHeight;
    /**
     * 44dp plus the status bar height, the same height given to rlRechargeToolbar.
     */
    private float toolbarHeight;
    /**
     * Read once from the intent and reused by retries.
     */
    private String orderId;
    /**
     * Overwritten by each successful load and read only inside that callback.
     */
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_give_info_recod;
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
        // Scroll listener and initial icon are set before loading, matching the scrolled-to-top
        // state.
        svRecharge.setOnScrollChangedListener(this);
        toolbar.setNavigationIcon(R.drawable.cheques_info_recod_bg);
        tvTitle.setText(R.string.give_info_recod_title);
        orderId = getIntent().getStringExtra("orderId");

        // Only the loading layout shows while the request is in flight.
        layoutLoading.setVisibility(View.VISIBLE);
        layoutNetworkErr.setVisibility(View.GONE);
        svRecharge.setVisibility(View.GONE);
        loadOrderDetail();
        // Retry returns to the loading state and repeats the same request with the stored orderId.
        layoutNetworkErr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layoutLoading.setVisibility(View.VISIBLE);
                layoutNetworkErr.setVisibility(View.GONE);
                svRecharge.setVisibility(View.GONE);
                loadOrderDetail();
            }
        });
        // The toolbar container grows by the status bar height so its content sits below the
        // translucent status bar.
        StatusBarUtils.setTranslucent(this, null);
        ViewGroup.LayoutParams params = rlRechargeToolbar.getLayoutParams();
        params.height = DensityUtils.dp2px(this, 44.0F) + StatusBarUtils.getStatusBarHeight(this);
        rlRechargeToolbar.setLayoutParams(params);
        headerHeight = DensityUtils.dp2px(this, 255.0F);
        toolbarHeight = DensityUtils.dp2px(this, 44.0F) + StatusBarUtils.getStatusBarHeight(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    /**
     * On error the error layout is shown. On success every view is filled before the content is
     * made visible.
     */
    public void loadOrderDetail(){
        ServerApi.findOrderDetail(orderId, new ErrorHandlingCallback<ApiResponse<OrderDetailBean>>(GiveInfoRecodActivity.this) {
            @Override
            public void onError(int code, String message) {
                // Keeps the base callback's handling, then logs, records the code and shows the
                // error state.
                super.onError(code, message);
                DebugLogger.logInfo(message);
                ErrorConfig.setResultInfo(code);
                layoutLoading.setVisibility(View.GONE);
                layoutNetworkErr.setVisibility(View.VISIBLE);
                svRecharge.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(ApiResponse<OrderDetailBean> result) {
                OrderDetailBean data = result.data;
                // Incoming amount gets a leading plus. For example, if toPlainString6 gives "2"
                // and the unit is "ABC", the text is "+2 ABC".
                tvNumber.setText("+" + AmountFormatter.toPlainString6(data.getCurrencyMoney()) + " " + data.getCurrencyUnit());
                // The legal-currency value is formatted separately and followed by its own unit.
                tvMoney.setText(AmountFormatter.formatTwoDigits(data.getLegalMoney()) + " " + data.getLegalUnit());
                tvCurrency.setText(data.getCurrencyUnit());
                type = result.data.getType();
                // For types other than 1, fixed texts go into the address and order titles.
                if (type == 1) {
                    // tvType gets the card app info in both branches. Type 1 keeps the titles
                    // defined in the layout.
                    tvType.setText(data.getCardAppInfo());
                } else {
                    tvCoinAddressTitle.setText(R.string.give_info_recod_coin_address);
                    tvOrderTitle.setText(R.string.give_info_recod_order);
                    tvType.setText(data.getCardAppInfo());
                }
                // A null or empty address hides the address value, its title and divider.
                if (TextUtils.isEmpty(data.getAddress())) {
                    tvCoinAddress.setVisibility(View.GONE);
                    tvCoinAddressTitle.setVisibility(View.GONE);
                    vCoinAddressLien.setVisibility(View.GONE);
                } else {
                    tvCoinAddress.setText(data.getAddress());
                }
                // A missing transaction id likewise hides its row, title and divider.
                if (TextUtils.isEmpty(data.getTransactionId())) {
                    tvOrder.setVisibility(View.GONE);
                    tvOrderTitle.setVisibility(View.GONE);
                    vOrderLien.setVisibility(View.GONE);
                } else {
                    tvOrder.setText(data.getTransactionId());
                }
                // "-" is used when the trade number is empty.
                if (TextUtils.isEmpty(data.getTradeNo())) {
                    tvTradeNo.setText("-");
                } else {
                    tvTradeNo.setText(data.getTradeNo());
                }
                tvTimer.setText(DateFormatUtils.formatDateTime(data.getDt()));

                // Only codes 0 and 1 set a status text. Other codes leave tvStatus as the layout
                // defines it.
                switch (data.getStatus()) {
                    case 0:
                        tvStatus.setText(R.string.activities_bill_status);
                        break;
                    case 1:
                        tvStatus.setText(R.string.activities_bill_status_3);
                        break;
                }
                layoutLoading.setVisibility(View.GONE);
                layoutNetworkErr.setVisibility(View.GONE);
                svRecharge.setVisibility(View.VISIBLE);
            }
        });
    }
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
}
