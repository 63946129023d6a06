/*
 * Lists the user's cards vertically inside the payment pager and reports the one tapped. A
 * PaySelectCardInfoBean records the card to mark and, when online, fetches the list through
 * loadCards; offline it shows the error view. Tapping a row marks that card and posts a
 * SelectCardTypeBean. initData builds the adapter, and the loading, error and no-cards
 * placeholders take each other's place through setEmptyView.
 */
package com.ralvovel.xwallet.ui.wallet.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.base.BaseFragment;
import com.ralvovel.xwallet.bean.FindCardBean;
import com.ralvovel.xwallet.bean.PaySelectCardInfoBean;
import com.ralvovel.xwallet.bean.SelectCardTypeBean;
import com.ralvovel.xwallet.ui.wallet.adapter.PayCardInfoAdapter;
import com.ralvovel.xwallet.utils.NetworkUtils;

import network.http.client.core.result.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectCardinfoFragment extends BaseFragment {

    @BindView(R.id.rv_select_pay_list)
    RecyclerView rvSelectPayList;

    private PayCardInfoAdapter payCardAdapter;

    private List<FindCardBean> cardList;
    private String cardId;
    private View emptyView;


    /**
     * A network state above 0 takes the fetch branch; the card to mark goes to the adapter as soon
     * as the request starts, without waiting for its response.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SelectCardInfo(PaySelectCardInfoBean paySelectCardInfoBean) {
        cardId = paySelectCardInfoBean.getCardId();
        if(NetworkUtils.getNetworkState(context)>0){
            loadCards();
            payCardAdapter.setCardNum(cardId);
            payCardAdapter.notifyDataSetChanged();
        } else {
            if(payCardAdapter != null){
                payCardAdapter.setEmptyView(emptyView);
            }
        }

    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_select_cardinfo;
    }

    @Override
    protected void initData() {
        cardList = new ArrayList<>();
        payCardAdapter = new PayCardInfoAdapter(cardList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSelectPayList.setLayoutManager(layoutManager);

        rvSelectPayList.setAdapter(payCardAdapter);
        // Inflated against the list's parent for its layout params but not attached; it is swapped
        // in on errors or no network.
        emptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty_error, (ViewGroup) rvSelectPayList.getParent(), false);
        // Loading placeholder, shown until the first response or error replaces it.
        payCardAdapter.setEmptyView(R.layout.layout_empty_loading, (ViewGroup) rvSelectPayList.getParent());
        // Tapping the error view shows loading again and retries, or falls back to the error view
        // while still offline.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payCardAdapter.setEmptyView(R.layout.layout_empty_loading, (ViewGroup) rvSelectPayList.getParent());
                if(NetworkUtils.getNetworkState(context)>0){
                    loadCards();
                } else {
                    payCardAdapter.setEmptyView(emptyView);
                }
            }
        });
        // The tapped row's getIsBalance value, turned into a string, is sent as the card type that
        // PayModeFragment later parses as an integer.
        payCardAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                payCardAdapter.setCardNum(cardList.get(position).getCardNum());
                payCardAdapter.notifyDataSetChanged();
                EventBus.getDefault().post(new SelectCardTypeBean(cardList.get(position).getCardNum(), cardList.get(position).getIsBalance()+"",cardList.get(position).getCardAppName(),cardList.get(position).getAppFalg()));//选币发来
            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is checked first because EventBus throws if the same subscriber registers
        // twice, which a restart would otherwise cause.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    /**
     * On success cardList is refilled in place, so the adapter built on it redraws with
     * notifyDataSetChanged, and an empty result shows the no-cards view. On error the retry view
     * is shown after the base handling.
     */
    public void loadCards() {
        ServerApi.findCardListNew(new ErrorHandlingCallback<ApiResponse<List<FindCardBean>>>(context) {
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                payCardAdapter.setEmptyView(emptyView);
            }

            @Override
            public void onSuccess(final ApiResponse<List<FindCardBean>> response) {
                cardList.clear();
                cardList.addAll(response.data);

                payCardAdapter.notifyDataSetChanged();
                if (response.data.size()<=0) {
                    payCardAdapter.setEmptyView(R.layout.layout_empty_pay_list, (ViewGroup) rvSelectPayList.getParent());
                }
            }
        });

    }
}
