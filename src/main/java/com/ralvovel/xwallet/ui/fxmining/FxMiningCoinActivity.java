/*
 * Shows one card's balance for a given unit in a list header, with a KYC status button, above a
 * paged list of that unit's orders. initData reads cardNum, unit and kycStatus from the intent,
 * builds the adapter and calls initHeader, which adds the header and starts the first load through
 * checkNetworkAndLoad. requestOrders fetches the page after lastOrderId, and firstPage decides
 * whether the result replaces orderList or extends it. Pull to refresh, load more and a sticky
 * RefreshBalanceBean event each set those two fields before calling it. An AuditTypeBean event
 * changes the status that both the button's look and its click target go by.
 */
package com.ralvovel.xwallet.ui.fxmining;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.api.FxApi;
import com.ralvovel.xwallet.api.MiningErrorCallback;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.AuditTypeBean;
import com.ralvovel.xwallet.bean.FxSearchCardUnitBean;
import com.ralvovel.xwallet.bean.RefreshBalanceBean;
import com.ralvovel.xwallet.bean.WebViewBean;
import com.ralvovel.xwallet.ui.fxmining.adapter.FxMiningCoinAdapter;
import com.ralvovel.xwallet.ui.my.FxIncomeRecodActivity;
import com.ralvovel.xwallet.ui.my.FxWithdrawInfoRecodActivity;
import com.ralvovel.xwallet.ui.my.KycAuditingActivity;
import com.ralvovel.xwallet.ui.my.KycValidateFail2;
import com.ralvovel.xwallet.ui.my.KycValidateSuccess;
import com.ralvovel.xwallet.ui.my.XemRechargeInfoRecodActivity;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.NetworkUtils;
import com.ralvovel.xwallet.view.LoadMoreFooterView;
import com.ralvovel.xwallet.web.WebActivity;

import network.http.client.core.result.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FxMiningCoinActivity extends BaseAppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private View headerView;
    private View footerView;
    private String unit;

    private String cardNum;
    /**
     * Codes 0 to 4 pick the header button's look and click target; -1 hides the status row.
     */
    private int kycStatus;
    private int auditType = -1;
    private TextView totalAmountText;
    private TextView legalAmountText;
    private TextView unitLabel;
    private Button kycStatusButton;
    private Button primaryButton;
    private Button transferButton;
    /**
     * Paging cursor: empty asks for the first page; otherwise it holds the id of the last order
     * loaded.
     */
    private String lastOrderId = "";
    private String pageSize = "10";
    private boolean firstPage = true;
    /**
     * Set when a loaded list had fewer than 5 items and load more was turned off, so the next
     * successful load turns load more back on before checking again.
     */
    private boolean loadMoreDisabled = false;
    private RelativeLayout kycStatusLayout;
    private FxMiningCoinAdapter adapter;
    private List<FxSearchCardUnitBean.OrderOutputListBean> orderList;

    SwipeRefreshLayout swfLayoutRefresh;
    RecyclerView rvRecord;
    View loading;
    View viewNetworkError;

    @Override
    protected void initView() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xwallet;
    }

    /**
     * 接收审核类型消息并更新KYC状态按钮
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AuditTypMessage(AuditTypeBean auditTypeBean) {
        DebugLogger.logInfo("接收到消息");
        // This changes the button's look and the kycStatus that the header click goes by.
        auditType = auditTypeBean.getAuditType();
        kycStatus = auditType;
        // updateKycStatusButton only restyles the button or, for status 1, hides the row. It never
        // shows a row that initHeader hid because the intent had no status.
        updateKycStatusButton(auditType);
    }

    /**
     * 刷新余额
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void RefreshBalance(RefreshBalanceBean refreshBalanceBean) {
        // Shows the spinner and resets the cursor, so the refresh starts from the first page and
        // replaces the list.
        swfLayoutRefresh.setRefreshing(true);
        lastOrderId = "";
        firstPage = true;
        requestOrders();
        // Removes only this sticky event, so other sticky events stay available.
        EventBus.getDefault().removeStickyEvent(refreshBalanceBean);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadMoreRequested() {
        firstPage = false;
        // Swipe refresh is turned off while the next page loads, so a refresh cannot reset the
        // cursor mid-request. Both requestOrders callbacks turn it back on.
        swfLayoutRefresh.setEnabled(false);
        // Relies on at least one loaded order. The cursor becomes the last order's id, so the next
        // page starts after it.
        lastOrderId = "" + orderList.get(orderList.size() - 1).getOrderId();
        requestOrders();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        cardNum = intent.getStringExtra("cardNum");
        unit = intent.getStringExtra("unit");
        // -1 when the extra is missing, which hides the KYC row in initHeader.
        kycStatus = intent.getIntExtra("kycStatus", -1);
        setTitle(unit);
        swfLayoutRefresh.setOnRefreshListener(this);
        swfLayoutRefresh.setColorSchemeResources(R.color.refresh_spinner);
        orderList = new ArrayList<>();
        // The adapter holds this same list, so requestOrders changes orderList in place and then
        // notifies the adapter.
        adapter = new FxMiningCoinAdapter(orderList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvRecord.setLayoutManager(layoutManager);
        adapter.setOnLoadMoreListener(this, rvRecord);
        adapter.setLoadMoreView(new LoadMoreFooterView());
        rvRecord.setAdapter(adapter);
        // The empty-list view is inflated once and added as a footer only when the list is still
        // empty after a load.
        footerView = getLayoutInflater().inflate(R.layout.view_empty_list, (ViewGroup) rvRecord.getParent(), false);
        // Must run after the adapter exists, since initHeader adds the header to it and starts the
        // first load.
        initHeader();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Order types 3, 4, 6 and 8 each open their own detail screen with the order id; a
                // tap on any other type does nothing.
                switch (orderList.get(position).getOrderType()) {
                    //提币
                    case 3:
                        Intent intent = new Intent(FxMiningCoinActivity.this, FxWithdrawInfoRecodActivity.class);
                        intent.putExtra("orderId", orderList.get(position).getOrderId());
                        startActivity(intent);
                        break;
                    //算力收益
                    case 4:
                        Intent intent1 = new Intent(FxMiningCoinActivity.this, FxIncomeRecodActivity.class);
                        intent1.putExtra("orderId", orderList.get(position).getOrderId());
                        startActivity(intent1);
                        break;
                    //充币
                    case 6:
                        Intent intent2 = new Intent(FxMiningCoinActivity.this, XemRechargeInfoRecodActivity.class);
                        intent2.putExtra("orderId", orderList.get(position).getOrderId());
                        startActivity(intent2);
                        break;
                    //提币XEM
                    case 8:
                        Intent intent3 = new Intent(FxMiningCoinActivity.this, XemWithdrawalActivity.class);
                        intent3.putExtra("orderId", orderList.get(position).getOrderId());
                        startActivity(intent3);
                        break;
                }
            }
        });
    }

    public void checkNetworkAndLoad() {
        // A network type above 0 counts as connected; otherwise the error view is shown and
        // nothing is requested.
        boolean hasNetwork = NetworkUtils.getNetworkType(this) > 0;
        if (hasNetwork) {
            loading.setVisibility(View.VISIBLE);
            viewNetworkError.setVisibility(View.GONE);
            rvRecord.setVisibility(View.GONE);
            requestOrders();
        } else {
            loading.setVisibility(View.GONE);
            viewNetworkError.setVisibility(View.VISIBLE);
            rvRecord.setVisibility(View.GONE);
        }
        // Tapping the error view calls requestOrders directly without checking the network again;
        // if the request fails, onError shows this view again.
        viewNetworkError.setOnClickListener((v)->{
            loading.setVisibility(View.VISIBLE);
            viewNetworkError.setVisibility(View.GONE);
            rvRecord.setVisibility(View.GONE);
            requestOrders();
        });

    }

    /**
     * 获取货币详情列表
     */
    public void requestOrders() {
        FxApi.searchCardUnit(cardNum, lastOrderId, unit, "", pageSize, new MiningErrorCallback<ApiResponse<FxSearchCardUnitBean>>(this) {
            @Override
            public void onSuccess(ApiResponse<FxSearchCardUnitBean> response) {
                FxSearchCardUnitBean fxSearchCardUnitBean = response.data;
                // Both refresh controls are reset on every successful response, including one
                // without data.
                swfLayoutRefresh.setRefreshing(false);
                swfLayoutRefresh.setEnabled(true);
                // A response without data ends the loading state and returns before the list is touched.
                if (fxSearchCardUnitBean == null) {
                    adapter.loadMoreComplete();
                    loading.setVisibility(View.GONE);
                    rvRecord.setVisibility(View.VISIBLE);
                    return;
                }
                //货币
                totalAmountText.setText(AmountFormatter.formatEightDigits(fxSearchCardUnitBean.getCurrencyMoney()) + " " + fxSearchCardUnitBean.getCurrencyUnit());
                //法币
                if (TextUtils.isEmpty(fxSearchCardUnitBean.getLegalUnit())) {
                    legalAmountText.setVisibility(View.GONE);
                } else {
                    legalAmountText.setText("≈" + AmountFormatter.toPlainString8String(fxSearchCardUnitBean.getLegalMoney()) + " " + fxSearchCardUnitBean.getLegalUnit());
                    legalAmountText.setVisibility(View.VISIBLE);
                }
                // true, on the first load or a refresh, replaces the list; false, on load more,
                // appends the page after the existing orders.
                if (firstPage) {
                    orderList.clear();
                    orderList.addAll(fxSearchCardUnitBean.getOrderOutputList());
                } else {
                    orderList.addAll(fxSearchCardUnitBean.getOrderOutputList());
                }
                adapter.loadMoreComplete();
                // Any earlier footer is removed first, so the empty view appears at most once, and
                // only when nothing is loaded at all.
                adapter.removeAllFooterView();
                if (orderList.size() <= 0) {
                    adapter.addFooterView(footerView);
                }
                // An empty page means there are no orders after the cursor, so load more is ended.
                if (fxSearchCardUnitBean.getOrderOutputList().size() <= 0) {
                    adapter.loadMoreEnd();
                }
                adapter.notifyDataSetChanged();
                // Example: a first load of 3 orders sets the flag and turns load more off. A later
                // refresh returning 10 orders finds the flag set, turns load more back on, then
                // clears the flag because 10 is not below 5.
                if (loadMoreDisabled) {
                    adapter.setEnableLoadMore(true);
                }
                if (orderList.size() < 5) {
                    loadMoreDisabled = true;
                    adapter.disableLoadMoreIfNotFullPage(rvRecord);
                } else {
                    loadMoreDisabled = false;
                }
                loading.setVisibility(View.GONE);
                viewNetworkError.setVisibility(View.GONE);
                rvRecord.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(int errorCode, String msg) {
                // On failure the list is replaced by the network error view and load more is
                // marked failed. The refresh controls are reset as they are on success.
                super.onError(errorCode, msg);
                loading.setVisibility(View.GONE);
                viewNetworkError.setVisibility(View.VISIBLE);
                rvRecord.setVisibility(View.GONE);
                swfLayoutRefresh.setRefreshing(false);
                swfLayoutRefresh.setEnabled(true);
                adapter.loadMoreFail();
            }
        });
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // The refresh layout shows its own spinner; only the cursor and page flag need resetting
        // so the new result replaces the list.
        lastOrderId = "";
        firstPage = true;
        requestOrders();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // EventBus rejects a second registration of the same subscriber, and onStart runs again
        // each time the activity is restarted, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void initHeader() {
        headerView = getLayoutInflater().inflate(R.layout.fragment_fx_wallet_item,
                (ViewGroup) rvRecord.getParent(), false);
        unitLabel = headerView.findViewById(R.id.tv_fx_unit);
        // The label always shows FX, whatever unit came in the intent.
        unitLabel.setText(String.format(getString(R.string.fx_asset), "FX"));
        kycStatusButton = headerView.findViewById(R.id.btn_complete_authentication);
        kycStatusLayout = headerView.findViewById(R.id.rl_kyc_status);
        // Status -1 hides the whole KYC row; any other value shows the row and styles the button.
        if (kycStatus == -1) {
            kycStatusLayout.setVisibility(View.GONE);
        } else {
            kycStatusLayout.setVisibility(View.VISIBLE);
            updateKycStatusButton(kycStatus);
        }
        headerView.findViewById(R.id.fx_token_asset).setBackgroundResource(R.drawable.bg_fx_identification_wheel);
        headerView.findViewById(R.id.fx_item_transfer).setVisibility(View.GONE);
        totalAmountText = headerView.findViewById(R.id.tv_fx_total_amount);
        legalAmountText = headerView.findViewById(R.id.tv_fx_legal_amount);
        legalAmountText.setVisibility(View.GONE);
        primaryButton = headerView.findViewById(R.id.btn_fx_mining);
        transferButton = headerView.findViewById(R.id.btn_fx_transfer);
        kycStatusButton.setOnClickListener((v)->{
            // Reads the field at click time, so AuditTypMessage changes where the button leads.
            // Statuses 3 and 4 open a bundled KYC procedure page with a blank, transparent title
            // and a black back icon; other values do nothing.
            switch (kycStatus) {
                case 0:
                    startActivity(new Intent(FxMiningCoinActivity.this, KycAuditingActivity.class));
                    break;
                case 1:
                    startActivity(new Intent(FxMiningCoinActivity.this, KycValidateSuccess.class));
                    break;
                case 2:
                    startActivity(new Intent(FxMiningCoinActivity.this, KycValidateFail2.class));
                    break;
                case 3:
                case 4:
                    WebViewBean webViewBean = new WebViewBean();
                    Intent intent = new Intent(FxMiningCoinActivity.this, WebActivity.class);
                    webViewBean.setTitle(" ");
                    webViewBean.setOpacity(0);
                    webViewBean.setBlackBackIcon(true);
                    intent.putExtra("key_url", "file:///android_asset/mining/kycProcedure.html");
                    intent.putExtra("key_data", new Gson().toJson(webViewBean));
                    startActivity(intent);
            }
        });
        primaryButton.setBackgroundResource(R.drawable.bg_fx_asset_root99);
        transferButton.setOnClickListener((v)->{
            Intent intent = new Intent(FxMiningCoinActivity.this, FxTransferActivity.class);
            // The unit is passed under the key "Unit" with a capital U.
            intent.putExtra("Unit", unit);
            startActivity(intent);
        });
        // The header goes in at position 0. The first load starts only after the header views are
        // found, because requestOrders writes the amounts into them.
        adapter.addHeaderView(headerView, 0);
        checkNetworkAndLoad();
    }

    public void updateKycStatusButton(int kycStatus) {
        // The parameter hides the field of the same name. Statuses 3 and 4 share one look, 1 hides
        // the whole row, and values outside 0 to 4 leave the button as it was.
        switch (kycStatus) {
            case 0:
                kycStatusButton.setVisibility(View.VISIBLE);
                kycStatusButton.setBackgroundResource(R.drawable.fx_mining_coin_kyc_status_button);
                kycStatusButton.setText(R.string.fx_mining_coin_kyc_status_button);
                kycStatusButton.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
                break;
            case 1:
                kycStatusLayout.setVisibility(View.GONE);
                break;
            case 2:
                kycStatusButton.setText(R.string.authentication);
                kycStatusButton.setTextColor(ContextCompat.getColor(this, R.color.colorWhite8));
                kycStatusButton.setBackgroundResource(R.drawable.bg_fx_asset_root90);
                kycStatusButton.setVisibility(View.VISIBLE);
                break;
            case 3:
                kycStatusButton.setVisibility(View.VISIBLE);
                kycStatusButton.setText(R.string.certification);
                kycStatusButton.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
                kycStatusButton.setBackgroundResource(R.drawable.bg_fx_asset_root91);
                break;
            case 4:
                kycStatusButton.setVisibility(View.VISIBLE);
                kycStatusButton.setText(R.string.certification);
                kycStatusButton.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
                kycStatusButton.setBackgroundResource(R.drawable.bg_fx_asset_root91);
                break;
        }
    }
}
