/*
 * Shows the details of one withdrawal order, named by the "orderId" intent extra. initView shows
 * the loading panel and calls loadOrderDetail. On success that call fills the amounts, the masked
 * card number, the address, the time, the status, the fee, the total and a list of chain
 * transfers, then shows svWithdraw. On failure it shows the error panel, and a tap on that panel
 * repeats the request. The screen draws its own toolbar under a translucent status bar and hides
 * the title and back icon whenever the content is scrolled away from the top.
 */
package com.ralvovel.xwallet.ui.fxmining;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.api.FxApi;
import com.ralvovel.xwallet.api.MiningErrorCallback;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.OrderDetailBean;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.ui.fxmining.adapter.XemTransferAdapter;
import com.ralvovel.xwallet.ui.webview.WebViewLauncher;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.DateFormatUtils;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.DensityUtils;
import com.ralvovel.xwallet.utils.MaskUtils;
import com.ralvovel.xwallet.utils.StatusBarUtils;

import network.http.client.core.result.ApiResponse;

import java.util.List;

public class XemWithdrawalActivity extends BaseAppCompatActivity {

    TextView tvHintText;
    TextView tvMoney;
    TextView tvNumber;
    TextView tvState;
    TextView tvTimer;
    View vOrderLien;
    TextView tvFee;
    TextView tvSum;
    RecyclerView rvTransfer;
    TextView tvStatus;
    NestedScrollView svWithdraw;
    TextView tvTitle;
    ImageView ivMenu;
    TextView tvMenu;
    Toolbar toolbar;
    RelativeLayout rlWithdrawToolbar;
    View layoutLoading;
    View layoutNetworkErr;
    TextView tvForm;
    TextView tvCoinAddress;

    /**
     * Read from the intent in initView just before the first request; it may be null if the extra
     * is absent.
     */
    private String orderId;

    /**
     * Replaced by each successful response.
     */
    private OrderDetailBean orderDetail;
    /**
     * A new adapter is created on every successful load, so setupTransferClicks must only run
     * after that assignment.
     */
    XemTransferAdapter transferAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xem_withdrawal;
    }

    @Override
    protected void initData() {

    }

    /**
     * Each call starts a fresh request; only one of the two callbacks runs, and each sets the
     * panel visibility that fits its outcome.
     */
    public void loadOrderDetail(){
            FxApi.searchBillDetails(orderId, new MiningErrorCallback<ApiResponse<OrderDetailBean>>(this) {
                @Override
                public void onError(int errorCode, String message) {
                    super.onError(errorCode, message);
                    DebugLogger.logInfo(message);
                    ErrorConfig.setResultInfo(errorCode);
                    layoutLoading.setVisibility(View.GONE);
                    layoutNetworkErr.setVisibility(View.VISIBLE);
                    svWithdraw.setVisibility(View.GONE);
                }

                @Override
                public void onSuccess(ApiResponse<OrderDetailBean> data) {
                    orderDetail = data.data;
                    List<OrderDetailBean.ChainDetailList> transferDetail = orderDetail.getChainDetailList();

                    // The formatted amount is prefixed with a minus sign and followed by a space
                    // and the currency unit.
                    tvNumber.setText("-" + AmountFormatter.formatEightDigits(orderDetail.getCurrencyMoney())+" "+orderDetail.getCurrencyUnit());
                    // The masked card number is followed directly by the bank card label.
                    tvForm.setText(MaskUtils.maskCardNumber(orderDetail.getCardNum()) + getString(R.string.bank_card));
                    tvCoinAddress.setText(orderDetail.getAddress());
                    tvTimer.setText(DateFormatUtils.formatDateTime(orderDetail.getDt()));
                    // Status codes 0 to 6 each map to a label; any other value leaves tvStatus
                    // showing whatever text it already had.
                    switch (orderDetail.getStatus()) {
                        case 0:
                            tvStatus.setText(R.string.review_2);
                            break;
                        case 1:
                            tvStatus.setText(R.string.activity_xem_notestr_21);
                            break;
                        case 2:
                            tvStatus.setText(R.string.activity_xem_notestr_11);
                            break;
                        case 3:
                            tvStatus.setText(R.string.activity_xem_notestr_20);
                            break;
                        case 4:
                            tvStatus.setText(R.string.transaction_failures);
                            break;
                        case 5:
                            tvStatus.setText(R.string.order_completed);
                            break;
                        case 6:
                            tvStatus.setText(R.string.activity_xem_notestr_10);
                            break;
                    }
                    // The fee and the total use the same eight-digit formatting and the same
                    // currency unit as the main amount.
                    tvFee.setText(AmountFormatter.formatEightDigits(orderDetail.getTipAmount()) +" "+orderDetail.getCurrencyUnit());
                    tvSum.setText(AmountFormatter.formatEightDigits(orderDetail.getCurrencyAmount()) +" "+orderDetail.getCurrencyUnit());

                    // Building a new adapter and layout manager each time means that a reload
                    // replaces the transfer list instead of adding to it.
                    transferAdapter = new XemTransferAdapter(transferDetail);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(XemWithdrawalActivity.this);
                    linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                    rvTransfer.setLayoutManager(linearLayoutManager);
                    rvTransfer.setAdapter(transferAdapter);
                    setupTransferClicks();
                    layoutLoading.setVisibility(View.GONE);
                    layoutNetworkErr.setVisibility(View.GONE);
                    svWithdraw.setVisibility(View.VISIBLE);
                }
            });
    }

    /**
     * Child-view clicks on a transfer row open its block explorer page with a blank title; rows
     * with an empty explorer URL do nothing.
     */
    public void setupTransferClicks() {
        transferAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            List<OrderDetailBean.ChainDetailList> addressNumberList = transferAdapter.getData();
            if (!TextUtils.isEmpty(addressNumberList.get(position).getBlockExplorer())) {
                String url = addressNumberList.get(position).getBlockExplorer();
                WebViewLauncher.openWebView(this, url, " ");
            }
        });
    }

    @Override
    protected void initView() {
        toolbar.setNavigationIcon(R.drawable.icon_arrow_white_back);
        tvTitle.setText(R.string.withdrawn);

        // The order id is read before loadOrderDetail, which sends it in the request.
        orderId = getIntent().getStringExtra("orderId");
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

        StatusBarUtils.setTranslucentStatusBar(this,null);
        // The custom toolbar extends under the translucent status bar.
        ViewGroup.LayoutParams layoutParams = rlWithdrawToolbar.getLayoutParams();
        // The toolbar container grows by the status bar height so the 44 dp bar sits below it; for
        // example, a 132 px bar plus a 72 px status bar gives 204 px.
        layoutParams.height = DensityUtils.dp2px(this, 44.0F) + StatusBarUtils.getStatusBarHeight(this);
        rlWithdrawToolbar.setLayoutParams(layoutParams);
        int mMaxTranslation = DensityUtils.dp2px(this, 255.0F);
        int toolbarHeight = DensityUtils.dp2px(this, 44.0F);
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Only scrollY matters: at exactly 0 the title and white back icon are restored, and any
        // other offset hides the title and removes the navigation icon.
        svWithdraw.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, final int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                DebugLogger.logInfo("scrollY="+scrollX+"i1="+scrollY+"i2="+oldScrollX+"i3="+oldScrollY);
                if (scrollY == 0) {
                    tvTitle.setVisibility(View.VISIBLE);
                    toolbar.setNavigationIcon(R.drawable.icon_arrow_white_back);
                } else {
                    tvTitle.setVisibility(View.GONE);
                    toolbar.setNavigationIcon(null);
                }

            }
        });

    }

    /**
     * Returns false; this screen draws its own toolbar inside rlWithdrawToolbar.
     */
    @Override
    public boolean isShowToolBar() {
        return false;
    }

    /**
     * Returns false; initView makes the status bar translucent instead.
     */
    @Override
    public boolean isShowStatusBarColor(){
        return false;
    }

}
