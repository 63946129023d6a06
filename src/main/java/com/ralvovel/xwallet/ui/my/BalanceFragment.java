/*
 * Shows a list of per-account asset totals inside AssetsActivity through BalanceNewAdapter. Rows
 * come from two sources: the host activity's current account asset list when the view is built,
 * and any sticky AssetsBean posted on EventBus. That event is delivered when the fragment
 * registers in onStart and again on each later post. ButterKnife binds rvCurrency in onCreateView,
 * and onDestroyView unbinds and unregisters, so a recreated view registers again and receives the
 * last sticky event.
 */
package com.ralvovel.xwallet.ui.my;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.base.BaseFragment;
import com.ralvovel.xwallet.bean.AssetsBean;
import com.ralvovel.xwallet.ui.my.adapter.BalanceNewAdapter;
import com.ralvovel.xwallet.utils.DebugLogger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BalanceFragment extends BaseFragment {
    RecyclerView rvCurrency;
    Unbinder unbinder;
    BalanceNewAdapter adapter;
    private List<AssetsBean.TotalAssetsByAccountListBean> assetsList = new ArrayList<>();
    AssetsActivity assetsActivity;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_balance;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Host must be an AssetsActivity, or the cast throws ClassCastException; a null host
        // passes the cast and is caught by the check below.
        assetsActivity = (AssetsActivity) getActivity();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvCurrency.setLayoutManager(linearLayoutManager);
        adapter = new BalanceNewAdapter(assetsList);
        rvCurrency.setAdapter(adapter);
        // If the host's list is null or empty, the adapter keeps its initial empty list.
        if (assetsActivity != null && assetsActivity.getAccountAssetList() != null && assetsActivity.getAccountAssetList().size() > 0) {
            adapter.setNewData(assetsActivity.getAccountAssetList());
            // After setNewData, assetsList refers to the adapter's current data instead of the
            // original empty list.
            assetsList = adapter.getData();
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void setRefreshInfoToView(AssetsBean assetsBean) {
        DebugLogger.logInfo("刷新--1111-----");
        // The sticky event is never removed here, so it is delivered again on each registration; a
        // null bean or an empty list keeps the rows already shown.
        if (assetsBean != null && assetsBean.getTotalAssetsByAccountList() != null && assetsBean.getTotalAssetsByAccountList().size() > 0) {
            adapter.setNewData(assetsBean.getTotalAssetsByAccountList());
            assetsList = adapter.getData();
        }
    }

}
