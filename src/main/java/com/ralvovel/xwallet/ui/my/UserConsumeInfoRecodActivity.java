/*
 * Displays the details of one payment order identified by the "orderId" intent extra. initData
 * sets the screen to a loading state and calls loadOrderDetail. The callback then either fills the
 * text views and shows the scroll content, or shows the network-error layout, and tapping that
 * layout repeats the request. The view fields are assigned by the matching ViewBinding class and
 * must be set before initData runs, because initData uses them right away. A scroll listener shows
 * the title and navigation icon only while the content is scrolled to the very top.
 */
package com.ralvovel.xwallet.ui.my;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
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
import com.ralvovel.xwallet.utils.StatusBarUtils;
import com.ralvovel.xwallet.view.TranslucentScrollView;

import network.http.client.core.result.ApiResponse;

public class UserConsumeInfoRecodActivity extends BaseAppCompatActivity implements TranslucentScrollView.OnScrollChangedListener {
    TextView tvNumber;
    TextView tvMoney;
    TextView tvStoreName;
    TextView tvPayment;
    TextView tvMerchantOrder;
    TextView tvTimer;
    TextView tvTotal;
    TextView tvType;
    TextView tvGoodsAmount;
    TextView tvDescription;
    TextView tvRemarks;
    TextView tvStatus;
    /**
     * Holds the order content. It stays hidden until a request succeeds.
     */
    TranslucentScrollView svConsunme;
    TextView tvTitle;
    TextView tvMenu;
    Toolbar toolbar;
    RelativeLayout rlConsumeToolbar;
    View layoutLoading;
    View layoutNetworkErr;
    TextView tvStoreNameTitle;

    ProgressBar progressBar;
    TextView tvHintText;

    /**
     * Pixel heights set in initData and read only by the header ratio calculation in
     * onScrollChanged2.
     */
    private float collapsedHeight;
    private float expandedHeight;
    /**
     * Read from the intent with no default, so it is null when the extra is absent. It is passed
     * to findOrderDetail unchanged.
     */
    private String orderId;
    private int payMajorType;
    TextView tvRate;
    TextView tvFavourable;
    TextView tvFavourableTitle;
    View vLineFavourable;

    @Override
    public boolean isShowToolBar() {

        return false;
    }

    @Override
    public boolean isShowStatusBarColor() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_consume_info_recod;
    }


    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        svConsunme.setOnScrollChangedListener(this);
        toolbar.setNavigationIcon(R.drawable.cheques_info_recod_bg);
        tvTitle.setText(getString(R.string.developer_app_consume_info_recod_title));
        orderId = getIntent().getStringExtra("orderId");
        // Of the loading view, the error view and the content, only one is shown at a time. Every
        // transition sets all three so the screen never keeps a stale state.
        layoutLoading.setVisibility(View.VISIBLE);
        layoutNetworkErr.setVisibility(View.GONE);
        svConsunme.setVisibility(View.GONE);

        loadOrderDetail();
        // A tap on the error layout returns to the loading state and sends the same request again
        // with the same orderId.
        layoutNetworkErr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutLoading.setVisibility(View.VISIBLE);
                layoutNetworkErr.setVisibility(View.GONE);
                svConsunme.setVisibility(View.GONE);
                loadOrderDetail();
            }
        });
        // The status bar is made translucent, so the custom toolbar is grown by the status bar
        // height to keep its 44dp content below it. For example, if 44dp is 132px and the status
        // bar is 72px, the toolbar becomes 204px tall.
        StatusBarUtils.setTranslucent(this, null);
        ViewGroup.LayoutParams lpToolbar = rlConsumeToolbar.getLayoutParams();
        lpToolbar.height = DensityUtils.dpToPx(this, 44.0F) + StatusBarUtils.getStatusBarHeight(this);
        rlConsumeToolbar.setLayoutParams(lpToolbar);
        // The expanded header is 255dp. collapsedHeight repeats the toolbar sum, so the difference
        // between the two is the scroll distance of the header.
        expandedHeight = DensityUtils.dpToPx(this, 255.0F);
        collapsedHeight = DensityUtils.dpToPx(this, 44.0F) + StatusBarUtils.getStatusBarHeight(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Requests the order by orderId. onError calls the base handler first, then logs the message,
     * records the error code through ErrorConfig and switches to the error layout.
     */
    public void loadOrderDetail() {
        ServerApi.findOrderDetail(orderId, new ErrorHandlingCallback<ApiResponse<OrderDetailBean>>(this) {
            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                DebugLogger.logInfo(msg);
                ErrorConfig.setResultInfo(errorCode);
                layoutLoading.setVisibility(View.GONE);
                layoutNetworkErr.setVisibility(View.VISIBLE);
                svConsunme.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(ApiResponse<OrderDetailBean> result) {
                // onSuccess reads fields from result.data directly, so it expects the response to
                // carry data.
                OrderDetailBean orderDetailBean = result.data;
                // An isMerchant value of 0 shows only the charge name under the second title
                // string. Any other value appends the store address in parentheses, as in "Name
                // (address)".
                if (orderDetailBean.getIsMerchant() == 0) {
                    tvStoreName.setText(orderDetailBean.getChargeName());
                    tvStoreNameTitle.setText(R.string.user_consume_info_recod_store_name_title_2);
                } else {
                    tvStoreNameTitle.setText(R.string.user_consume_info_recod_store_name_title);
                    tvStoreName.setText(orderDetailBean.getChargeName() + " (" + orderDetailBean.getStoreAddress() + ")");
                }
                tvMerchantOrder.setText(orderDetailBean.getScanPayOrderNo());
                // tvNumber shows the paid amount with a leading minus and the pay unit. tvMoney
                // and tvTotal both show the order amount. tvGoodsAmount shows the paid amount
                // without a sign.
                tvNumber.setText("-" + AmountFormatter.formatEightDigits(orderDetailBean.getPayCurrencyAmount()) + " " + orderDetailBean.getPayCurrencyUnit());
                tvMoney.setText(AmountFormatter.formatEightDigits(orderDetailBean.getOrderCurrencyAmount()) + " " + orderDetailBean.getOrderCurrencyUnit());
                tvTotal.setText(AmountFormatter.formatEightDigits(orderDetailBean.getOrderCurrencyAmount()) + " " + orderDetailBean.getOrderCurrencyUnit());
                tvGoodsAmount.setText(AmountFormatter.formatEightDigits(orderDetailBean.getPayCurrencyAmount())  + " "+ orderDetailBean.getPayCurrencyUnit());
               // Builds a line such as "1 <pay unit>≈<rate> <order unit>", with the rate formatted
               // by the same eight-digit formatter.
               tvRate.setText("1 " + orderDetailBean.getPayCurrencyUnit()+"≈"+AmountFormatter.formatEightDigits(orderDetailBean.getRate()) + " " + orderDetailBean.getOrderCurrencyUnit());

                // An empty or null coupon unit hides the coupon amount, its title and its divider
                // line together. Otherwise all three are shown again, so a reused screen never
                // keeps a stale coupon row.
                if (TextUtils.isEmpty(orderDetailBean.getCouponCurrencyUnit())) {
                    tvFavourable.setVisibility(View.GONE);
                    tvFavourableTitle.setVisibility(View.GONE);
                    vLineFavourable.setVisibility(View.GONE);
                }else{
                    tvFavourable.setText(AmountFormatter.formatEightDigits(orderDetailBean.getCouponCurrencyAmount())+" "+orderDetailBean.getCouponCurrencyUnit());
                    tvFavourable.setVisibility(View.VISIBLE);
                    tvFavourableTitle.setVisibility(View.VISIBLE);
                    vLineFavourable.setVisibility(View.VISIBLE);
                }
                payMajorType = orderDetailBean.getPayMajorType();
                tvType.setText(orderDetailBean.getCardAppInfo());
                tvRemarks.setText(orderDetailBean.getDescription());
                tvTimer.setText(DateFormatUtils.formatDateTime(orderDetailBean.getDt()));
                // Status codes 0 to 3 each map to a string. Any other value leaves tvStatus with
                // its previous text.
                if (orderDetailBean.getStatus() == 0) {
                    tvStatus.setText(R.string.cheques_info_recod_status_3);
                } else if (orderDetailBean.getStatus() == 1) {
                    tvStatus.setText(R.string.cheques_info_recod_status_2);
                } else if (orderDetailBean.getStatus() == 2) {
                    tvStatus.setText(R.string.activities_bill_status);
                } else if (orderDetailBean.getStatus() == 3) {
                    tvStatus.setText(R.string.cheques_info_recod_status);
                }
                // The content is revealed only after every field has been filled.
                layoutLoading.setVisibility(View.GONE);
                layoutNetworkErr.setVisibility(View.GONE);
                svConsunme.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * Uses who.getScrollY() rather than the y parameter. A value of exactly 0 shows the title and
     * navigation icon, and any other offset hides both.
     */
    @Override
    public void onScrollChanged2(ScrollView who, int x, int y, int oldx, int oldy) {
        float value = who.getScrollY();
        if (value == 0) {
            tvTitle.setVisibility(View.VISIBLE);
            toolbar.setNavigationIcon(R.drawable.cheques_info_recod_bg);
        } else {
            tvTitle.setVisibility(View.GONE);
            toolbar.setNavigationIcon(null);
        }
        // header fade ratio; computed but not applied
        float range = expandedHeight - collapsedHeight;
        float distance = range - value;
        // With expandedHeight 765px and collapsedHeight 204px the range is 561. A scroll of 100
        // gives 461/561, about 0.82, and any scroll past 561 is clamped to 0.
        float alpha = distance / range;
        alpha = Math.max(alpha, 0f);
    }
}
