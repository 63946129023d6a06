/*
 * Lists the per-coin holdings that AssetsActivity loads. The list is filled from two sources. When
 * the view is built, it copies the activity's cached coin list if that list is non-empty. While
 * the fragment is between onStart and onDestroyView, it is registered on the default EventBus and
 * replaces the list whenever an AssetsBean is posted.
 */
package com.ralvovel.xwallet.ui.my;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.base.BaseFragment;
import com.ralvovel.xwallet.bean.AssetsBean;
import com.ralvovel.xwallet.ui.my.adapter.AssetsNewAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AssetsFragment extends BaseFragment {
    AssetsActivity assetsActivity;
    AssetsNewAdapter adapter;
    RecyclerView rvCurrency;
    /**
     * Starts empty so the adapter created in initView always has a non-null list.
     */
    private List<AssetsBean.TotalAssetsByCoinListBean> coinList = new ArrayList<>();


    @Override
    protected void initData() {
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The cast requires the host to be an AssetsActivity; any other host throws
        // ClassCastException.
        this.assetsActivity = (AssetsActivity) getActivity();
        this.rvCurrency.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        this.adapter = new AssetsNewAdapter(this.coinList);
        this.rvCurrency.setAdapter(this.adapter);
        // Copies the cached list only when the activity exists and the list is non-null and
        // non-empty. Otherwise the empty initial list stays in the adapter.
        if (!(this.assetsActivity == null || this.assetsActivity.getCoinAssetList() == null || this.assetsActivity.getCoinAssetList().size() <= 0)) {
            this.adapter.setNewData(this.assetsActivity.getCoinAssetList());
            // coinList is pointed at the adapter's data so it tracks what the adapter holds.
            this.coinList = this.adapter.getData();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_assets;
    }

    @Override // android.support.v4.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here pairs with onStart, so no posted totals reach an adapter whose view
        // is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override // android.support.v4.app.Fragment
    public void onStart() {
        super.onStart();
        // EventBus rejects a second registration of the same subscriber, so the check keeps
        // repeated onStart calls from throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * ThreadMode.MAIN delivers on the UI thread, so the adapter can be updated directly even when
     * the post comes from another thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void setRefreshInfo(AssetsBean bean) {
        // A fresh list is used so a shared list is never emptied; a null or empty coin list
        // shows an empty list.
        this.coinList = new ArrayList<>();
        if (bean.getTotalAssetsByCoinList() != null) {
            // Logs each coin's icon value under the "AssetsFragment" tag.
            for (int i = 0; i < bean.getTotalAssetsByCoinList().size(); i++) {
                Log.d("AssetsFragment", "setRefreshInfo: " + bean.getTotalAssetsByCoinList().get(i).getIcon());
            }
        }
        if (bean != null && bean.getTotalAssetsByCoinList() != null && bean.getTotalAssetsByCoinList().size() > 0) {
            this.adapter.setNewData(bean.getTotalAssetsByCoinList());
            this.coinList = this.adapter.getData();
        } else {
            this.adapter.setNewData(this.coinList);
        }
    }
}
