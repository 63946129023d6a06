/*
 * Shows the user's coupons in a list, in one of two modes chosen by the comeType extra. Mode 0
 * lists every coupon from getCoupons for browsing; any other value lists coupons fetched for an
 * order's amount and unit so the user can pick one. initData reads the intent extras, builds the
 * adapter and its header, footer, empty and network-error views, then starts the loader for the
 * current mode. Both loaders refill the shared coupons list that the adapter wraps. In picking
 * mode, tapping an eligible coupon returns its offer amount, code and unit with result code 24712,
 * and hasSelection decides whether leaving the screen returns an empty result.
 */
package com.ralvovel.xwallet.ui.my;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrator.mewconnect.R;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ScanPayApi;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.CouponsBean;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.ui.my.adapter.CouponAdapter;
import com.ralvovel.xwallet.ui.webview.WebViewLauncher;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.DensityUtils;
import com.ralvovel.xwallet.utils.NetworkUtils;
import com.ralvovel.xwallet.utils.SpacesItemDecoration;

import network.http.client.core.result.ApiResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券
 *
 */
public class CouponActivity extends BaseAppCompatActivity {
    RecyclerView rvCoupon;
    /**
     * Wraps the coupons list itself, so every change to that list must be followed by
     * notifyDataSetChanged for the rows to update.
     */
    CouponAdapter couponAdapter;
    /**
     * The list instance handed to CouponAdapter in initData. Both loaders clear and refill this
     * same instance rather than replacing it, which keeps the adapter pointing at current data.
     */
    ArrayList<CouponsBean> coupons;
    /**
     * These four views are inflated once in initData with attachToRoot false, so the adapter alone
     * decides when they appear. loadCoupons removes all headers and footers before re-adding them,
     * so repeated loads do not stack copies.
     */
    View footerView;
    View headerView;
    View emptyView;
    View networkErrorView;
    int comeType = 0; //来源 ==0关联优惠券 1==选择优惠券
    /**
     * Compared against each coupon's getFullAmount: a coupon is usable only when its threshold is
     * at or below this value, so fullAmount 50 against amount 49.99 is refused. It defaults to 0
     * when the extra is absent, and then only thresholds of 0 or less qualify.
     */
    double amount; //金额，用于判断优惠券是否满足使用条件

    String payAmount; //订单金额（请求优惠券列表的入参）
    String payUnit; //订单法币单位（请求优惠券列表的入参）
    /**
     * loadCouponsForAmount pre-marks the coupon with this code as selected; a null or empty value
     * marks none.
     */
    String code; //已选中的优惠券编码
    /**
     * Starts true, so leaving without touching anything sets no result. It turns false only when
     * the user taps the selected coupon again to clear it; back or the toolbar arrow then return
     * empty strings so the caller drops its earlier coupon.
     */
    boolean hasSelection = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon;
    }

    @Override
    protected void initView() {
        mTvTitle.setText(R.string.my_coupon);
        setMenu(R.drawable.ic_help);
    }

    @Override
    protected void initData() {
        // The extras must be read before a loader runs below, because loadCouponsForAmount sends
        // payAmount and payUnit and compares each coupon against amount.
        comeType = getIntent().getIntExtra("comeType", 0);
        amount = getIntent().getDoubleExtra("amount", 0.00);
        code = getIntent().getStringExtra("code");
        payAmount = getIntent().getStringExtra("payAmount");
        payUnit = getIntent().getStringExtra("payUnit");
        DebugLogger.logDebug("--payAmount>" + payAmount + ",payUnit>" + payUnit);
        coupons = new ArrayList<>();
        couponAdapter = new CouponAdapter(coupons);
        // This is the placeholder while nothing has loaded. It is later replaced by
        // networkErrorView, emptyView or another layout, depending on the outcome.
        couponAdapter.setEmptyView(R.layout.activity_many_chain_switch_2, (ViewGroup) rvCoupon.getParent());
        couponAdapter.setUnitMode(comeType);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCoupon.setLayoutManager(manager);
        rvCoupon.setAdapter(couponAdapter);
        footerView = getLayoutInflater().inflate(R.layout.activity_coupon_2, (ViewGroup) rvCoupon.getParent(), false);
        headerView = getLayoutInflater().inflate(R.layout.activity_coupon_3, (ViewGroup) rvCoupon.getParent(), false);
        emptyView = getLayoutInflater().inflate(R.layout.activity_coupon_4, (ViewGroup) rvCoupon.getParent(), false);
        networkErrorView = getLayoutInflater().inflate(R.layout.layout_no_data, (ViewGroup) rvCoupon.getParent(), false);
        // The link in the empty view and the one in the footer both open NotCouponActivity, so
        // either state leads the user to the same screen.
        TextView tvCouponCannotUse = emptyView.findViewById(R.id.tvCouponCannotUse);
        tvCouponCannotUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CouponActivity.this, NotCouponActivity.class);
                startActivity(intent);
            }
        });
        // The 10 dp spacing is converted to pixels for the current screen density before it
        // reaches the decoration.
        rvCoupon.addItemDecoration(new SpacesItemDecoration(1, DensityUtils.dp2px(CouponActivity.this, 10), 785));
        // Tapping the offline view retries with the loader for the current mode, but only once the
        // device reports a connection. While still offline the tap does nothing.
        networkErrorView.setOnClickListener(v -> {
            if (NetworkUtils.isNetworkConnected(CouponActivity.this)) {
                //重新加载
                if (comeType == 0) {
                    loadCoupons();
                } else {
                    loadCouponsForAmount();
                }
            }
        });
        TextView cannotUseCoupon = footerView.findViewById(R.id.tvCouponCannotUse);
        cannotUseCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CouponActivity.this, NotCouponActivity.class);
                startActivity(intent);
            }
        });
        // With no connection, no request is made and the network-error view replaces the empty
        // view; otherwise the loader matching comeType runs.
        if (NetworkUtils.isNetworkConnected(this)) {
            if (comeType == 0) {
                loadCoupons();
            } else {
                loadCouponsForAmount();
            }
        } else {
            couponAdapter.setEmptyView(networkErrorView);
        }
        // Taps act only in picking mode (comeType not 0) and only on items whose itemType is 0.
        // loadCouponsForAmount gives itemType 1 to coupons with status 0, so taps on those are
        // only logged.
        couponAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (comeType != 0) {
                    CouponsBean couponsBean = coupons.get(position);
                    if (couponsBean.getItemType() == 0) {
                        // A second tap on the selected coupon clears it and keeps the screen open.
                        // hasSelection becomes false, so leaving afterwards reports an empty
                        // choice.
                        if (couponsBean.isSelected()) {
                            couponsBean.setSelected(false);
                            adapter.notifyDataSetChanged();
                            hasSelection = false;
                        } else if (couponsBean.getFullAmount() <= amount) {
                            for (CouponsBean item :coupons) {
                                item.setSelected(false);
                            }
                            couponsBean.setSelected(true);
                            adapter.notifyDataSetChanged();
                            hasSelection = true;
                            Intent intent = new Intent();
                            // offerAmount is sent as a String via String.valueOf, the same extra
                            // type as the empty strings sent after a deselection.
                            intent.putExtra("offerAmount", String.valueOf(couponsBean.getOfferAmount()));
                            intent.putExtra("code", couponsBean.getCouponCode());
                            intent.putExtra("unit", couponsBean.getCouponUnit());
                            setResult(24712, intent);
                            finish();
                        }
                    } else {
                        DebugLogger.logDebug("---该优惠券不可用");
                    }
                }
            }
        });

        // The toolbar arrow follows the same rule as onKeyDown, so both ways of leaving report a
        // cleared selection identically.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!hasSelection) {
                    Intent intent = new Intent();
                    intent.putExtra("offerAmount", "");
                    intent.putExtra("code", "");
                    intent.putExtra("unit", "");
                    setResult(24712, intent);
                    finish();
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * 加载所有优惠券
     */
    public void loadCoupons() {
        // Any error goes only to the shared error handling, and the list keeps whatever it showed
        // before.
        ScanPayApi.getCoupons("0", new ErrorHandlingCallback<ApiResponse<List<CouponsBean>>>(CouponActivity.this) {
            @Override
            public void onError(int type, String msg) {
                super.onError(type, msg);
                ErrorConfig.setResultInfo(type);
            }

            @Override
            public void onSuccess(ApiResponse<List<CouponsBean>> data) {
                // Headers and footers are removed before rebuilding, so a reload after a retry
                // does not add a second footer.
                coupons.clear();
                couponAdapter.removeAllHeaderView();
                couponAdapter.removeAllFooterView();
                // Every coupon is forced to status 0 and itemType 0. data.data must be non-null
                // here, or iterating it throws.
                for (CouponsBean couponsBean : data.data) {
                    couponsBean.setStatus(0);
                    couponsBean.setItemType(0);
                    coupons.add(couponsBean);
                }
                couponAdapter.notifyDataSetChanged();
                // When nothing came back and the adapter still counts one empty view, emptyView
                // with its link is shown; otherwise the header and footer are added instead. A
                // non-empty list gets just the footer.
                if (coupons.size() <= 0) {
                    if (couponAdapter.getEmptyViewCount() == 1) {
                        couponAdapter.setEmptyView(emptyView);
                    } else {
                        couponAdapter.addHeaderView(headerView);
                        DebugLogger.logDebug("----添加头部");
                        couponAdapter.addFooterView(footerView);
                    }
                } else {
                    couponAdapter.addFooterView(footerView);
                }
            }
        });
    }

    /**
     * 加载根据金额的优惠券列表
     */
    public void loadCouponsForAmount() {
        // Fetches coupons matched to payAmount and payUnit. On error the list keeps its previous
        // contents.
        ScanPayApi.searchCouponList(payAmount, payUnit, new ErrorHandlingCallback<ApiResponse<List<CouponsBean>>>(CouponActivity.this) {
            @Override
            public void onError(int type, String msg) {
                super.onError(type, msg);
                ErrorConfig.setResultInfo(type);
            }

            @Override
            public void onSuccess(ApiResponse<List<CouponsBean>> data) {
                coupons.clear();
                for (CouponsBean couponsBean : data.data) {
                    // setChoose records whether the coupon's threshold fits amount: with amount
                    // 120, a fullAmount of 100 is choosable and 150 is not.
                    couponsBean.setChoose(couponsBean.getFullAmount() <= amount);
                    // Pre-selects the coupon whose code the caller passed, so reopening the screen
                    // shows the earlier choice. TextUtils.isEmpty guards against a null code
                    // before equals is called.
                    if (!TextUtils.isEmpty(code) && code.equals(couponsBean.getCouponCode())) {
                        couponsBean.setSelected(true);
                    } else {
                        couponsBean.setSelected(false);
                    }
                    // Status 0 becomes itemType 1, which the click listener ignores; any other
                    // status becomes itemType 0, which is clickable.
                    if (couponsBean.getStatus() == 0) {
                        couponsBean.setItemType(1);
                    } else {
                        couponsBean.setItemType(0);
                    }
                    coupons.add(couponsBean);
                }
                couponAdapter.notifyDataSetChanged();
                // An empty result swaps in the activity_coupon_3 layout as the empty view; a
                // non-empty one adds no header or footer in this mode.
                if (coupons.size() <= 0) {
                    couponAdapter.setEmptyView(R.layout.activity_coupon_3, (ViewGroup) rvCoupon.getParent());
                }
            }
        });
    }

    /**
     * Returns true for the back key, so the default back handling does not run after the custom
     * finish. Every other key goes to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!hasSelection) {
                Intent intent = new Intent();
                intent.putExtra("offerAmount", "");
                intent.putExtra("code", "");
                intent.putExtra("unit", "");
                setResult(24712, intent);
                finish();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Handles the help icon set in initView. The superclass handler runs first, then the coupon
     * help page opens in the in-app web view.
     */
    @Override
    public void setMenuOnClickListener() {
        super.setMenuOnClickListener();
        DebugLogger.logInfo("点击了收款说明");
        WebViewLauncher.openWebView(CouponActivity.this,
                "https://docs.example/en/wallet/coupon.html", "");
    }
}
