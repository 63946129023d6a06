/*
 * Shows the user's pay cards in a vertical list fetched from the server, with a loading view, a
 * no-data view that retries on tap, and a separate empty-result view. initData builds the adapter
 * and starts the first fetch, or shows the retry view if getNetworkType is not above zero. Tapping
 * an item child posts a SelectCardTypeBean on the default EventBus for whatever subscriber handles
 * card selection.
 */
package com.ralvovel.xwallet.ui.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.base.BaseFragment;
import com.ralvovel.xwallet.bean.FindCardBean;
import com.ralvovel.xwallet.bean.SelectCardTypeBean;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.ui.home.adapter.PayCardAdapter;
import com.ralvovel.xwallet.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PayCardListFragment extends BaseFragment {

    RecyclerView rvSelectPayList;
    /**
     * The adapter is built on this list and addData appends to it, so click positions index the
     * same items.
     */
    private List<FindCardBean> cardList;
    private PayCardAdapter adapter;
    /**
     * No-data view whose click retries the fetch; set as the adapter's empty view on network or
     * server failure.
     */
    private View emptyView;

    @Override
    protected int getLayoutId() {

        return R.layout.fragment_my_customer;
    }

    @Override
    protected void initData() {

        cardList = new ArrayList<>();
        adapter = new PayCardAdapter(cardList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);

        rvSelectPayList.setLayoutManager(linearLayoutManager);
        rvSelectPayList.setAdapter(adapter);

        emptyView = LayoutInflater.from(context).inflate(R.layout.layout_no_data, (ViewGroup) rvSelectPayList.getParent(), false);
        // The loading layout stays as the empty view until loadPayCards succeeds or fails.
        adapter.setEmptyView(R.layout.layout_load, ((ViewGroup) rvSelectPayList.getParent()));


        // Retry: shows the loading layout again, then fetches if getNetworkType returns more than
        // zero, otherwise falls back to the retry view.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.setEmptyView(R.layout.layout_load, ((ViewGroup) rvSelectPayList.getParent()));
                if (NetworkUtils.getNetworkType(context) > 0) {
                    loadPayCards();
                } else {
                    adapter.setEmptyView(emptyView);
                }


            }
        });

        if (NetworkUtils.getNetworkType(context) > 0) {
            loadPayCards();
        } else {
            adapter.setEmptyView(emptyView);
        }


        // Either branch posts the same event; isBalance is sent as a string, so 1 becomes "1".
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                if (cardList.get(position).getIsBalance() == 1) {
                    EventBus.getDefault().post(new SelectCardTypeBean(cardList.get(position).getCardNum(),
                            "" + cardList.get(position).getIsBalance(), cardList.get(position).getCardAppName(),cardList.get(position).getAppFalg()));
                } else {
                    EventBus.getDefault().post(new SelectCardTypeBean(cardList.get(position).getCardNum(),
                            "" + cardList.get(position).getIsBalance(), cardList.get(position).getCardAppName(),cardList.get(position).getAppFalg()));
                }
            }
        });

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {


    }

    /**
     * Appends the server list to the adapter; an error shows the retry view, and an empty list
     * shows layout_no_data2, which has no retry listener set here.
     */
    public void loadPayCards() {
        ServerApi.findCardListNew(new ErrorHandlingCallback<network.http.client.core.result.ApiResponse<List<FindCardBean>>>(context) {
            @Override
            public void onError(int errorcode, String errorMsg) {
                super.onError(errorcode, errorMsg);
                adapter.setEmptyView(emptyView);
            }

            @Override
            public void onSuccess(network.http.client.core.result.ApiResponse<List<FindCardBean>> response) {
                adapter.addData(response.data);
                if (response.data.size() <= 0) {
                    adapter.setEmptyView(R.layout.layout_no_data2, ((ViewGroup) rvSelectPayList.getParent()));
                }
            }
        });
    }

}
