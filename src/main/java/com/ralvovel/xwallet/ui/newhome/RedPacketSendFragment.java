/*
 * Lists the red packets the user has sent, ten records per ServerApi request, paging with the id
 * of the last loaded record as the cursor. initView builds the adapter over records, registers
 * load-more and loads the first page. After that, onLoadMoreRequested fetches each later page.
 * Every success stores the total send count and posts it over EventBus, then replaces records for
 * a first page or appends to them for later ones. A modal dialog covers each request until a
 * callback dismisses it.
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
import com.ralvovel.xwallet.bean.redpacket.SendRecordBean;
import com.ralvovel.xwallet.bean.redpacket.SendRecordInfo;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.ui.newhome.adapter.RedPacketSendAdapter;
import com.ralvovel.xwallet.view.LoadMoreFooterView;
import com.ralvovel.xwallet.view.cardslideview.FullWidthDialog;

import network.http.client.core.result.ApiResponse;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class RedPacketSendFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    RecyclerView recyclerView;

    RedPacketSendAdapter adapter;

    /**
     * The adapter holds this list by reference, so updates clear it and add to it in place.
     */
    private List<SendRecordInfo> records = new ArrayList<>();

    /**
     * Empty selects the first page; otherwise it holds the id of the last record loaded.
     */
    private String lastId = "";

    private int totalSendNum = 0;

    @Override
    protected void initData() {

    }

    // An empty lastId requests the first page and replaces the current records.
    public void loadRecords(String lastId) {
        FullWidthDialog dialog = new FullWidthDialog(getActivity());
        dialog.show();
        ServerApi.findMyRedPacketSendRecord(lastId, 10, new ErrorHandlingCallback<ApiResponse<SendRecordBean>>(getContext()) {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                ErrorConfig.setResultInfo(code);
                dialog.dismiss();
                // Only a later-page failure marks the load-more footer as failed. The captured
                // lastId parameter tells the two cases apart, and a first-page failure leaves the
                // footer alone.
                if (!TextUtils.isEmpty(lastId)) {
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onSuccess(ApiResponse<SendRecordBean> response) {
                dialog.dismiss();
                SendRecordBean bean = response.data;
                RedPacketSendFragment.this.totalSendNum = bean.getTotalSendNum();
                EventBus.getDefault().post(new RedPacketTotalNumEvent(bean.getTotalSendNum()));
                List<SendRecordInfo> items = bean.getRecordList();
                if (items == null) {
                    items = new ArrayList<>();
                }
                // A first page, for example one from reloadFirstPage, discards earlier rows, while
                // later pages are appended after them.
                if (TextUtils.isEmpty(lastId)) {
                    RedPacketSendFragment.this.records.clear();
                    RedPacketSendFragment.this.records.addAll(items);
                } else {
                    RedPacketSendFragment.this.records.addAll(items);
                }
                adapter.loadMoreComplete();
                adapter.notifyDataSetChanged();
                // An empty page stops paging, and the empty layout is shown only when a first page
                // returned nothing.
                if (items == null || items.size() <= 0) {
                    if (TextUtils.isEmpty(lastId)) {
                        adapter.setEmptyView(R.layout.fragment_red_packet_received_2, (ViewGroup) recyclerView.getParent());
                    }
                    adapter.loadMoreEnd();
                    return;
                }
                // Fewer than 10 rows, say 4, marks the last page, and load-more is disabled when
                // those rows do not fill the screen.
                if (items.size() < 10) {
                    adapter.disableLoadMoreIfNotFullPage(recyclerView);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_red_packet_send;
    }

    @Override
    public void onLoadMoreRequested() {
        // Takes the cursor from the final record, so at least one record must already be loaded.
        lastId = records.get(records.size() - 1).getId();
        loadRecords(lastId);
    }

    public int getTotalSendNum() {
        return totalSendNum;
    }

    /**
     * Resets the cursor so that the next response replaces records instead of appending to them.
     */
    public void reloadFirstPage() {
        lastId = "";
        loadRecords(lastId);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        adapter = new RedPacketSendAdapter(records);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setLoadMoreView(new LoadMoreFooterView());
        adapter.setOnLoadMoreListener(this, recyclerView);
        reloadFirstPage();
    }
}
