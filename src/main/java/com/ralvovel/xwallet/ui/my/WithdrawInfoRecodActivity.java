/*
 * Shows the details of one withdraw order, fetched by the id passed in the launching intent. Three
 * views share the screen: a loading view, an error view and the content; each state change shows
 * exactly one of them. initData sets up the toolbar and scroll listener, shows the loading view
 * and starts loadOrderDetail. On success the callback fills the labels; on failure it switches to
 * the error view, and tapping that view repeats the same request. orderDetail stays null until the
 * first successful response, and clickView reads it to open the block explorer page.
 */
package com.ralvovel.xwallet.ui.my;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import com.ralvovel.xwallet.ui.webview.WebViewLauncher;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.DateFormatUtils;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.DensityUtils;
import com.ralvovel.xwallet.utils.StatusBarUtils;
import com.ralvovel.xwallet.view.TranslucentScrollView;

import network.http.client.core.result.ApiResponse;

/**
 * Also listens to scrolling of the content view, so it can switch the header between its at-top
 * and scrolled states.
 */
public class WithdrawInfoRecodActivity extends BaseAppCompatActivity implements TranslucentScrollView.OnScrollChangedListener{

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
    TextView tvMsg;
    TextView tvMessage;
    View vLienMessage;
    /**
     * Filled from the response in onSuccess and null until then.
     */
    private OrderDetailBean orderDetail;
    /**
     * Read once from the "orderId" intent extra in initData and reused for every retry.
     */
    private String orderId;
    private int orderType;
    /**
     * Scroll range in pixels, set in initData by converting 255dp.
     */
    private float maxScrollDistance;
    /**
     * Header height in pixels: 44dp plus the status bar height, the same value given to
     * rlWithdrawToolbar.
     */
    private float toolbarHeight;

    /**
     * Opens the order's block explorer page, if it has one.
     */
    public void clickView(View v){
        // Nothing happens when the order has no explorer link. When it has one, the link opens
        // with a single-space title.
        if (!TextUtils.isEmpty(orderDetail.getBlockExplorer())) {
            WebViewLauncher.openWebView(this,orderDetail.getBlockExplorer()," ");
        }

    }

    /**
     * Sends the order detail request for orderId, and the callbacks below update the views.
     * Callers must show the loading view first, because only the callbacks hide it.
     */
    public void loadOrderDetail() {
        ServerApi.findOrderDetail(orderId, new ErrorHandlingCallback<ApiResponse<OrderDetailBean>>(this) {
            @Override
            public void onError(int code, String msg) {
                // After the base class has handled the error, the code is passed to ErrorConfig
                // and the screen switches to the retry view, hiding both the loading view and the
                // content.
                super.onError(code, msg);
                DebugLogger.logInfo(msg);
                ErrorConfig.setResultInfo(code);
                layoutLoading.setVisibility(View.GONE);
                layoutNetworkErr.setVisibility(View.VISIBLE);
                svWithdraw.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(ApiResponse<OrderDetailBean> data) {
                orderDetail = data.data;
                // Coin amounts use eight decimals and legal amounts two. Each value is followed by
                // a space and its unit, and the coin total gets a leading minus sign.
                tvNumber.setText("-"+AmountFormatter.formatEightDigits(orderDetail.getCurrencyMoney()) + " " + orderDetail.getCurrencyUnit());
                tvMoney.setText(AmountFormatter.formatTwoDigits(orderDetail.getLegalMoney()) + " " + orderDetail.getLegalUnit());
                tvCurrency.setText(orderDetail.getCurrencyUnit());
                // The message label, value and divider become visible only when isDisplayMessage
                // is 1; otherwise they keep their layout visibility. An empty message is shown as
                // a dash.
                if(orderDetail.getIsDisplayMessage() == 1){
                    tvMsg.setVisibility(View.VISIBLE);
                    tvMessage.setVisibility(View.VISIBLE);
                    vLienMessage.setVisibility(View.VISIBLE);
                    if(TextUtils.isEmpty(orderDetail.getMessage())){
                        tvMessage.setText("-");
                    }else{
                        tvMessage.setText(orderDetail.getMessage());
                    }
                }
                // messageType 1 selects the "from" label. Any other value, including 0, selects
                // the "to" label.
                if(orderDetail.getMessageType()==1){
                    tvMsg.setText(getString(R.string.withdraw_info_recod_from));
                }else{
                    tvMsg.setText(getString(R.string.withdraw_info_recod_to));
                }
                orderType = data.data.getType();
                tvType.setText(orderDetail.getCardAppInfo());
                tvCoinAddress.setText(orderDetail.getAddress());
                // When there is no transaction id, the row, its title and its divider are hidden
                // instead of showing an empty value.
                if (TextUtils.isEmpty(orderDetail.getTransactionId())){
                    vOrderLien.setVisibility(View.GONE);
                    tvOrder.setVisibility(View.GONE);
                    tvOrderTitle.setVisibility(View.GONE);
                }else{
                    tvOrder.setText(orderDetail.getTransactionId());
                }
                tvTimer.setText(DateFormatUtils.formatDateTime(orderDetail.getDt()));
                // Codes 0 and 4 both show the ongoing text, 1 shows success, 2 failed and 3
                // returned. Any other value leaves tvStatus as it was. Only code 3 reveals the
                // remarks row, filled with the refund info or a dash.
                switch (orderDetail.getStatus()) {
                    case 0:
                        tvStatus.setText(R.string.withdraw_ongoing);
                        break;
                    case 1:
                        tvStatus.setText(R.string.withdraw_success);
                        break;
                    case 2:
                        tvStatus.setText(R.string.withdraw_failed);
                        break;
                    case 3:
                        tvStatus.setText(R.string.withdraw_return);
                        if(TextUtils.isEmpty(orderDetail.getRefundInfo())){
                            tvRemarks.setText("-");
                        }else{
                            tvRemarks.setText(orderDetail.getRefundInfo());
                        }
                        tvRemarksTitle.setVisibility(View.VISIBLE);
                        tvRemarks.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        tvStatus.setText(R.string.withdraw_ongoing);
                        break;
                }
                tvFee.setText(AmountFormatter.formatEightDigits(orderDetail.getTipAmount()) + " " + orderDetail.getCurrencyUnit());
                tvSum.setText(AmountFormatter.formatEightDigits(orderDetail.getCurrencyAmount()) + " " + orderDetail.getCurrencyUnit());
                // An empty trade number shows a dash. This label is also the click target that
                // opens the explorer page through clickView.
                if (TextUtils.isEmpty(orderDetail.getTradeNo())){
                    tvTradeNo.setText("-");
                }else {
                    tvTradeNo.setText(orderDetail.getTradeNo());
                }
                // The content becomes visible only after every label has been filled.
                layoutLoading.setVisibility(View.GONE);
                layoutNetworkErr.setVisibility(View.GONE);
                svWithdraw.setVisibility(View.VISIBLE);
            }
        });
    }
    @Override
    protected int getLayoutId() {
        // Layout inflated by the base class. Every id the binding looks up in onCreate has to
        // exist in it.
        return R.layout.activity_withdraw_recode;
    }

    @Override
    protected void initView() {

    }

    /**
     * Puts the back icon and title in their at-top state, so they match what onScrollChanged2
     * shows before any scroll happens.
     */
    @Override
    protected void initData() {
        svWithdraw.setOnScrollChangedListener(this);
        toolbar.setNavigationIcon(R.drawable.base_icon_back_light);
        tvTitle.setText(R.string.withdraw_info_recod_title);
        // If the extra is missing, orderId stays null and is passed to the request as it is.
        orderId = getIntent().getStringExtra("orderId");
        layoutLoading.setVisibility(View.VISIBLE);
        layoutNetworkErr.setVisibility(View.GONE);
        svWithdraw.setVisibility(View.GONE);
        loadOrderDetail();
        // Tapping the error view resets the screen to loading and repeats the request with the
        // stored orderId.
        layoutNetworkErr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutLoading.setVisibility(View.VISIBLE);
                layoutNetworkErr.setVisibility(View.GONE);
                svWithdraw.setVisibility(View.GONE);
                loadOrderDetail();
            }
        });
        // With a translucent status bar the content draws beneath it, so the header container is
        // made taller by the status bar height. For example, at density 2, 44dp is 88px, and with
        // a 48px status bar the header is 136px.
        StatusBarUtils.setStatusBarTranslucent(this,null);
        ViewGroup.LayoutParams para = rlWithdrawToolbar.getLayoutParams();
        para.height = DensityUtils.dp2px(this,44.0F)+StatusBarUtils.getStatusBarHeight(this);
        rlWithdrawToolbar.setLayoutParams(para);
        // maxScrollDistance and toolbarHeight feed the ratio in onScrollChanged2. At density 2,
        // maxScrollDistance is 510px and toolbarHeight is 88px plus the status bar.
        maxScrollDistance = DensityUtils.dp2px(this,255.0F);
        toolbarHeight = DensityUtils.dp2px(this,44.0F)+StatusBarUtils.getStatusBarHeight(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The base toolbar is switched off; this screen uses the toolbar inside rlWithdrawToolbar
     * instead.
     */
    @Override
    public boolean isShowToolBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding after super.onCreate fills the view fields declared above by looking them up
        // under the activity's content view.
        ButterKnife.bind(this);
    }

    @Override
    public void onScrollChanged2(ScrollView v, int l, int t, int ol, int ot) {
        float scrollY = v.getScrollY();
        if (scrollY == 0) {
            tvTitle.setVisibility(View.VISIBLE);
            toolbar.setNavigationIcon(R.drawable.base_icon_back_light);
        }else{
            tvTitle.setVisibility(View.GONE);
            toolbar.setNavigationIcon(null);
        }
        // The ratio runs from 1 at scrollY 0 down to 0 when scrollY reaches maxScrollDistance
        // minus toolbarHeight. For example, with 510 and 200, scrollY 155 gives (310 - 155) / 310
        // = 0.5.
        float i = (maxScrollDistance- toolbarHeight -scrollY)/(maxScrollDistance - toolbarHeight );
        Math.max(i, 0.0F);
    }

    /**
     * The status bar is left uncolored, since initData makes it translucent.
     */
    @Override
    public boolean isShowStatusBarColor() {
        return false;
    }
}
