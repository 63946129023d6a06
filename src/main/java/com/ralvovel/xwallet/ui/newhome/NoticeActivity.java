/*
 * Shows a vertical list of messages fetched from MerchantApi.getAllMessages. A FullScreenLoadView
 * covers the list in its loading, error, no-data or success state. initData creates noticeList,
 * and initView wires the adapter over that same list and starts the first load. Pull-to-refresh
 * and the error view's retry both run loadNotices again. Each successful load refills the list in
 * place and notifies the adapter, and tapping a row reports it through lookUpImportantMessage
 * before opening its link in a web view.
 */
package com.ralvovel.xwallet.ui.newhome;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.MerchantApi;
import network.http.client.core.result.ResultCallback;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.AdOutputListBean;
import com.ralvovel.xwallet.ui.newhome.view.FullScreenLoadView;
import com.ralvovel.xwallet.ui.wallet.adapter.SearchHomeInfoAdapter;
import com.ralvovel.xwallet.ui.webview.WebViewLauncher;

import network.http.client.core.result.ApiResponse;

import java.util.ArrayList;
import java.util.List;

public class NoticeActivity extends BaseAppCompatActivity implements BaseQuickAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, FullScreenLoadView.OnErrorClickListener {

    /**
     * Assigned by NoticeActivity_ViewBinding from the layout before initView uses them.
     */
    RecyclerView rvNotic;
    FullScreenLoadView loadView;
    SwipeRefreshLayout swfLayoutRefresh;

    /**
     * The adapter holds this same list, so it must be changed in place, not reassigned, or the
     * adapter would keep showing the old rows.
     */
    private List<AdOutputListBean> noticeList;
    private SearchHomeInfoAdapter adapter;

    public void loadNotices() {
        // Both callbacks stop the swipe spinner, so a pull-to-refresh stops spinning once the
        // request ends, whether it failed or succeeded.
        MerchantApi.getAllMessages(new ErrorHandlingCallback<ApiResponse<List<AdOutputListBean>>>(context) {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                loadView.setLoadState(FullScreenLoadView.LoadState.ERROR);
                swfLayoutRefresh.setRefreshing(false);
            }

            @Override
            public void onSuccess(ApiResponse<List<AdOutputListBean>> response) {
                swfLayoutRefresh.setRefreshing(false);
                // An empty result shows the NODATA state and leaves noticeList as it was.
                if (response.data.size() == 0) {
                    loadView.setLoadState(FullScreenLoadView.LoadState.NODATA);
                } else {
                    if (noticeList != null) {
                        noticeList.clear();
                    }
                    noticeList.addAll(response.data);
                    adapter.notifyDataSetChanged();
                    loadView.setLoadState(FullScreenLoadView.LoadState.SUCCESS);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice;
    }

    @Override
    protected void initData() {
        noticeList = new ArrayList<>();
    }

    @Override
    protected void initView() {
        swfLayoutRefresh.setOnRefreshListener(this);
        swfLayoutRefresh.setColorSchemeResources(R.color.refresh_spinner);
        // The adapter wraps the noticeList created in initData, so initData has to run before this
        // line.
        adapter = new SearchHomeInfoAdapter(noticeList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvNotic.setLayoutManager(linearLayoutManager);
        rvNotic.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        setTitle(getResources().getString(R.string.notice_title));
        // LOADING is set before the request, so the full-screen view covers the list until a
        // callback picks ERROR, NODATA or SUCCESS.
        loadView.setLoadState(FullScreenLoadView.LoadState.LOADING);
        loadView.setErrorStateClick(this);
        loadNotices();
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes noticeList directly, which matches the adapter's rows because both
        // use the one list.
        markAsRead(noticeList.get(position));
        WebViewLauncher.openWebView(context, noticeList.get(position).getLinkUrl(), " ");
    }


    @Override
    public void onRefresh() {
        loadNotices();
    }

    public void markAsRead(AdOutputListBean bean) {
        // Sends the message code and its expiry time as a string; this request runs alongside
        // opening the web view.
        MerchantApi.lookUpImportantMessage(bean.getCode(), String.valueOf(bean.getExpireDt()), new ResultCallback<ApiResponse<String>>() {
            @Override
            public void onError(int code, String error) {

            }

            @Override
            public void onSuccess(ApiResponse<String> response) {

            }
        });
    }

    @Override
    public void onRetry() {
        // Resets the view to LOADING because the failed load left it in ERROR.
        loadView.setLoadState(FullScreenLoadView.LoadState.LOADING);
        loadNotices();
    }
}
