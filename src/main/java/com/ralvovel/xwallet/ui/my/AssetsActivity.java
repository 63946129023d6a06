/*
 * Shows a user's total holdings in two tabbed pages with pull-to-refresh. loadAssets fetches the
 * totals through ServerApi, writes the two summary amounts, keeps the per-coin and per-account
 * lists for the fragments to read, and broadcasts the whole result on the default EventBus. The
 * loading view, network-error view and pager are switched as a group, so each load path leaves
 * exactly one of them visible. initData must build the fragment list before initView's setupTabs
 * hands it to the adapter.
 */
package com.ralvovel.xwallet.ui.my;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.adapter.TabLayoutAdapter;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.AssetsBean;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.DensityUtils;
import com.ralvovel.xwallet.utils.NetworkUtils;
import com.ralvovel.xwallet.utils.StatusBarUtils;
import com.ralvovel.xwallet.view.CustomViewPager;

import network.http.client.core.result.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AssetsActivity extends BaseAppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
   ImageView mIvIcon;
   ImageView mIvMenu;
   ProgressBar mProgressBar;
   RecyclerView mRvCurrency;
   RelativeLayout mRlAssets;
   RelativeLayout mRlBalance;
   RelativeLayout mRlLayoutBalanceAssets;
   RelativeLayout mRlLayoutBottom;
   Toolbar mToolbar;
   TextView mTvAssetsAmount;
   TextView mTvHintText;
   TextView mTvMenu;
   TextView mTvTitle;
   TextView mTvTotalLegal;
   View mViewAssets;
   View mViewBalance;
    SwipeRefreshLayout swfLayoutRefresh;
    TabLayout tabNavigation;
    CustomViewPager vpMainContainer;
    /**
     * The two pages; the list below holds balanceFragment at index 0 and assetsFragment at index
     * 1, which is the pager order.
     */
    private AssetsFragment assetsFragment;
    private BalanceFragment balanceFragment;
    /**
     * Both lists stay null until the first successful load and are replaced on every later
     * success.
     */
    private List<AssetsBean.TotalAssetsByAccountListBean> accountAssetList;
    private List<AssetsBean.TotalAssetsByCoinListBean> coinAssetList;
    private List<Fragment> fragments;
    /**
     * Loading and error overlays; together with vpMainContainer they form the three states that
     * every load path switches as a set.
     */
    View layoutLoading;
    View layoutNetworkErr;
    private TabLayoutAdapter tabAdapter;
    /**
     * createTabView indexes this array by tab position, so it needs an entry for each page the
     * adapter reports.
     */
    private int[] tabTitles = {R.string.assets_text, R.string.assets_text_2};


    /**
     * Called on first open, on a retry tap and on pull-to-refresh. Both callbacks stop the refresh
     * spinner, so a swipe never leaves it spinning.
     */
    public void loadAssets() {
        ServerApi.getTotalAssets(new ErrorHandlingCallback<ApiResponse<AssetsBean>>(this) {
            @Override
            public void onSuccess(ApiResponse<AssetsBean> result) {
                AssetsActivity.this.swfLayoutRefresh.setRefreshing(false);
                // The crypto total is formatted to eight digits and the legal-currency total to
                // two, each prefixed with "≈" and followed by its unit from the response.
                AssetsActivity.this.mTvTotalLegal.setText("≈" + AmountFormatter.formatEightDigits(result.data.getTotalCurrencyAmount()) + " " + result.data.getCurrencyUnit());
                AssetsActivity.this.mTvAssetsAmount.setText("≈" + AmountFormatter.formatTwoDigits(result.data.getTotalLegalAmount()) + " " + result.data.getLegalUnit());
                AssetsActivity.this.layoutLoading.setVisibility(View.GONE);
                AssetsActivity.this.layoutNetworkErr.setVisibility(View.GONE);
                AssetsActivity.this.vpMainContainer.setVisibility(View.VISIBLE);
                AssetsActivity.this.coinAssetList = result.data.getTotalAssetsByCoinList();
                AssetsActivity.this.accountAssetList = result.data.getTotalAssetsByAccountList();
                // post, not postSticky, is used, so only subscribers registered at this moment
                // receive it. AssetsFragment also pulls getCoinAssetList when its view is built,
                // which covers the case where it registers later.
                EventBus.getDefault().post(result.data);
            }

            @Override
            public void onError(int code, String errorMsg) {
                // The parent's error handling runs first; the error code is then passed to
                // ErrorConfig before the error view replaces the pager.
                super.onError(code, errorMsg);
                AssetsActivity.this.swfLayoutRefresh.setRefreshing(false);
                ErrorConfig.setResultInfo(code);
                AssetsActivity.this.layoutLoading.setVisibility(View.GONE);
                AssetsActivity.this.layoutNetworkErr.setVisibility(View.VISIBLE);
                AssetsActivity.this.vpMainContainer.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Returns null before any successful load.
     */
    public List<AssetsBean.TotalAssetsByAccountListBean> getAccountAssetList() {
        return this.accountAssetList;
    }

    /**
     * Returns null before any successful load. AssetsFragment checks for this before using it.
     */
    public List<AssetsBean.TotalAssetsByCoinListBean> getCoinAssetList() {
        return this.coinAssetList;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_assets_2;
    }

    /**
     * The pager shows content only after a load succeeds. Without a connection no request is made
     * and the error view is shown.
     */
    @Override
    protected void initData() {
        this.assetsFragment = new AssetsFragment();
        this.balanceFragment = new BalanceFragment();
        this.fragments = new ArrayList<>();
        this.fragments.add(this.balanceFragment);
        this.fragments.add(this.assetsFragment);
        this.swfLayoutRefresh.setOnRefreshListener(this);
        this.swfLayoutRefresh.setColorSchemeResources(R.color.refresh_spinner);
        if (NetworkUtils.isNetworkConnected(this)) {
            this.layoutLoading.setVisibility(View.VISIBLE);
            this.layoutNetworkErr.setVisibility(View.GONE);
            this.vpMainContainer.setVisibility(View.GONE);
            loadAssets();
        } else {
            this.layoutLoading.setVisibility(View.GONE);
            this.layoutNetworkErr.setVisibility(View.VISIBLE);
            this.vpMainContainer.setVisibility(View.GONE);
        }
        // A tap retries only while a connection is present; otherwise nothing changes and the
        // error view stays.
        this.layoutNetworkErr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkConnected(AssetsActivity.this)) {
                    AssetsActivity.this.layoutLoading.setVisibility(View.VISIBLE);
                    AssetsActivity.this.layoutNetworkErr.setVisibility(View.GONE);
                    AssetsActivity.this.vpMainContainer.setVisibility(View.GONE);
                    AssetsActivity.this.loadAssets();
                }
            }
        });
    }

    @Override
    protected void initView() {
        this.mTvTitle.setText(R.string.assets_tv_title);
        this.mToolbar.setNavigationIcon(R.drawable.developer_browser_bg);
        this.mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AssetsActivity.this.finish();
            }
        });
        StatusBarUtils.setTranslucentStatusBar(this, null);
        setSwitchMode(true);
        ViewGroup.LayoutParams layoutParams = this.mRlLayoutBalanceAssets.getLayoutParams();
        // The header is the status-bar height plus 44 dp converted by DensityUtils, so it sits
        // below a translucent status bar. The icon below uses the same sum with 215 dp.
        layoutParams.height = StatusBarUtils.getStatusBarHeight(this) + DensityUtils.dp2px(this, 44.0f);
        this.mRlLayoutBalanceAssets.setLayoutParams(layoutParams);
        layoutParams = this.mIvIcon.getLayoutParams();
        layoutParams.height = StatusBarUtils.getStatusBarHeight(this) + DensityUtils.dp2px(this, 215.0f);
        this.mIvIcon.setLayoutParams(layoutParams);
        setupTabs();
        // Starts with the indicator for tab 0 shown, matching setCurrentItem(0) in setupTabs.
        this.mViewAssets.setVisibility(View.VISIBLE);
        this.mViewBalance.setVisibility(View.GONE);
    }

    @Override
    public boolean isShowToolBar() {
        return false;
    }

    /**
     * Needs this.fragments, built in initData, before the adapter is created.
     */
    public void setupTabs() {
        this.vpMainContainer.setPagingEnabled(false);
        this.tabAdapter = new TabLayoutAdapter(this, getSupportFragmentManager(), this.fragments, null);
        this.vpMainContainer.setAdapter(this.tabAdapter);
        this.tabNavigation.setupWithViewPager(this.vpMainContainer);
        this.vpMainContainer.setOffscreenPageLimit(2);
        this.vpMainContainer.setCurrentItem(0);
        // Custom tab views must exist before setTabSelected, which reads the title from
        // tab.getCustomView().
        for (int i = 0; i < this.tabAdapter.getCount(); i++) {
            this.tabNavigation.getTabAt(i).setCustomView(createTabView(i));
        }
        TabLayout tabLayout = this.tabNavigation;
        // The listener is added only after this line, so the initially selected tab never gets
        // onTabSelected. Its title is bolded here instead.
        setTabSelected(tabLayout.getTabAt(tabLayout.getSelectedTabPosition()), true);
        this.tabNavigation.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The pager jumps straight to the page with no smooth scroll. Position 0 shows
                // mViewAssets and position 1 shows mViewBalance. Any other position leaves both
                // indicators unchanged.
                AssetsActivity.this.vpMainContainer.setCurrentItem(tab.getPosition(), false);
                switch (tab.getPosition()) {
                    case 0:
                        AssetsActivity.this.mViewAssets.setVisibility(View.VISIBLE);
                        AssetsActivity.this.mViewBalance.setVisibility(View.GONE);
                        break;
                    case 1:
                        AssetsActivity.this.mViewAssets.setVisibility(View.GONE);
                        AssetsActivity.this.mViewBalance.setVisibility(View.VISIBLE);
                        break;
                }
                AssetsActivity.this.setTabSelected(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                AssetsActivity.this.setTabSelected(tab, false);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the view fields through AssetsActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public void onRefresh() {
        // The loading overlay is not shown here because the swipe spinner already shows progress.
        loadAssets();
    }

    private View createTabView(int position) {
        // Inflated with no parent, so the tab layout applies its own layout parameters when the
        // view becomes a tab's custom view.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_assets, null);
        TextView title = (TextView) view.findViewById(R.id.title_text);
        title.setText(this.tabTitles[position]);
        title.setTextSize(16.0f);
        return view;
    }

    // Selected tab titles are bold, the others normal
    private void setTabSelected(TabLayout.Tab tab, boolean isSelected) {
        if (isSelected) {
            ((TextView) tab.getCustomView().findViewById(R.id.title_text)).setTypeface(Typeface.defaultFromStyle(1));
        } else {
            ((TextView) tab.getCustomView().findViewById(R.id.title_text)).setTypeface(Typeface.defaultFromStyle(0));
        }
    }
}
