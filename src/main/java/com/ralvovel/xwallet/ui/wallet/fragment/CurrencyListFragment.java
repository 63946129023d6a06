/*
 * Lets the user pick which currency pays for a card. A SelectCardCurrencyTypeBean event supplies
 * the card and amounts, loadCurrencyList fetches the choices into coinList behind
 * CurrencyListAdapter, and a tap on an available row calls requestSelectPayUnit, whose success
 * posts a SelectPayUnitBean. The bus subscription lasts from onStart to onDestroyView. A loading
 * layout is the empty view while a request runs; layout_network_error replaces it on failure or
 * when no network is found, and tapping it retries.
 */
package com.ralvovel.xwallet.ui.wallet.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ScanPayApi;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.base.BaseFragment;
import com.ralvovel.xwallet.bean.SearchCardCoinBean;
import com.ralvovel.xwallet.bean.SelectCardCurrencyTypeBean;
import com.ralvovel.xwallet.bean.SelectPayUnitBean;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.ui.wallet.adapter.CurrencyListAdapter;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import network.http.client.core.result.ApiResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择pay界面
 */
public class CurrencyListFragment extends BaseFragment {

    RecyclerView rvSelectPayList;

    private CurrencyListAdapter currencyAdapter;
    String currencyUnit;
    private String payAmount;
    private String payUnit;
    private List<SearchCardCoinBean> coinList;
    private View emptyView;
    /**
     * True until a pay-unit switch succeeds, then false so later taps are ignored. Each card event
     * resets it to true.
     */
    private boolean selectable = true;
    private String payAmountText = "";//支付金额 String
    private String newCardNum = "";//接收卡号
    String cardNum;
    /**
     * The unit to pre-check in the list; it is set only when the event's new card number equals
     * its card number.
     */
    private String selectedUnit = "";
    String cardType;
    int appFlag;
    private String exchangeRate;
    private String exchangeUnit;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_currency_list;
    }

    @Override
    protected void initView(View v, Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {
        coinList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rvSelectPayList.setLayoutManager(manager);
        currencyAdapter = new CurrencyListAdapter(coinList);
        rvSelectPayList.setAdapter(currencyAdapter);
        // Inflated once with the parent but not attached (false), so the same view can be handed
        // to setEmptyView whenever a load fails.
        emptyView = LayoutInflater.from(context).inflate(R.layout.layout_network_error, (ViewGroup) rvSelectPayList.getParent(), false);
        currencyAdapter.setEmptyView(R.layout.layout_loading, (ViewGroup) rvSelectPayList.getParent());
        // Retry shows loading first, then reloads if getNetworkType reports a value above zero;
        // otherwise it puts the error view back.
        emptyView.setOnClickListener(v -> {
            currencyAdapter.setEmptyView(R.layout.layout_loading, (ViewGroup) rvSelectPayList.getParent());
            if (NetworkUtils.getNetworkType(context) > 0) {
                loadCurrencyList();
            } else {
                currencyAdapter.setEmptyView(emptyView);
            }
        });

        currencyAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only rows with isAvailable 0 can be chosen, which matches the adapter marking
            // isAvailable 1 as insufficient.
            if (selectable && coinList.get(position).getIsAvailable() == 0) {
                currencyUnit = coinList.get(position).getCurrencyUnit();
                payAmountText = String.valueOf(coinList.get(position).getPayAmount());
                exchangeRate = coinList.get(position).getExchangeRate();
                exchangeUnit = coinList.get(position).getExchangeUnit();
                requestSelectPayUnit();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SelectCardCurrencyTypeMsg(SelectCardCurrencyTypeBean selectCardCurrencyTypeBean) {
        // Clearing and notifying first makes the loading empty view appear instead of the previous
        // card's list.
        coinList.clear();
        currencyAdapter.notifyDataSetChanged();
        currencyAdapter.setEmptyView(R.layout.layout_loading, (ViewGroup) rvSelectPayList.getParent());
        cardNum = selectCardCurrencyTypeBean.getCardNum();
        cardType = selectCardCurrencyTypeBean.getCardType();
        selectCardCurrencyTypeBean.getCurrencyAmount();
        currencyUnit = selectCardCurrencyTypeBean.getCurrencyUnit();
        payAmount = selectCardCurrencyTypeBean.getPayAmount();
        payUnit = selectCardCurrencyTypeBean.getPayUnit();
        newCardNum = selectCardCurrencyTypeBean.getNewsCardNum();
        appFlag = selectCardCurrencyTypeBean.getAppFalg();
        selectable = true;
        //卡号相同标记选中的币种
        if (newCardNum.equals(cardNum)) {
            selectedUnit = currencyUnit;
        } else {
            selectedUnit = "";
        }
        if (NetworkUtils.getNetworkType(context) > 0) {
            // The selection is handed to the adapter before loading, so rows bound after the
            // fetch's notifyDataSetChanged show it.
            currencyAdapter.setSelectedCurrencyUnit(selectedUnit);
            loadCurrencyList();
        } else {
            currencyAdapter.setEmptyView(emptyView);
        }
        // Removes every sticky event on the default bus, not only this event type.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with onStart, where the isRegistered check prevents a second registration when
        // onStart runs again before onDestroyView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            DebugLogger.logInfo("执行2");
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 切换支付币种
     */
    public void requestSelectPayUnit() {
        // Sends the currencyUnit, cardNum and cardType fields, so the tapped row's values must be
        // stored before this call.
        ScanPayApi.updatePayWay(currencyUnit,
                cardNum,
                cardType,
                new ErrorHandlingCallback<ApiResponse<String>>(context) {
                    @Override
                    public void onError(int error, String msg) {
                        super.onError(error, msg);
                        DebugLogger.logInfo(msg);
                        ErrorConfig.setResultInfo(error);
                    }

                    @Override
                    public void onSuccess(ApiResponse<String> result) {
                        // Locks further selections before telling listeners which unit, amount,
                        // app flag and exchange data now apply.
                        selectable = false;
                        EventBus.getDefault().post(new SelectPayUnitBean(currencyUnit, payAmountText, appFlag, exchangeRate, exchangeUnit));
                    }
                });
    }

    //加载币种列表
    public void loadCurrencyList() {
        ServerApi.searchCardCoinList(payAmount,
                payUnit,
                cardNum,
                cardType,
                new ErrorHandlingCallback<ApiResponse<List<SearchCardCoinBean>>>(context) {
                    @Override
                    public void onError(int error, String msg) {
                        super.onError(error, msg);
                        // On failure the network error view is swapped in, and its tap handler
                        // retries.
                        currencyAdapter.setEmptyView(emptyView);
                        ErrorConfig.setResultInfo(error);
                    }

                    @Override
                    public void onSuccess(ApiResponse<List<SearchCardCoinBean>> result) {
                        // coinList is the list handed to the adapter, so it is replaced in place
                        // and then notified rather than reassigned.
                        coinList.clear();
                        coinList.addAll(result.data);
                        currencyAdapter.notifyDataSetChanged();
                    }
                });
    }
}
