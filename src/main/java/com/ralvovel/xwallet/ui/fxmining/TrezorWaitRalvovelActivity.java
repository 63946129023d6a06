/*
 * Progress screen for an address read from the launching intent. Once connected, it shows a
 * loading view and calls loadAuthDetails(); otherwise it shows a network-error view that retries
 * on tap. A successful load reveals the scroll content, rewrites the step titles and page title
 * with the returned units, and builds four progress rows in fillProgressList(). Rows that carry a
 * chain URL open it in a web view when tapped. onViewClicked() stores the address with the unit
 * learned from the server and moves on to TrezorMakeMoneyActivity.
 */
package com.ralvovel.xwallet.ui.fxmining;

import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.AuthDetailsBean;
import com.ralvovel.xwallet.bean.FxProgressBean;
import com.ralvovel.xwallet.bean.MiningAddressBean;
import com.ralvovel.xwallet.db.MiningAddressStore;
import com.ralvovel.xwallet.api.FxApi;
import com.ralvovel.xwallet.api.MiningErrorCallback;
import com.ralvovel.xwallet.ui.fxmining.adapter.FxProgressAdapter;
import com.ralvovel.xwallet.ui.webview.WebViewLauncher;
import com.ralvovel.xwallet.utils.NetworkUtils;

import network.http.client.core.result.ApiResponse;

import java.util.ArrayList;
import java.util.List;

public class TrezorWaitRalvovelActivity extends BaseAppCompatActivity {


    NestedScrollView  nvScrollview;
    private FxProgressAdapter progressAdapter;
    RecyclerView rvProgress;
    TextView tvReturnPay;
    TextView tvTitleSum;


    /**
     * Four step titles at indexes 0–3, matching the rows built in fillProgressList(). Entries 1–3
     * are reformatted once the server's units arrive.
     */
    private String[] titles;
    private String address = "";
    /**
     * Set only by a successful loadAuthDetails(), and null until then.
     */
    private String unit;

    View loading;
    View viewNetworkError;

    List<FxProgressBean> progressList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trezor_wait_ralvovel;
    }


    @Override
    protected void initData() {
        // setFlags replaces every paint flag, so ANTI_ALIAS_FLAG is included to keep smooth text
        // while adding the underline.
        tvReturnPay.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra returns null when the extra is absent, which replaces the
            // empty-string default.
            address = intent.getStringExtra("address");
        }
    }

    @Override
    protected void initView() {
        progressList = new ArrayList<>();
        // Index 0 is never reformatted. Indexes 1–3 start as raw format strings and get their
        // units in onSuccess.
        titles = new String[]{
                getString(R.string.string_start_delegating),
                getString(R.string.pu_monitor_interface_temp),
                getString(R.string.string_pu_return_temp),
                getString(R.string.string_pu_collect_temp)
        };
        setTitle(String.format(getString(R.string.pu_monitor_interface_temp), "NPXS"));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvProgress.setLayoutManager(linearLayoutManager);
        // Nested scrolling is off, so the list scrolls with the outer NestedScrollView instead of
        // on its own.
        rvProgress.setNestedScrollingEnabled(false);
        progressAdapter = new FxProgressAdapter(progressList);
        rvProgress.setAdapter(progressAdapter);
        // A network type above zero counts as connected. Otherwise the server is not called and
        // the error view is shown straight away.
        if (NetworkUtils.getNetworkType(this) > 0) {
            nvScrollview.setVisibility(View.GONE);
            loading.setVisibility(View.VISIBLE);
            viewNetworkError.setVisibility(View.GONE);
            loadAuthDetails();

        } else {
            nvScrollview.setVisibility(View.GONE);
            loading.setVisibility(View.GONE);
            viewNetworkError.setVisibility(View.VISIBLE);
        }
        // The error view doubles as a retry button, both on the offline path and after a failed
        // request. It restores the loading state and calls loadAuthDetails() again.
        viewNetworkError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nvScrollview.setVisibility(View.GONE);
                loading.setVisibility(View.VISIBLE);
                viewNetworkError.setVisibility(View.GONE);
                loadAuthDetails();
            }
        });
        setMenu(R.mipmap.icon_course);
        progressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows without a chain URL ignore taps. Steps 2 and 3 are never given one.
                if (!TextUtils.isEmpty(progressList.get(position).getChainUrl())) {
                    WebViewLauncher.openWebView(TrezorWaitRalvovelActivity.this.getBaseContext(), progressList.get(position).getChainUrl(), getString(R.string.string_chain_link));
                }
            }
        });
    }

    public void loadAuthDetails() {
        // After either callback, exactly one of the scroll content, loading view and error view is
        // visible.
        FxApi.searchChainNpxsAddressAuthDetails(address, new MiningErrorCallback<ApiResponse<AuthDetailsBean>>(TrezorWaitRalvovelActivity.this) {
            @Override
            public void onError(int code, String errorMsg) {
                super.onError(code, errorMsg);
                nvScrollview.setVisibility(View.GONE);
                loading.setVisibility(View.GONE);
                viewNetworkError.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(ApiResponse<AuthDetailsBean> authDetailsBeanApiResponse) {
                nvScrollview.setVisibility(View.VISIBLE);
                loading.setVisibility(View.GONE);
                viewNetworkError.setVisibility(View.GONE);
                AuthDetailsBean authDetailsBean = authDetailsBeanApiResponse.data;
                // Title 1 takes the principal unit, while titles 2 and 3 take the earn unit.
                titles[1] = String.format(getString(R.string.pu_monitor_interface_temp), authDetailsBean.getPrincipalUnit());
                titles[2] = String.format(getString(R.string.string_pu_return_temp), authDetailsBean.getEarnUnit());
                titles[3] = String.format(getString(R.string.string_pu_collect_temp), authDetailsBean.getEarnUnit());
                setTitle(String.format(getString(R.string.pu_monitor_interface_temp), authDetailsBean.getPrincipalUnit()));
                // Amount and unit are joined with a space, so amount 100 and unit "ABC" fill the
                // format with "100 ABC".
                tvTitleSum.setText(String.format(getString(R.string.string_total_returns_fx), authDetailsBean.getPrincipalAmount() + " " + authDetailsBean.getPrincipalUnit()));
                tvReturnPay.setText(String.format(getString(R.string.string_receive_returns_fx_money), authDetailsBean.getPrincipalUnit(), authDetailsBean.getPrincipalUnit()));
                // Titles must be updated first, because fillProgressList copies titles[i] into
                // each row it builds.
                fillProgressList(authDetailsBean.getAuthDetailsList());
                unit = authDetailsBean.getPrincipalUnit();
            }
        });
    }


    /**
     * Upserts the address and unit the same way submitAddress does in the verify screen, but
     * without an EventBus post. It then opens TrezorMakeMoneyActivity and finishes.
     */
    public void onViewClicked() {
        MiningAddressBean miningAddressBean = new MiningAddressBean();
        miningAddressBean.setAddress(address);
        miningAddressBean.setUnit(unit);
        miningAddressBean.setFxSign(false);
        // When a row matches address and unit, its strId is copied so the update overwrites that
        // row instead of adding a duplicate.
        if (MiningAddressStore.queryMiningAddresses(TrezorWaitRalvovelActivity.this, address, unit).size() > 0) {
            miningAddressBean.setStrId(((MiningAddressBean) MiningAddressStore.queryMiningAddresses(TrezorWaitRalvovelActivity.this, address, unit).get(0)).getStrId());
            MiningAddressStore.updateMiningAddress(TrezorWaitRalvovelActivity.this, miningAddressBean);
        } else {
            MiningAddressStore.saveMiningAddress(TrezorWaitRalvovelActivity.this, miningAddressBean);
        }
        Intent intent = new Intent(this, TrezorMakeMoneyActivity.class);
        intent.putExtra("address", address);
        startActivity(intent);
        finish();
    }


    @Override
    public void setMenuOnClickListener() {
        super.setMenuOnClickListener();
        WebViewLauncher.openWebView(context, "https://agreement.example/en/wallet/bindingPersonalNPXS.html", " ");
    }

    /**
     * Builds exactly four rows and appends them to progressList without clearing it first. Only
     * list entries 0 and 1 are read, so the list must hold at least two items.
     */
    public void fillProgressList(List<AuthDetailsBean.AuthDetailsListBean> list) {
        for (int i = 0; i < 4; i++) {
            // Every row starts as an unreached step, with transparent lines and title, the
            // unchecked icon and no timer. The switch then overrides these per position.
            FxProgressBean fxProgressBean = new FxProgressBean();
            fxProgressBean.setColorBottom(R.color.transparent);
            fxProgressBean.setColorTop(R.color.transparent);
            fxProgressBean.setColorCore(R.mipmap.icon_progress_no_check2);
            fxProgressBean.setColorTitle(R.color.transparent);
            fxProgressBean.setShowTimer(false);
            switch (i) {
                // Step 0 always shows as reached: checked icon and a green bottom line, with hash,
                // link and time from list entry 0.
                case 0:
                    fxProgressBean.setTop(false);
                    fxProgressBean.setBottom(true);
                    fxProgressBean.setColorTop(R.color.transparent);
                    fxProgressBean.setColorBottom(R.color.colorGreenBlue);
                    fxProgressBean.setColorCore(R.mipmap.icon_progress_checked);
                    fxProgressBean.setColorTitle(R.color.colorSemiTransparent);
                    fxProgressBean.setShowTimer(true);
                    fxProgressBean.setHash(list.get(i).getHash());
                    fxProgressBean.setChainUrl(list.get(i).getChainUrl());
                    fxProgressBean.setTimer(list.get(i).getAuthDt());
                    break;
                case 1:
                    fxProgressBean.setTop(true);
                    fxProgressBean.setBottom(true);
                    fxProgressBean.setColorTop(R.color.colorGreenBlue);
                    fxProgressBean.setColorBottom(R.color.transparent);
                    fxProgressBean.setColorCore(R.mipmap.icon_progress_checked);
                    fxProgressBean.setColorTitle(R.color.colorSemiTransparent);
                    // The timer is shown only for a positive authDt. With authDt 0, the row keeps
                    // the checked icon and hash, its timer is set to 1, and the timer is hidden.
                    if (list.get(i).getAuthDt() > 0) {
                        fxProgressBean.setHash(list.get(i).getHash());
                        fxProgressBean.setChainUrl(list.get(i).getChainUrl());
                        fxProgressBean.setTimer(list.get(i).getAuthDt());
                        fxProgressBean.setShowTimer(true);
                    } else {
                        fxProgressBean.setHash(list.get(i).getHash());
                        fxProgressBean.setChainUrl(list.get(i).getChainUrl());
                        fxProgressBean.setTimer(1);
                        fxProgressBean.setShowTimer(false);
                    }
                    break;
                // Steps 2 and 3 keep the unreached defaults and only choose their connector lines.
                // The last row has no bottom line.
                case 2:
                    fxProgressBean.setTop(true);
                    fxProgressBean.setBottom(true);
                    break;
                default:
                    fxProgressBean.setTop(true);
                    fxProgressBean.setBottom(false);
                    break;
            }
            fxProgressBean.setTitle(titles[i]);
            progressList.add(fxProgressBean);
        }
        // One full refresh after all four rows are added.
        progressAdapter.notifyDataSetChanged();
    }
}
