/*
 * Shows the user's coupons in a vertical RecyclerView through NotCouponAdapter, backed by a list
 * the activity owns. initData builds the list, adapter and spacing. It then loads coupons through
 * ScanPayApi when the network is connected and shows a retry view when it is not; tapping that
 * view reloads when connected. A successful load replaces the list and falls back to an
 * empty-state layout when nothing came back. An error shows the retry view. The help menu opens a
 * coupon web page.
 */
package com.ralvovel.xwallet.ui.my;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ralrator.mewconnect.R;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ScanPayApi;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.CouponsBean;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.ui.my.adapter.NotCouponAdapter;
import com.ralvovel.xwallet.ui.webview.WebViewLauncher;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.DensityUtils;
import com.ralvovel.xwallet.utils.NetworkUtils;
import com.ralvovel.xwallet.utils.SpacesItemDecoration;

import network.http.client.core.result.ApiResponse;

import java.util.ArrayList;
import java.util.List;

public class NotCouponActivity extends BaseAppCompatActivity {
    RecyclerView rvCoupon;
    /**
     * The adapter holds this same list instance, so loadCoupons changes it in place and then
     * notifies the adapter.
     */
    ArrayList<CouponsBean> coupons;
    NotCouponAdapter adapter;
    View retryView;
    @Override
    protected void initData() {
        coupons = new ArrayList<>();
        adapter = new NotCouponAdapter(coupons);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(linearLayoutManager.VERTICAL);
        rvCoupon.setLayoutManager(linearLayoutManager);
        // Adds 10dp of spacing between items, converted to pixels for the screen density.
        rvCoupon.addItemDecoration(new SpacesItemDecoration(RecyclerView.VERTICAL,
                DensityUtils.dp2px(this, 10.0F), 785));
        rvCoupon.setAdapter(adapter);
        // This empty view is what shows while the first load is running.
        adapter.setEmptyView(R.layout.activity_many_chain_switch_2, (ViewGroup) rvCoupon.getParent());
        // Inflated against the RecyclerView's parent for layout params but not attached, because
        // the adapter attaches it as its empty view.
        retryView = getLayoutInflater().inflate(R.layout.layout_coupon_error, (ViewGroup) rvCoupon.getParent(), false);
        retryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps while offline do nothing.
                if (NetworkUtils.isNetworkConnected(NotCouponActivity.this)) {
                    loadCoupons();
                }
            }
        });
        if (NetworkUtils.isNetworkConnected(NotCouponActivity.this)) {
            loadCoupons();
        } else {
            adapter.setEmptyView(retryView);
        }
    }
    public void loadCoupons() {
        ScanPayApi.getCoupons("1", new ErrorHandlingCallback<ApiResponse<List<CouponsBean>>>(this) {
            @Override
            public void onError(int errorCode, String errorInfo) {
                super.onError(errorCode, errorInfo);
                // The error code goes to ErrorConfig, then the retry view becomes the empty view.
                ErrorConfig.setResultInfo(errorCode);
                adapter.setEmptyView(retryView);
            }

            @Override
            public void onSuccess(ApiResponse<List<CouponsBean>> data) {
                // Clearing before adding makes a reload replace the old coupons instead of
                // appending to them.
                coupons.clear();
                coupons.addAll(data.data);
                adapter.notifyDataSetChanged();
                // An empty result swaps in the no-coupon layout.
                if(coupons.size()<=0) {
                    adapter.setEmptyView(R.layout.layout_not_coupon_empty, (ViewGroup) rvCoupon.getParent());
                }
            }
        });
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_not_coupon;
    }
    @Override
    protected void initView() {
        // The help icon set here triggers setMenuOnClickListener when tapped.
        mTvTitle.setText(R.string.my_coupon);
        setMenu(R.drawable.ic_help);
    }
    @Override
    public void setMenuOnClickListener() {
        super.setMenuOnClickListener();
        DebugLogger.logInfo("点击了收款说明");
        // Opens the coupon help page in the in-app web view with a single space as its title.
        WebViewLauncher.openWebView(this, "https://agreement.example/en/wallet/coupon.html", " ");
    }
}
