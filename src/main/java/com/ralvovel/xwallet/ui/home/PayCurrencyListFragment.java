/*
 * Shows the currencies available for a selected card in a list and reports the user's pick over
 * the default EventBus. A SelectCardCurrencyTypeBean event sets the card number and the
 * preselected unit. It then loads the list from the server when the network is up, or shows a
 * tap-to-retry view when it is not. A tap on an item child posts a SelectPayUnitBean with that
 * row's currency unit. initData builds the adapter and the empty views that the event handler and
 * loadCurrencies reuse. The fragment registers on the bus in onStart and unregisters in
 * onDestroyView.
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
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.base.BaseFragment;
import com.ralvovel.xwallet.bean.FindCardCurrencyBean;
import com.ralvovel.xwallet.bean.SelectCardCurrencyTypeBean;
import com.ralvovel.xwallet.bean.SelectPayUnitBean;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.ui.home.adapter.PayCurrencyAdapter;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import network.http.client.core.result.ApiResponse;

public class PayCurrencyListFragment extends BaseFragment {

  /**
   * Set by PayCurrencyListFragment_ViewBinding; its parent is the container for the loading and
   * offline empty views.
   */
  RecyclerView rvSelectPayList;

  private PayCurrencyAdapter adapter;
  private List<FindCardCurrencyBean> currencyList;
  private View emptyView;
  private String cardNum;
  private String currencyUnit;
  /**
   * Lets one item click through per card event: the first click clears it, and the next
   * SelectCardCurrencyTypeBean sets it again.
   */
  private boolean canSelect = true;


  @Override
  protected int getLayoutId() {
    return R.layout.fragment_pay_currency_list;
  }

  /**
   * Delivered on the main thread, so the adapter and views can be touched directly.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void SelectCardCurrencyTypeMsg(SelectCardCurrencyTypeBean msg) {
    cardNum = msg.getCardNum();
    currencyUnit = msg.getCurrencyUnit();
    if (adapter != null) {
      adapter.setEmptyView(R.layout.view_loading_layout, (ViewGroup) rvSelectPayList.getParent());
      adapter.setSelectedUnit(currencyUnit);
    }
    canSelect = true;
    // Any state above zero counts as connected; zero or below shows the offline view instead of
    // calling the server.
    int netWorkStatus = NetworkUtils.getNetworkState(context);
    if (netWorkStatus > 0)
      loadCurrencies();//查询货币列表
    else {
      adapter.setEmptyView(emptyView);
    }
    // Removes all sticky events of every type on the default bus, not only this event's type.
    EventBus.getDefault().removeAllStickyEvents();
  }

  @Override
  protected void initView(View view, Bundle savedInstanceState) {

  }

  @Override
  protected void initData() {
    // The adapter keeps this same list, so later loads refill it in place instead of replacing it.
    currencyList = new ArrayList<>();
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    rvSelectPayList.setLayoutManager(linearLayoutManager);
    adapter = new PayCurrencyAdapter(currencyList);
    rvSelectPayList.setAdapter(adapter);
    // Inflated with attachToRoot false so it can later be handed to the adapter as its empty view.
    emptyView = LayoutInflater.from(context).inflate(R.layout.view_net_work_unavailable, (ViewGroup) rvSelectPayList.getParent(), false);
    adapter.setEmptyView(R.layout.view_loading_layout, (ViewGroup) rvSelectPayList.getParent());
    // A tap on the offline view retries: it shows the loading view again and repeats the same
    // network check as the event handler.
    emptyView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        adapter.setEmptyView(R.layout.view_loading_layout, (ViewGroup) rvSelectPayList.getParent());
        int netWorkStatus = NetworkUtils.getNetworkState(context);
        if (netWorkStatus > 0)
          loadCurrencies();//查询货币列表
        else {
          adapter.setEmptyView(emptyView);
        }
      }
    });
    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes currencyList, the list the adapter shows.
        if (canSelect) {
          canSelect = false;
          EventBus.getDefault().post(new SelectPayUnitBean(currencyList.get(position).getCurrencyUnit()));
        }
      }
    });
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Pairs with the registration in onStart, which checks isRegistered first so that returning to
    // the fragment does not register it twice.
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onStart() {
    super.onStart();
    //先判断是否注册
    if (!EventBus.getDefault().isRegistered(this)) {
      DebugLogger.logInfo("执行2");
      EventBus.getDefault().register(this);
    }
  }


  /**
   * 查询支持的货币列表
   */
  public void loadCurrencies() {
    // cardNum comes from the last card event and is still null before any event has arrived.
    ServerApi.findCardCurrencyList(cardNum, new ErrorHandlingCallback<ApiResponse<List<FindCardCurrencyBean>>>(context) {
      @Override
      public void onError(int errorCode, String msg) {
        // On failure the shared error handling runs first, then ErrorConfig receives the code and
        // the offline view is shown so the user can tap to retry.
        super.onError(errorCode, msg);
        ErrorConfig.setResultInfo(errorCode);
        adapter.setEmptyView(emptyView);
      }

      @Override
      public void onSuccess(ApiResponse<List<FindCardCurrencyBean>> result) {
        // The list is cleared before the new data is added, so loads for different cards never mix
        // currencies; notifyDataSetChanged redraws every row.
        currencyList.clear();
        currencyList.addAll(result.data);
        adapter.notifyDataSetChanged();
      }
    });
  }
}
