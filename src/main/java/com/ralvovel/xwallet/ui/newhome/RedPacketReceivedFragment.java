/*
 * Lists the red packets the user has opened, ten records per ServerApi request, using the last
 * record's id as the paging cursor. initView builds the adapter over records, registers load-more
 * and requests the first page. After that, onLoadMoreRequested fetches each later page. Every
 * success stores the total open count and posts it over EventBus, then replaces records for a
 * first page or appends to them for later pages. A modal dialog is shown for the length of each
 * request.
 */
package com.ralvovel.xwallet.ui.newhome;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.base.BaseFragment;
import com.ralvovel.xwallet.bean.eventbusbean.RedPacketTotalNumEvent;
import com.ralvovel.xwallet.bean.redpacket.ReceiveRecordBean;
import com.ralvovel.xwallet.bean.redpacket.ReceiveRecordInfo;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.ui.newhome.adapter.RedPacketReceivedAdapter;
import com.ralvovel.xwallet.view.LoadMoreFooterView;
import com.ralvovel.xwallet.view.cardslideview.FullWidthDialog;

import network.http.client.core.result.ApiResponse;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class RedPacketReceivedFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    RecyclerView recyclerView;

    RedPacketReceivedAdapter adapter;

    /**
     * The adapter holds this same list, so it is cleared and filled in place rather than
     * reassigned.
     */
    private List<ReceiveRecordInfo> records = new ArrayList<>();

    /**
     * Empty means the first page; otherwise it holds the id of the last record already loaded.
     */
    private String lastId = "";

    private int totalOpenNum = 0;

    @Override
    protected void initData() {

    }

    // An empty lastId requests the first page and replaces the current records.
    public void loadRecords(String lastId) {
        FullWidthDialog dialog = new FullWidthDialog(getActivity());
        dialog.show();
        // The callbacks read the lastId parameter captured here, not the field, to tell a first
        // page from a later one.
        ServerApi.findMyRedPacketOpenRecord(lastId, 10, new ErrorHandlingCallback<ApiResponse<ReceiveRecordBean>>(getContext()) {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                ErrorConfig.setResultInfo(code);
                dialog.dismiss();
                // Puts the load-more footer in its failed state after both first-page and
                // later-page errors.
                adapter.loadMoreFail();
            }

            @Override
            public void onSuccess(ApiResponse<ReceiveRecordBean> response) {
                dialog.dismiss();
                ReceiveRecordBean bean = response.data;
                RedPacketReceivedFragment.this.totalOpenNum = bean.getTotalOpenNum();
                EventBus.getDefault().post(new RedPacketTotalNumEvent(bean.getTotalOpenNum()));
                List<ReceiveRecordInfo> items = bean.getRecordList();
                if (items == null) {
                    items = new ArrayList<>();
                }
                if (TextUtils.isEmpty(lastId)) {
                    RedPacketReceivedFragment.this.records.clear();
                    RedPacketReceivedFragment.this.records.addAll(items);
                } else {
                    RedPacketReceivedFragment.this.records.addAll(items);
                }
                adapter.loadMoreComplete();
                adapter.notifyDataSetChanged();
                // An empty page ends paging, and the empty layout is installed in the
                // RecyclerView's parent only for a first page.
                if (items == null || items.size() <= 0) {
                    if (TextUtils.isEmpty(lastId)) {
                        adapter.setEmptyView(R.layout.fragment_red_packet_received_2, (ViewGroup) recyclerView.getParent());
                    }
                    adapter.loadMoreEnd();
                    return;
                }
                // A page shorter than the requested 10, say 7 records, is taken as the last one,
                // and load-more is disabled if those rows do not fill the screen.
                if (items.size() < 10) {
                    adapter.disableLoadMoreIfNotFullPage(recyclerView);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_red_packet_received;
    }

    @Override
    public void onLoadMoreRequested() {
        // The cursor is the id of the final loaded record, so records must hold at least one row
        // here.
        lastId = records.get(records.size() - 1).getId();
        loadRecords(lastId);
    }

    /**
     * Holds the count from the most recent successful response; it stays 0 until one arrives.
     */
    public int getTotalOpenNum() {
        return totalOpenNum;
    }

    public void reloadFirstPage() {
        lastId = "";
        loadRecords(lastId);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        adapter = new RedPacketReceivedAdapter(records);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setLoadMoreView(new LoadMoreFooterView());
        adapter.setOnLoadMoreListener(this, recyclerView);
        reloadFirstPage();
    }
}
