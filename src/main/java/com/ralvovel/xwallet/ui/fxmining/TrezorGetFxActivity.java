/*
 * Shows the authorization details for the wallet address given in the intent. The screen switches
 * between three states: content, loading, and a network error that retries on tap. loadAuthDetails
 * fetches the data through FxApi and, on success, fills the title, the amount texts and a
 * four-step progress list built by fillProgressSteps. The titles array is created with raw
 * templates in initView and completed with units before the steps read it. Tapping a step that has
 * a chain URL opens that URL in a web view, and the menu button opens an agreement page.
 */
package com.ralvovel.xwallet.ui.fxmining;

import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.api.FxApi;
import com.ralvovel.xwallet.api.MiningErrorCallback;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.AuthDetailsBean;
import com.ralvovel.xwallet.bean.FxProgressBean;
import com.ralvovel.xwallet.ui.fxmining.adapter.FxProgressAdapter;
import com.ralvovel.xwallet.ui.webview.WebViewLauncher;
import com.ralvovel.xwallet.utils.NetworkUtils;

import network.http.client.core.result.ApiResponse;

import java.util.ArrayList;
import java.util.List;

public class TrezorGetFxActivity extends BaseAppCompatActivity {

    RecyclerView rvProgress;
    TextView tvReturnPrinting;
    TextView tvMoney;
    View loading;
    View viewNetworkError;
    NestedScrollView nvScrollview;
    ProgressBar progressBar;
    TextView tvHintText;
    TextView tvMoneyFx;
    TextView tvAddress;
    FxProgressAdapter progressAdapter;
    List<FxProgressBean> progressList;
    private String[] titles;
    /**
     * Starts empty and is replaced by the intent's "address" extra. That value is null if the
     * extra is absent.
     */
    private String address = "";

    /**
     * Hides the loading view on both outcomes. Success shows the content and failure shows the
     * retry view.
     */
    public void loadAuthDetails() {
        FxApi.searchChainNpxsAddressAuthDetails(address, new MiningErrorCallback<ApiResponse<AuthDetailsBean>>(TrezorGetFxActivity.this) {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                nvScrollview.setVisibility(View.GONE);
                loading.setVisibility(View.GONE);
                viewNetworkError.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(ApiResponse<AuthDetailsBean> res) {
                nvScrollview.setVisibility(View.VISIBLE);
                loading.setVisibility(View.GONE);
                viewNetworkError.setVisibility(View.GONE);
                AuthDetailsBean authDetailsBean = res.data;
                // titles[0] stays fixed and titles[1..3] are filled with the units. This has to
                // happen before fillProgressSteps, which copies titles[i] into each step.
                titles[1] = String.format(getString(R.string.pu_monitor_interface_temp), authDetailsBean.getPrincipalUnit());
                titles[2] = String.format(getString(R.string.string_pu_return_temp), authDetailsBean.getEarnUnit());
                titles[3] = String.format(getString(R.string.string_pu_collect_temp), authDetailsBean.getEarnUnit());
                setTitle(String.format(getString(R.string.trezor_get_fx_title_2), authDetailsBean.getEarnUnit()));
                // For example, an earn amount of 12.5 with unit "FX" gives "12.5 FX", which is
                // shown in tvMoneyFx.
                String fx = authDetailsBean.getEarnAmount() + " " + authDetailsBean.getEarnUnit();
                String address = authDetailsBean.getAddress();
                String moneyFx = String.format(getString(R.string.trezor_get_fx_text_2), address, fx);
                tvMoneyFx.setText(fx);
                tvAddress.setText(address);
                // Appends four step rows to progressList and refreshes the adapter.
                fillProgressSteps(authDetailsBean.getAuthDetailsList());
                tvMoney.setText(String.format(getString(R.string.trezor_get_fx_money), authDetailsBean.getPrincipalAmount() + " " + authDetailsBean.getPrincipalUnit()));
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trezor_get_fx;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            address = intent.getStringExtra("address");
        }
    }

    @Override
    protected void initView() {
        // The index order matches the four progress steps. Entries 1 to 3 are unformatted
        // templates until loadAuthDetails succeeds.
        titles = new String[]{getString(R.string.trezor_get_fx_text_4), getString(R.string.pu_monitor_interface_temp), getString(R.string.string_pu_return_temp),
                getString(R.string.string_pu_collect_temp)};
        progressList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvProgress.setLayoutManager(linearLayoutManager);
        // 设置滑动
        rvProgress.setNestedScrollingEnabled(false);
        progressAdapter = new FxProgressAdapter(progressList);
        rvProgress.setAdapter(progressAdapter);
        // A network type greater than zero counts as connected, so the loading view is shown and
        // the request starts. Otherwise the retry view is shown straight away.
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

        // Tapping the error view returns to the loading state and requests the data again.
        viewNetworkError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nvScrollview.setVisibility(View.GONE);
                loading.setVisibility(View.VISIBLE);
                viewNetworkError.setVisibility(View.GONE);
                loadAuthDetails();
            }
        });

        // Shows the menu icon. Its click is handled by setMenuOnClickListener below.
        setMenu(R.drawable.kyc_web_bg);

        progressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only steps with a non-empty chain URL respond to a tap. Step 3 never gets a URL
                // set here.
                if (!TextUtils.isEmpty(progressList.get(position).getChainUrl())) {
                    WebViewLauncher.openWebView(getBaseContext(), progressList.get(position).getChainUrl(), getString(R.string.trezor_get_fx_text));
                }
            }
        });
    }

    @Override
    public void setMenuOnClickListener() {
        super.setMenuOnClickListener();
        WebViewLauncher.openWebView(context, "https://agreement.example/en/binding-personal.html", " ");
    }

    /**
     * Always builds exactly four steps. It reads list entries 0, 1 and 2, so the list needs at
     * least three entries or get throws. The first step has no top connector and the last has no
     * bottom connector, so the steps join into one vertical line.
     */
    public void fillProgressSteps(List<AuthDetailsBean.AuthDetailsListBean> authDetailsListBeans) {

        for (int i = 0; i < 4; i++) {
            FxProgressBean progressBean = new FxProgressBean();
            switch (i) {
                case 0:
                    progressBean.setTop(false);
                    progressBean.setBottom(true);
                    progressBean.setColorTop(R.color.trezor_get_fx_color);
                    progressBean.setColorBottom(R.color.trezor_get_fx_color_2);
                    progressBean.setColorCore(R.drawable.trezor_get_fx_bg_2);
                    progressBean.setColorTitle(R.color.binance_checking_mnemonic_send_code);
                    progressBean.setShowTimer(true);
                    // Step 0 reads entry 0 directly. Its hash, URL and time are always shown.
                    progressBean.setHash(authDetailsListBeans.get(0).getHash());
                    progressBean.setChainUrl(authDetailsListBeans.get(0).getChainUrl());
                    progressBean.setTimer(authDetailsListBeans.get(0).getAuthDt());
                    break;
                case 1:
                    progressBean.setTop(true);
                    progressBean.setBottom(true);
                    progressBean.setColorTop(R.color.trezor_get_fx_color_2);
                    progressBean.setColorBottom(R.color.trezor_get_fx_color);
                    progressBean.setColorCore(R.drawable.trezor_get_fx_bg_2);
                    progressBean.setColorTitle(R.color.binance_checking_mnemonic_send_code);
                    progressBean.setShowTimer(true);
                    progressBean.setHash(authDetailsListBeans.get(i).getHash());
                    progressBean.setChainUrl(authDetailsListBeans.get(i).getChainUrl());
                    progressBean.setTimer(authDetailsListBeans.get(i).getAuthDt());
                    break;
                case 2:
                    progressBean.setTop(true);
                    progressBean.setBottom(true);
                    progressBean.setColorTop(R.color.trezor_get_fx_color);
                    progressBean.setColorBottom(R.color.trezor_get_fx_color);
                    progressBean.setColorCore(R.drawable.trezor_get_fx_bg);
                    progressBean.setColorTitle(R.color.trezor_get_fx_color);
                    progressBean.setShowTimer(true);
                    // A positive authDt on entry 2 means that step has a time to show. Otherwise
                    // the hash and URL are still copied but the timer is hidden.
                    if (authDetailsListBeans.get(i).getAuthDt() > 0) {
                        progressBean.setHash(authDetailsListBeans.get(i).getHash());
                        progressBean.setChainUrl(authDetailsListBeans.get(i).getChainUrl());
                        progressBean.setTimer(authDetailsListBeans.get(i).getAuthDt());
                        progressBean.setShowTimer(true);
                    } else {
                        progressBean.setHash(authDetailsListBeans.get(i).getHash());
                        progressBean.setChainUrl(authDetailsListBeans.get(i).getChainUrl());
                        progressBean.setTimer(i);
                        progressBean.setShowTimer(false);
                    }
                    break;
                // The last step carries only styling and its title, with no hash, URL or timer.
                case 3:
                    progressBean.setTop(true);
                    progressBean.setBottom(false);
                    progressBean.setColorTop(R.color.trezor_get_fx_color);
                    progressBean.setColorBottom(R.color.trezor_get_fx_color);
                    progressBean.setColorCore(R.drawable.trezor_get_fx_bg);
                    progressBean.setColorTitle(R.color.trezor_get_fx_color);
                    progressBean.setShowTimer(false);
                    break;
            }
            // Uses the title whose index matches the step, so the titles array must hold four
            // entries.
            progressBean.setTitle(titles[i]);
            progressList.add(progressBean);
        }
        progressAdapter.notifyDataSetChanged();
    }
}
