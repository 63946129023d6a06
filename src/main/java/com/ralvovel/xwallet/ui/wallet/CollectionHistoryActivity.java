/*
 * Shows a paged list of scan-charge collections from MerchantApi, with totals, pull-to-refresh,
 * load-more and a date-range filter. initView builds the adapter over chargeList, and initData
 * loads the first page. onRefresh clears the lastId cursor and replaces the list;
 * onLoadMoreRequested sets the cursor to the last row's id and appends. Tapping the timer label
 * opens SelectionTimeActivity; a result with code 5 brings back a range, which is reordered so the
 * smaller value goes first. All requests go through loadHistory, whose callback uses isRefreshing
 * and isLoadMoreDisabled to decide whether to replace or append and whether to turn load-more back
 * on.
 */
package com.ralvovel.xwallet.ui.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.MerchantApi;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.ScanChargeBean;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.ui.wallet.adapter.CollectionAdapter;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.DateFormatUtils;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.view.LoadMoreFooterView;

import network.http.client.core.result.ApiResponse;

import java.util.ArrayList;
import java.util.List;

public class CollectionHistoryActivity extends BaseAppCompatActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * These view fields are package-private so CollectionHistoryActivity_ViewBinding can assign
     * them; they stay null until it runs.
     */
    RelativeLayout rl_collections;
    TextView tvTotal;
    RelativeLayout rlLayoutTotal;
    TextView tvMoney;
    TextView tvTimer;
    View vLineBtom;
    RecyclerView rvCollection;
    SwipeRefreshLayout swfLayoutRefresh;
    LinearLayout ll_loadingLayout;
    private CollectionAdapter adapter;
    /**
     * The adapter is given this same list object, so every change here is followed by
     * notifyDataSetChanged, and item clicks index into it by position.
     */
    private List<ScanChargeBean.ChargeListBean> chargeList;
    /**
     * Inflated once in initView and reattached on every failed request.
     */
    private View footerView;
    /**
     * -1 is the value sent when the user has not picked a range.
     */
    private long defaultStartTime = -1, defaultEndTime = -1;
    private String startTimeStr, endTimeStr;
    private int pageSize = 10;
    /**
     * True means the next successful reply replaces chargeList, false means it appends. It starts
     * true so the first load replaces.
     */
    private boolean isRefreshing = true;
    /**
     * Set when load-more was switched off, either by a refresh or by a short list, so that
     * onSuccess knows to switch it back on.
     */
    private boolean isLoadMoreDisabled = false;
    /**
     * Paging cursor sent with each request: empty asks for the first page, otherwise it holds the
     * id of the last row already shown.
     */
    private String lastId = "";
    /**
     * Stays -1 until a range comes back from the picker; onRefresh and onLoadMoreRequested check
     * for -1 to fall back to the defaults.
     */
    private long startTime = -1, endTime = -1;

    /**
     * Runs the first request with the default range and an empty cursor.
     */
    @Override
    protected void initData() {
        //加载第一页数据
        loadHistory(defaultStartTime, defaultEndTime);

    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.title_CollectionHistory));
        // Created before the adapter, because the adapter keeps a reference to this exact list.
        chargeList = new ArrayList<>();
        // Shows today's date until the user picks a range.
        tvTimer.setText(DateFormatUtils.getCurrentDate());
        swfLayoutRefresh.setOnRefreshListener(this);
        swfLayoutRefresh.setColorSchemeResources(R.color.colorDarkBlue);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvCollection.setLayoutManager(linearLayoutManager);
        adapter = new CollectionAdapter(this, chargeList);
        adapter.setOnLoadMoreListener(this, rvCollection);
        adapter.setLoadMoreView(new LoadMoreFooterView());
        rvCollection.setAdapter(adapter);

        // The detail screen reads the "orderNo" extra to fetch that order.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            ScanChargeBean.ChargeListBean item = this.chargeList.get(position);
            String orderNo = item.getOrderNo();
            Intent intent = new Intent(context, ColletionDetailsActivity.class);
            intent.putExtra("orderNo", orderNo);
            startActivity(intent);

        });
        //请求失败时添加的底部布局
        footerView = getLayoutInflater().inflate(R.layout.global_error_layout, (ViewGroup) rvCollection.getParent(), false);
    }

    /**
     * Handles only request code 4 with result code 5. Example: start 200 and end 100 gives the
     * label "end to start" and loadHistory(100, 200).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4 && resultCode == 5) {
            Bundle extras = data.getExtras();
            startTime = extras.getLong("startTimeLong", -1);
            endTime = extras.getLong("endTimeLong", -1);
            startTimeStr = extras.getString("startTimeStr", "");
            endTimeStr = extras.getString("endTimeStr", "");
            DebugLogger.logError("startTime 8888 " + " ===" + startTime);
            DebugLogger.logError("endTime 8888 " + "===" + endTime);
            String days = "";
            // The joining word appears only when both date strings are non-empty.
            if (!TextUtils.isEmpty(startTimeStr) && !TextUtils.isEmpty(endTimeStr)) {
                days = getString(R.string.title_to);
            }
            if (startTime <= endTime) {
                tvTimer.setText(startTimeStr + " " + days + " " + endTimeStr);
                // Clearing the list and notifying before the request removes rows from the old
                // range while the new one loads.
                this.chargeList.clear();
                adapter.notifyDataSetChanged();
                loadHistory(startTime, endTime);

            } else {
                tvTimer.setText(endTimeStr + " " + days + " " + startTimeStr);
                this.chargeList.clear();
                adapter.notifyDataSetChanged();
                loadHistory(endTime, startTime);
            }
        }
    }

    /**
     * Turns off swipe-refresh so a refresh cannot run during paging. It expects chargeList to be
     * non-empty, because it reads the last element to get the cursor.
     */
    @Override
    public void onLoadMoreRequested() {
        isRefreshing = false;
        swfLayoutRefresh.setEnabled(false);
        lastId = chargeList.get(chargeList.size() - 1).getId() + "";
        // A startTime of -1 means no range was picked; otherwise the two bounds are passed with
        // the smaller first, as in onActivityResult.
        if (startTime == -1) {
            loadHistory(defaultStartTime, defaultEndTime);
        } else if (startTime > endTime) {
            loadHistory(endTime, startTime);
        } else {
            loadHistory(startTime, endTime);
        }
    }

    @Override
    public void onRefresh() {
        // Clearing lastId asks the server for the first page again, and the reply replaces the
        // list.
        isRefreshing = true;
        lastId = "";
        // Load more stays off until the reply arrives so the two requests cannot overlap.
        adapter.setEnableLoadMore(false);
        isLoadMoreDisabled = true;
        if (startTime == -1) {
            loadHistory(defaultStartTime, defaultEndTime);
        } else if (startTime > endTime) {
            loadHistory(endTime, startTime);
        } else {
            loadHistory(startTime, endTime);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Resets the cursor so the next request starts from the first page.
        lastId = "";
    }

    /**
     * Bound to a click on tvTimer by the view binding; request code 4 is the one onActivityResult
     * checks for.
     */
    public void onViewClicked() {
        startActivityForResult(new Intent(context, SelectionTimeActivity.class), 4);
    }

    private void loadHistory(long startDate, long endDate) {
        // Sends the range, the lastId cursor and a page size of 10. The callback below mutates the
        // shared list and view state.
        MerchantApi.searchScanCharges(startDate, endDate, lastId, pageSize, new ErrorHandlingCallback<ApiResponse<ScanChargeBean>>(context) {
            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                ErrorConfig.setResultInfo(errorCode);
                // Removing all footers first keeps only one copy of the error footer.
                adapter.removeAllFooterView();
                adapter.addFooterView(footerView);
                rl_collections.setVisibility(View.GONE);
                vLineBtom.setVisibility(View.GONE);
                ll_loadingLayout.setVisibility(View.GONE);
                swfLayoutRefresh.setRefreshing(false);
                // Swipe-refresh and load-more are turned back on so the user can retry.
                swfLayoutRefresh.setEnabled(true);
                adapter.setEnableLoadMore(true);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onSuccess(ApiResponse<ScanChargeBean> response) {
                ll_loadingLayout.setVisibility(View.GONE);
                ScanChargeBean scanCharge = response.data;
                swfLayoutRefresh.setRefreshing(false);
                swfLayoutRefresh.setEnabled(true);
                //判断是否为刷新
                if (isRefreshing) {
                    chargeList.clear();
                    // Refresh replaces the list with the page; load-more appends to it.
                    chargeList.addAll(scanCharge.getChargeList());
                } else {
                    chargeList.addAll(scanCharge.getChargeList());
                }
                // Totals come straight from the reply's count and amount fields, not from a sum of
                // the rows, and are updated only when this page has rows.
                if (scanCharge.getChargeList() != null && scanCharge.getChargeList().size() > 0) {
                    rl_collections.setVisibility(View.VISIBLE);
                    vLineBtom.setVisibility(View.VISIBLE);
                    tvMoney.setText(AmountFormatter.formatEightDigits(scanCharge.getChargeAmountCount()) + " " + scanCharge.getChargeUnit());
                    tvTotal.setText(scanCharge.getChargeCount() + "");
                } else {
                    // An empty page hides the totals only when the whole list is empty, so totals
                    // from earlier pages stay visible.
                    if (chargeList != null && chargeList.size() <= 0) {
                        rl_collections.setVisibility(View.GONE);
                        vLineBtom.setVisibility(View.GONE);
                    }
                }

                adapter.loadMoreComplete();

                if (chargeList.size() <= 0) {
                    adapter.setEmptyView(R.layout.global_empty_layout, (ViewGroup) rvCollection.getParent());
                }
                // An empty page tells the adapter there are no further pages.
                if (scanCharge.getChargeList().size() <= 0) {
                    adapter.loadMoreEnd();
                }
                adapter.notifyDataSetChanged();
                // Undoes the load-more disable set by onRefresh or by a short list.
                if (isLoadMoreDisabled) {
                    adapter.setEnableLoadMore(true);
                }
                //实现当加载列表没有填满或不能滚动时，禁掉加载更多
                if (chargeList.size() < 5) {
                    isLoadMoreDisabled = true;
                    adapter.disableLoadMoreIfNotFullPage(rvCollection);
                } else {
                    isLoadMoreDisabled = false;
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collection_history;
    }
}
