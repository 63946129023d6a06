/*
 * Shows one card's order history as a paged list under a header with the card's details and
 * balances. initData reads the card from the intent, builds the RecyclerView and adapter, adds the
 * header and fetches the first page. loadOrders sends lastOrderId as a paging cursor: empty for
 * the first page, or the id of the last loaded order for the next one. The refreshing flag decides
 * whether a reply replaces the list or is appended to it, and loadMoreDisabled records whether
 * load-more was switched off, so the next reply can switch it back on. EventBus is registered in
 * onStart and unregistered in onDestroy.
 */
package com.ralvovel.xwallet.ui.card;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ScanPayApi;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.CardOrderBean;
import com.ralvovel.xwallet.bean.RefreshBalanceBean;
import com.ralvovel.xwallet.bean.RefreshHomeCardList;
import com.ralvovel.xwallet.bean.annotationsbean.BillOrderType;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.ui.card.adapter.CardBalanceAdapter;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.view.LoadMoreFooterView;
import com.ralvovel.xwallet.widget.PayQrCodeHeadView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import network.http.client.core.result.ApiResponse;

public class CoinSettlementActivity extends BaseAppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    RecyclerView rvRecord;
    SwipeRefreshLayout swfLayoutRefresh;

    /**
     * Starts true so the first reply, from initData, replaces the empty list. onRefresh and
     * RefreshBalance set it; onLoadMoreRequested clears it.
     */
    private boolean refreshing = true;
    /**
     * True while load-more is switched off, either by onRefresh or because fewer than 5 orders are
     * loaded. Each reply turns load-more back on before it decides again.
     */
    private boolean loadMoreDisabled = false;
    private CardBalanceAdapter adapter;
    private List<CardOrderBean.OrderOutputListBean> orders;
    private String lastOrderId = "";
    private String pageSize = "10";
    private String unit;
    private String cardNum;
    private int cardType;
    private PayQrCodeHeadView headView;
    private View emptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_recycler_refresh;
    }

    @Override
    protected void initView() {

    }

    /**
     * Needs the adapter to exist, so initData calls it after building the adapter. The balance
     * texts in the header are filled in later by onSuccess.
     */
    private void initHeaderView() {
        headView = new PayQrCodeHeadView(this);
        adapter.addHeaderView(headView);
        headView.setCardInfo(unit, "Virtual Card", cardNum, "", cardType);
        headView.setPosPay(false);
        headView.setWithdrawInfo(1, "");
        headView.setButtonRecharge(false);
    }

    /**
     * Sticky, so a RefreshBalanceBean posted before onStart registers this activity is still
     * delivered. It reloads from the first page and then removes this sticky event so it is not
     * delivered again. Finally it asks the home card list to refresh as well.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void RefreshBalance(RefreshBalanceBean refreshBalanceBean) {
        swfLayoutRefresh.setRefreshing(true);
        refreshing = true;
        lastOrderId = "";
        loadOrders();
        EventBus.getDefault().removeStickyEvent(refreshBalanceBean);
        EventBus.getDefault().post(new RefreshHomeCardList(""));
    }

    public void loadOrders() {
        ScanPayApi.searchUsdtBalance(lastOrderId, pageSize, new ErrorHandlingCallback<ApiResponse<CardOrderBean>>(this) {
            @Override
            public void onError(int errCode, String msg) {
                super.onError(errCode, msg);
                ErrorConfig.setResultInfo(errCode);
                // Pull-to-refresh is turned back on here because onLoadMoreRequested turned it
                // off.
                swfLayoutRefresh.setRefreshing(false);
                swfLayoutRefresh.setEnabled(true);
                // When a refresh fails after load-more was switched off, load-more is turned back
                // on and the adapter decides again whether the list fills the screen.
                if (refreshing && loadMoreDisabled) {
                    adapter.setEnableLoadMore(true);
                    adapter.disableLoadMoreIfNotFullPage(rvRecord);
                }
                adapter.loadMoreFail();
            }

            @Override
            public void onSuccess(ApiResponse<CardOrderBean> response) {
                swfLayoutRefresh.setRefreshing(false);
                swfLayoutRefresh.setEnabled(true);

                // Both header amounts are formatted through AmountFormatter and then followed by
                // their unit from the reply.
                headView.setCurrencyMoney(AmountFormatter.formatEightDigits(response.data.getCurrencyMoney()) + " " + response.data.getCurrencyUnit());
                headView.setLegalMoney("≈" + AmountFormatter.formatTwoDigits(response.data.getLegalMoney()) + " " + response.data.getLegalUnit());

                // A refresh replaces the list with the first page. A load-more appends the page
                // after the orders already shown.
                if (refreshing) {
                    orders.clear();
                    orders.addAll(response.data.getOrderOutputList());
                } else {
                    orders.addAll(response.data.getOrderOutputList());
                }

                adapter.loadMoreComplete();
                // Footers are cleared on every reply, so the empty view is added at most once and
                // is removed again once orders arrive.
                adapter.removeAllFooterView();
                if (orders.size() <= 0) {
                    adapter.addFooterView(emptyView);
                }
                // An empty page means the cursor has reached the end, so the adapter shows its end
                // state.
                if (response.data.getOrderOutputList().size() <= 0) {
                    adapter.loadMoreEnd();
                }
                adapter.notifyDataSetChanged();
                // Load-more is turned on before the size check below, so the check always starts
                // from the enabled state.
                if (loadMoreDisabled) {
                    adapter.setEnableLoadMore(true);
                }
                // The check uses the total list size, not the page size. With 3 orders, load-more
                // is marked off and is disabled if the list does not fill the view. With 12 orders
                // it stays on.
                if (orders.size() < 5) {
                    loadMoreDisabled = true;
                    adapter.disableLoadMoreIfNotFullPage(rvRecord);
                } else {
                    loadMoreDisabled = false;
                }
            }
        });
    }


    @Override
    protected void initData() {
        Intent intent = getIntent();
        unit = intent.getStringExtra("unit");
        cardNum = intent.getStringExtra("cardNum");
        cardType = intent.getIntExtra("cardType", 0);
        // This list is shared with the adapter. Because onSuccess changes it in place,
        // notifyDataSetChanged shows the changes without handing the adapter a new list.
        orders = new ArrayList<>();
        setTitle(unit);
        swfLayoutRefresh.setOnRefreshListener(this);
        swfLayoutRefresh.setColorSchemeResources(R.color.colorPrimary);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRecord.setLayoutManager(linearLayoutManager);
        adapter = new CardBalanceAdapter(orders, context);
        adapter.setOnLoadMoreListener(this, rvRecord);
        adapter.setLoadMoreView(new LoadMoreFooterView());
        rvRecord.setAdapter(adapter);
        // The empty view is inflated against the list's parent for its layout params, but it is
        // not attached there. It is only added as an adapter footer.
        emptyView = getLayoutInflater().inflate(R.layout.item_empty_view_layout_white, (ViewGroup) rvRecord.getParent(), false);
        initHeaderView();
        // The order type is looked up as an activity class through the BillOrderType singleton.
        // When no class matches, the tap does nothing, and otherwise the order id is passed as
        // "orderId".
        adapter.setOnItemClickListener((adapter, view, position) -> {
            BillOrderType.getInstance().setmOrderType(orders.get(position).getOrderType());
            Class orderType = BillOrderType.getInstance().getmOrderType();
            if (orderType != null) {
                Intent intent1 = new Intent(this, orderType);
                intent1.putExtra("orderId", orders.get(position).getOrderId());
                startActivity(intent1);
            }
        });
        loadOrders();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onStart.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadMoreRequested() {
        // Puts the next reply into append mode and turns off pull-to-refresh until either callback
        // turns it back on.
        refreshing = false;
        swfLayoutRefresh.setEnabled(false);
        // The id of the last loaded order is the paging cursor
        lastOrderId = orders.get(orders.size() - 1).getOrderId() + "";
        loadOrders();
    }

    @Override
    public void onRefresh() {
        lastOrderId = "";
        refreshing = true;
        // Load more stays off until the reply arrives so the two requests cannot overlap.
        adapter.setEnableLoadMore(false);
        loadMoreDisabled = true;
        loadOrders();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Unregistering only happens in onDestroy, so onStart can run again after onStop while
        // still registered. This check stops a second register.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
