/*
 * Shows the details of one consumption order. It reads an order id from the launching intent,
 * fetches the order from the server, and fills the screen's text views with the store, amount,
 * fee, rate, status and time fields. The screen switches among three exclusive states: a loading
 * layout, a network error layout, and the scroll view holding the content. Tapping the error
 * layout re-runs the same request. The screen draws its own toolbar under a transparent status
 * bar, and hides the title and back icon once the content is scrolled away from the top.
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

public class ConsumeInfoRecodActivity extends BaseAppCompatActivity implements TranslucentScrollView.OnScrollChangedListener {
    TextView tvStoreName;
    TextView tvAddress;
    TextView tvNumber;
    TextView tvMoney;
    TextView tvType;
    TextView tvCurrency;
    TextView tvPayment;
    TextView tvDescription;
    TextView tvTimer;
    TextView tvOrder;
    View layoutLoading;
    View layoutNetworkErr;
    TranslucentScrollView svConsunme;
    TextView tvTax;
    TextView tvService;
    TextView tvExchangeRate;
    TextView tvGoodsAmount;
    TextView tvMerchantOrder;
    TextView tvTitle;
    Toolbar toolbar;
    RelativeLayout rlConsumeToolbar;
    TextView tvStatus;
    TextView tvTotal;
    // header 高度
    private float headerHeight;
    // toolbar 高度
    private float toolbarHeight;
    //orderId
    private String orderId;
    // 类型
    private int type;

    /**
     * The binding class looks up its ids in this layout, so every bound id must exist in it.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_consume_info_recod;
    }

    @Override
    protected void initData() {
        svConsunme.setOnScrollChangedListener(this);
        toolbar.setNavigationIcon(R.drawable.icon_toolbar_back);
        tvTitle.setText(getString(R.string.txt_consume_toolbar_title));
        // The caller must put the order id under the key orderId. It is sent to the server
        // unchanged, both on the first load and on every retry.
        orderId = getIntent().getStringExtra("orderId");
        // Starts in the loading state, with the error layout and the content hidden, before the
        // request goes out.
        layoutLoading.setVisibility(View.VISIBLE);
        layoutNetworkErr.setVisibility(View.GONE);
        svConsunme.setVisibility(View.GONE);
        loadOrderDetail();
        // A retry resets to the loading state and sends the same request with the same orderId.
        layoutNetworkErr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutLoading.setVisibility(View.VISIBLE);
                layoutNetworkErr.setVisibility(View.GONE);
                svConsunme.setVisibility(View.GONE);
                loadOrderDetail();
            }
        });

        // With the status bar transparent, the custom toolbar is made taller by the status bar
        // height so that its 44dp of content sits below the bar. For example, at density 3 with a
        // 72px status bar, the height is 132 + 72 = 204px.
        StatusBarUtils.setTransparentStatusBar(this, null);
        ViewGroup.LayoutParams layoutParams = rlConsumeToolbar.getLayoutParams();
        layoutParams.height = DensityUtils.dip2px(this, 44.0F) + StatusBarUtils.getStatusBarHeight(this);
        rlConsumeToolbar.setLayoutParams(layoutParams);
        // Both heights are kept in pixels for the scroll handler. The header is taken as 255dp,
        // and the toolbar height repeats the value just set on the layout.
        headerHeight = DensityUtils.dip2px(this, 255.0F);
        toolbarHeight = DensityUtils.dip2px(this, 44.0F) + StatusBarUtils.getStatusBarHeight(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initView() {

    }

    /**
     * Requests the order for orderId, then either fills the detail views and shows the content, or
     * shows the error layout. Either way, exactly one of the three state views ends up visible.
     */
    public void loadOrderDetail() {
        ServerApi.findOrderDetail(orderId, new ErrorHandlingCallback<ApiResponse<OrderDetailBean>>(this) {
            @Override
            public void onSuccess(ApiResponse<OrderDetailBean> response) {
                // response.data is used directly, so a success response must carry the order.
                OrderDetailBean orderDetailBean = response.data;
                tvStoreName.setText(orderDetailBean.getStoreName());
                tvAddress.setText(orderDetailBean.getStoreAddress());
                // The coin amount is shown with a leading minus and followed by its currency unit.
                // For example, an amount of 0.5 displays as -0.5 plus the unit from the order.
                tvNumber.setText("-" + AmountFormatter.toPlainString8(orderDetailBean.getCurrencyMoney()) + " " + orderDetailBean.getCurrencyUnit());
                // tvMoney and tvTotal both show the same total legal-money amount with its unit.
                tvMoney.setText(AmountFormatter.formatTwoDigits(orderDetailBean.getTotalLegalMoney()) + " " + orderDetailBean.getLegalUnit());
                tvTotal.setText(AmountFormatter.formatTwoDigits(orderDetailBean.getTotalLegalMoney()) + " " + orderDetailBean.getLegalUnit());
                tvCurrency.setText(orderDetailBean.getCurrencyUnit());
                ConsumeInfoRecodActivity.this.type = response.data.getType();
                tvType.setText(orderDetailBean.getCardAppInfo());
                if (TextUtils.isEmpty(orderDetailBean.getDescription())) {
                    tvDescription.setText(R.string.txt_un_remark);
                } else {
                    tvDescription.setText(orderDetailBean.getDescription());
                }
                // Status codes 0, 1 and 2 map to pending, success and failed. Any other value
                // leaves tvStatus as the layout set it.
                switch (orderDetailBean.getStatus()) {
                    case 0:
                        tvStatus.setText(R.string.txt_pending);
                        break;
                    case 1:
                        tvStatus.setText(R.string.txt_success);
                        break;
                    case 2:
                        tvStatus.setText(R.string.txt_failed);
                        break;
                }
                tvOrder.setText(orderDetailBean.getTransactionId());
                tvTimer.setText(DateFormatUtils.formatDateTime(orderDetailBean.getDt()));
                // Fee rates arrive as fractions and are multiplied by 100 for display. A rate of
                // 0.015 becomes 1.5, is formatted to two digits, and is followed by %=, the fee
                // amount and the legal unit. The service fee line below is built the same way.
                tvTax.setText(AmountFormatter.formatTwoDigits(orderDetailBean.getConsumeFeeRate() * 100.0) + "%" + "="
                        + AmountFormatter.formatTwoDigits(orderDetailBean.getConsumeFeeMoney()) + " " + orderDetailBean.getLegalUnit());
                tvService.setText(AmountFormatter.formatTwoDigits(orderDetailBean.getServiceFeeRate() * 100.0) + "%" + "="
                        + AmountFormatter.formatTwoDigits(orderDetailBean.getServiceFeeMoney()) + " " + orderDetailBean.getLegalUnit());
                // Shows the legal-money value of one coin unit, using ≈ because the rate is shown
                // only to two digits.
                tvExchangeRate.setText("1" + orderDetailBean.getCurrencyUnit() + "≈" + AmountFormatter.formatTwoDigits(orderDetailBean.getExchangeRate()) + " " + orderDetailBean.getLegalUnit());
                tvGoodsAmount.setText(AmountFormatter.formatTwoDigits(orderDetailBean.getLegalMoney()) + " " + orderDetailBean.getLegalUnit());
                tvMerchantOrder.setText(orderDetailBean.getMerchantOrderNo());
                layoutLoading.setVisibility(View.GONE);
                layoutNetworkErr.setVisibility(View.GONE);
                svConsunme.setVisibility(View.VISIBLE);
            }

            // super.onError runs first for the shared error handling. Then the message is logged
            // and the code is recorded, before the error layout replaces the loading view.
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                DebugLogger.logInfo(msg);
                ErrorConfig.setResultInfo(code);
                layoutLoading.setVisibility(View.GONE);
                layoutNetworkErr.setVisibility(View.VISIBLE);
                svConsunme.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Reads the current offset from the scroll view rather than the y argument. While the content
     * is at the top, the back icon is set again on every scroll event.
     */
    @Override
    public void onScrollChanged2(ScrollView scrollView, int x, int y, int oldx, int oldy) {
        // The title and back icon are shown only while the view is scrolled to the top
        float alphaHeight = scrollView.getScrollY();
        if (alphaHeight == 0) {
            tvTitle.setVisibility(View.VISIBLE);
            toolbar.setNavigationIcon(R.drawable.icon_toolbar_back);
        } else {
            tvTitle.setVisibility(View.GONE);
            toolbar.setNavigationIcon(null);
        }
        float alpha = (headerHeight - toolbarHeight - alphaHeight) / (headerHeight - toolbarHeight);
        if (alpha < 0) {
            alpha = 0;
        }
    }

    /**
     * Returning false opts this screen out of the base class's toolbar, because the screen sets up
     * its own toolbar in initData.
     */
    @Override
    public boolean isShowToolBar() {
        return false;
    }

    /**
     * Returning false likewise opts out of the base class's status bar coloring, since initData
     * makes the status bar transparent.
     */
    @Override
    public boolean isShowStatusBarColor() {
        return false;
    }

}
