/*
 * Shows a card's balance header and a paged, pull-to-refresh list of its orders. initData reads
 * the card details from the intent, builds the adapter with a PayQrCodeHeadView header and starts
 * the first load through checkNetworkAndLoad. loadOrders picks the endpoint by cardType: type 0
 * uses WithdrawApi.findBalanceOrder and types 1 and 3 use CardApi.findCardOrder. Both callbacks
 * end in onOrdersLoaded or onLoadFailed. All paths share pageCursor and refreshing: an empty
 * cursor with refreshing true replaces the list, while load-more sets the cursor to the last order
 * id and appends.
 */
package com.ralvovel.xwallet.ui.pay;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.CardOrderBean;
import com.ralvovel.xwallet.bean.RefreshBalanceBean;
import com.ralvovel.xwallet.bean.RefreshHomeCardList;
import com.ralvovel.xwallet.bean.annotationsbean.BillOrderType;
import com.ralvovel.xwallet.db.CardIdStore;
import com.ralvovel.xwallet.api.CardApi;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.WithdrawApi;
import com.ralvovel.xwallet.ui.card.adapter.CardBalanceAdapter;
import com.ralvovel.xwallet.ui.webview.WebViewLauncher;
import com.ralvovel.xwallet.utils.NetworkUtils;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.view.LoadMoreFooterView;
import com.ralvovel.xwallet.widget.PayQrCodeHeadView;

import network.http.client.core.result.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayQrCodeActivity extends BaseAppCompatActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    RecyclerView rvRecord;
    View viewNetworkError;
    View loading;
    SwipeRefreshLayout swfLayoutRefresh;

    private String unit;
    private String cardTitle;
    private String cardNum;
    private List<CardOrderBean.OrderOutputListBean> orderList;
    private CardBalanceAdapter balanceAdapter;
    private PayQrCodeHeadView headView;
    private View emptyFooterView;
    private int cardType;
    /**
     * Empty means the first page; otherwise it holds the last loaded order's id, such as "42"
     * after a page ending with order 42.
     */
    private String pageCursor = "";
    private String url;
    /**
     * When true, the next successful page replaces orderList, and when false it is appended. It
     * starts true so the first load fills the empty list.
     */
    private boolean refreshing = true;

    @Override
    protected int getLayoutId() {
        return R.layout.act_paycode;
    }

    @Override
    protected void initView() {

    }

    /**
     * isInit is true only for loads started by checkNetworkAndLoad or the network-error view,
     * which control the full-screen loading and error views. A success with null data calls
     * neither handler.
     */
    private void fetchCardOrders(boolean isInit) {
        WithdrawApi.findBalanceOrder(pageCursor, unit, new ErrorHandlingCallback<ApiResponse<CardOrderBean>>(context) {
            @Override
            public void onError(int errorCode, String message) {
                super.onError(errorCode, message);
                onLoadFailed(errorCode, message, isInit);
            }

            @Override
            public void onSuccess(ApiResponse<CardOrderBean> response) {
                CardOrderBean orderData = response.data;
                if (null != orderData) {
                    onOrdersLoaded(orderData, isInit);
                }
            }
        });
    }

    /**
     * Same flow as fetchCardOrders, but the query also carries the card number and passes an empty
     * last argument.
     */
    private void fetchCardOrdersByType(boolean isInit) {
        CardApi.findCardOrder(pageCursor, cardNum, unit, "", new ErrorHandlingCallback<ApiResponse<CardOrderBean>>(context) {
            @Override
            public void onError(int errorCode, String message) {
                super.onError(errorCode, message);
                onLoadFailed(errorCode, message, isInit);
            }

            @Override
            public void onSuccess(ApiResponse<CardOrderBean> response) {
                CardOrderBean orderData = response.data;
                if (null != orderData) {
                    onOrdersLoaded(orderData, isInit);
                }
            }
        });
    }

    private void initHeader() {
        // Created once; the card info comes from the intent here, and each successful load updates
        // the balance texts.
        headView = new PayQrCodeHeadView(this);
        balanceAdapter.addHeaderView(headView);
        headView.setCardInfo(unit, cardTitle, cardNum, url, cardType);
    }

    /**
     * Because the subscription is sticky, an event posted before registration in onStart is still
     * delivered once this activity registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void RefreshBalance(RefreshBalanceBean refreshBalanceBean) {
        swfLayoutRefresh.setRefreshing(true);
        refreshing = true;
        pageCursor = "";
        // false keeps the full-screen loading view hidden; the swipe spinner shows progress
        // instead.
        loadOrders(false);
        // Removing the sticky event stops it from being delivered again on the next registration;
        // RefreshHomeCardList is then posted for other subscribers.
        EventBus.getDefault().removeStickyEvent(refreshBalanceBean);
        EventBus.getDefault().post(new RefreshHomeCardList(""));
    }

    public void checkNetworkAndLoad() {
        // A network type above 0 counts as connected; otherwise the error view is shown and no
        // request is sent.
        if (NetworkUtils.getNetworkType(this) > 0) {
            loading.setVisibility(View.VISIBLE);
            viewNetworkError.setVisibility(View.GONE);
            rvRecord.setVisibility(View.GONE);
            loadOrders(true);
        } else {
            loading.setVisibility(View.GONE);
            viewNetworkError.setVisibility(View.VISIBLE);
            rvRecord.setVisibility(View.GONE);
        }
        // Tapping the error view retries the initial load with isInit true, so the outcome
        // resolves the full-screen views again.
        viewNetworkError.setOnClickListener(view -> {
            loading.setVisibility(View.VISIBLE);
            viewNetworkError.setVisibility(View.GONE);
            rvRecord.setVisibility(View.GONE);
            loadOrders(true);
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        unit = intent.getStringExtra("unit");
        cardTitle = intent.getStringExtra("cardTitle");
        cardNum = intent.getStringExtra("cardNum");
        url = intent.getStringExtra("url");
        cardType = intent.getIntExtra("cardType", 0);
        // The adapter holds this same list, so clearing or adding to it changes what is shown
        // after notifyDataSetChanged.
        orderList = new ArrayList<>();
        setTitle(unit);
        setMenu(R.drawable.ic_menu_help);
        swfLayoutRefresh.setOnRefreshListener(this);
        swfLayoutRefresh.setColorSchemeResources(R.color.app_primary_color);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvRecord.setLayoutManager(layoutManager);
        balanceAdapter = new CardBalanceAdapter(orderList, context);
        rvRecord.setAdapter(balanceAdapter);
        // Inflated once and attached as a footer only while the list is empty.
        emptyFooterView = getLayoutInflater().inflate(R.layout.trans_header_layout, (ViewGroup) rvRecord.getParent(), false);
        initHeader();
        balanceAdapter.setOnItemClickListener((adapter, view, position) -> {
            BillOrderType billOrderType = new BillOrderType();
            billOrderType.setmOrderType(orderList.get(position).getOrderType());
            // When getmOrderType returns null, the tap does nothing.
            if (null != billOrderType.getmOrderType()) {
                Intent jumpIntent = new Intent(this, billOrderType.getmOrderType());
                jumpIntent.putExtra("orderId", orderList.get(position).getOrderId());
                startActivity(jumpIntent);
            }
        });
        checkNetworkAndLoad();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Registration happens in onStart but is removed only here, so the activity stays
        // subscribed while it is stopped.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadMoreRequested() {
        // Switches to append mode and disables pull-to-refresh until onOrdersLoaded or
        // onLoadFailed enables it again.
        refreshing = false;
        swfLayoutRefresh.setEnabled(false);
        // Assumes orderList is not empty; load-more is only attached once the list holds more than
        // 5 orders.
        pageCursor = "" + orderList.get(orderList.size() - 1).getOrderId();
        loadOrders(false);
    }

    @Override
    public void onRefresh() {
        // Load-more is turned off during a refresh; it is set up again by setOnLoadMoreListener in
        // onOrdersLoaded when more than 5 orders are listed.
        balanceAdapter.setEnableLoadMore(false);
        pageCursor = "";
        refreshing = true;
        loadOrders(false);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads from the first page, replacing the list, when the activity returns from
        // stopped.
        pageCursor = "";
        refreshing = true;
        loadOrders(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            // onStart runs again after each restart, and EventBus throws when the same subscriber
            // registers twice, hence the check.
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void setMenuOnClickListener() {
        super.setMenuOnClickListener();
        WebViewLauncher.openWebView(this, "https://support.example/hc/en-us/articles/360033280411-How-to-receive-and-transfer-tokens-", " ");
    }

    public void loadOrders(boolean isInit) {
        // Types other than 0, 1 and 3 match no case, so no request is sent.
        switch (cardType) {
            case 0:
                fetchCardOrders(isInit);
                break;
            case 1:
            case 3:
                fetchCardOrdersByType(isInit);
                break;
        }
    }

    public void onLoadFailed(int code, String message, boolean isInit) {
        // Only initial loads swap the full-screen views; a later failure keeps the current list,
        // stops the spinner and marks load-more as failed.
        if (isInit) {
            loading.setVisibility(View.GONE);
            viewNetworkError.setVisibility(View.VISIBLE);
            rvRecord.setVisibility(View.GONE);
        }
        swfLayoutRefresh.setRefreshing(false);
        swfLayoutRefresh.setEnabled(true);
        balanceAdapter.loadMoreFail();
    }

    public void onOrdersLoaded(CardOrderBean orderData, boolean isInit) {
        if (isInit) {
            loading.setVisibility(View.GONE);
            viewNetworkError.setVisibility(View.GONE);
            rvRecord.setVisibility(View.VISIBLE);
        }
        swfLayoutRefresh.setRefreshing(false);
        swfLayoutRefresh.setEnabled(true);
        // The menu icon is shown once CardIdStore holds at least two card ids; nothing here hides
        // it again.
        if (CardIdStore.getCardIds(context) != null && CardIdStore.getCardIds(context).size() >= 2) {
            mIvMenu.setVisibility(View.VISIBLE);
        }
        headView.setWithdrawInfo(orderData.getIsTransfer(), orderData.getStopTransferRemarks());
        headView.setLegalMoney("≈" + AmountFormatter.formatTwoDigits(orderData.getLegalMoney()) + " " + orderData.getLegalUnit());
        headView.setCurrencyMoney(AmountFormatter.formatEightDigits(orderData.getCurrencyMoney()) + " " + orderData.getCurrencyUnit());
        // With 10 orders listed and 8 returned, refreshing true leaves 8 and false leaves 18.
        if (refreshing) {
            orderList.clear();
            orderList.addAll(orderData.getOrderOutputList());
        } else {
            orderList.addAll(orderData.getOrderOutputList());
        }
        balanceAdapter.loadMoreComplete();
        // Footers are cleared on every load, so the empty footer appears only while the list is
        // empty.
        balanceAdapter.removeAllFooterView();
        if (orderList.size() <= 0) {
            balanceAdapter.addFooterView(emptyFooterView);
        }
        // Paging turns on only above 5 orders, so a list of 5 or fewer never asks for a second
        // page.
        if (orderList.size() > 5) {
            balanceAdapter.setOnLoadMoreListener(this, rvRecord);
            balanceAdapter.setLoadMoreView(new LoadMoreFooterView());
        }
        // An empty page ends load-more; a page with items leaves it open for another request.
        if (orderData.getOrderOutputList().size() <= 0) {
            //no more pages to load
            balanceAdapter.loadMoreEnd();
        }
        balanceAdapter.notifyDataSetChanged();
    }
}
