/*
 * Shows the user's balance assets: a total amount and a per-unit list, both fetched with
 * WithdrawApi.findBalanceAssets. initView sizes the header views around the translucent status
 * bar, and initData wires up the list, swipe refresh and retry tap, then starts the first load.
 * Every load goes through loadBalanceAssets, whose callback switches among three exclusive states:
 * the loading layout, the network-error layout, or the list. A load starts from initData, a tap on
 * the error layout, a swipe refresh, or a sticky RefreshBalanceABean event received while the
 * activity is registered with EventBus.
 */
package com.ralvovel.xwallet.ui.my;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.WithdrawApi;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.BalanceAssetsBean;
import com.ralvovel.xwallet.bean.RefreshBalanceABean;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.ui.my.adapter.BalanceAdapter;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.DensityUtils;
import com.ralvovel.xwallet.utils.StatusBarUtils;

import network.http.client.core.result.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BalanceActivity extends BaseAppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    RecyclerView rvBalance;
    TextView tvAssetsTitle;
    TextView tvTotalMoeny;
    SwipeRefreshLayout swfLayoutRefresh;
    TextView tvTitle;
    Toolbar toolbar;
    RelativeLayout rlLayoutBalanceAssets;
    View layoutLoading;
    View layoutNetworkErr;
    ImageView ivIcon;
    RelativeLayout rlLayoutBottom;
    private BalanceAdapter adapter;
    /**
     * Backing list shared with the adapter; each load refills this same instance in place rather
     * than replacing it, so the adapter always reads current data.
     */
    private List<BalanceAssetsBean.UnitOutputListBean> unitOutputList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_balance;
    }

    @Override
    protected void initView() {
        tvTitle.setText(R.string.public_balance_assets);
        toolbar.setNavigationIcon(R.mipmap.ic_title_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        StatusBarUtils.setTranslucent(this, null);
        setSwitchMode(true);
        ViewGroup.LayoutParams layoutParams = rlLayoutBalanceAssets.getLayoutParams();
        // Header height is a 44 dp bar plus the status bar, because the translucent status bar
        // lets content draw under it; e.g. if 44 dp converts to 132 px and the status bar is 72
        // px, the height becomes 204 px.
        layoutParams.height = DensityUtils.dipToPx(this, 44.0F) + StatusBarUtils.getStatusBarHeight(this);
        rlLayoutBalanceAssets.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams iconLayoutParams = ivIcon.getLayoutParams();
        // Adds the same status bar offset to the 176 dp background image, so the part below the
        // status bar keeps its full height.
        iconLayoutParams.height = DensityUtils.dipToPx(this, 176.0F) + StatusBarUtils.getStatusBarHeight(this);
        ivIcon.setLayoutParams(iconLayoutParams);
    }

    @Override
    protected void initData() {
        unitOutputList = new ArrayList<>();
        swfLayoutRefresh.setOnRefreshListener(this);
        swfLayoutRefresh.setColorSchemeResources(R.color.blue_1968c0);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvBalance.setLayoutManager(linearLayoutManager);
        adapter = new BalanceAdapter(unitOutputList);
        rvBalance.setAdapter(adapter);
        // Starts in the loading state; only the loading layout is visible until the first callback
        // picks either the error layout or the list.
        layoutLoading.setVisibility(View.VISIBLE);
        layoutNetworkErr.setVisibility(View.GONE);
        rvBalance.setVisibility(View.GONE);
        loadBalanceAssets();
        // Tapping the error layout resets the screen to the loading state and sends the same
        // request again.
        layoutNetworkErr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutLoading.setVisibility(View.VISIBLE);
                layoutNetworkErr.setVisibility(View.GONE);
                rvBalance.setVisibility(View.GONE);
                loadBalanceAssets();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The subscription made in onStart is removed only here, so the activity still receives
        // events while it is stopped.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 加载用户的资产
     */
    private void loadBalanceAssets() {
        WithdrawApi.findBalanceAssets(new ErrorHandlingCallback<ApiResponse<BalanceAssetsBean>>(context) {

            @Override
            public void onError(int errno, String errmsg) {
                super.onError(errno, errmsg);
                ErrorConfig.setResultInfo(errno);
                // Stops the pull-to-refresh spinner whichever way the request ends; a failed
                // refresh also hides the list that was shown before.
                swfLayoutRefresh.setRefreshing(false);
                layoutLoading.setVisibility(View.GONE);
                layoutNetworkErr.setVisibility(View.VISIBLE);
                rvBalance.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(ApiResponse<BalanceAssetsBean> response) {
                swfLayoutRefresh.setRefreshing(false);
                // Total is the amount formatted to two digits, followed by a space and the legal
                // unit from the same response.
                tvTotalMoeny.setText(AmountFormatter.formatTwoDigits(response.data.getTotalMoney()) + " " + response.data.getLegalUnit());
                // Clearing and then refilling the adapter's own list before notifying makes the
                // adapter show exactly the new rows, so rows from an earlier load do not pile up.
                unitOutputList.clear();
                unitOutputList.addAll(response.data.getUnitOutputList());
                adapter.notifyDataSetChanged();
                layoutLoading.setVisibility(View.GONE);
                layoutNetworkErr.setVisibility(View.GONE);
                rvBalance.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public boolean isShowToolBar() {
        return false;
    }

    @Override
    public boolean isShowStatusBarColor() {
        return false;
    }

    @Override
    public void onRefresh() {
        loadBalanceAssets();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Guard prevents a second registration when onStart runs again after onStop, since
        // unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void RefreshBalanceA(RefreshBalanceABean refreshBalanceABean) {
        // Removes only this sticky event, so it is not delivered again and other sticky events
        // stay available.
        EventBus.getDefault().removeStickyEvent(refreshBalanceABean);
        // Refetches the balance whenever this event arrives, including one that was posted before
        // the activity registered.
        loadBalanceAssets();
    }
}
