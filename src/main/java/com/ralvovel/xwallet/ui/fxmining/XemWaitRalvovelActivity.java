/*
 * Shows the pending state of one address's application as a three-step progress list, and lets the
 * user go on to XemMakeMoneyActivity. initData reads the address from the launching intent, and
 * initView builds the step titles and adapter. initView then either shows the loading panel and
 * calls loadChainData or shows the error panel straight away. Of the three panels nvScrollview,
 * loading and viewNetworkError, each branch shown leaves exactly one visible. A successful load
 * fills the title texts, records principalUnit and builds the rows through populateProgress, and
 * onViewClicked later stores that unit with the address.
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
import com.ralvovel.xwallet.api.FxApi;
import com.ralvovel.xwallet.api.MiningErrorCallback;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.FxProgressBean;
import com.ralvovel.xwallet.bean.MiningAddressBean;
import com.ralvovel.xwallet.bean.SearchChainNpxsXemBean;
import com.ralvovel.xwallet.db.MiningAddressStore;
import com.ralvovel.xwallet.ui.fxmining.adapter.FxProgressAdapter;
import com.ralvovel.xwallet.ui.webview.WebViewLauncher;
import com.ralvovel.xwallet.utils.NetworkUtils;

import network.http.client.core.result.ApiResponse;

import java.util.ArrayList;
import java.util.List;

public class XemWaitRalvovelActivity extends BaseAppCompatActivity {

    TextView tvTitleSum;
    TextView tvReturnPay;
    RecyclerView rvProgress;
    /**
     * Shared with progressAdapter: populateProgress appends to this same list and then notifies
     * the adapter, and the item click listener reads rows back from it by position.
     */
    List<FxProgressBean> progressItems;
    View loading;
    View viewNetworkError;
    private FxProgressAdapter progressAdapter;
    String address;
    /**
     * Three step titles set in initView; loadChainData rewrites index 1 with the unit before the
     * rows are built.
     */
    private String[] titles;
    NestedScrollView nvScrollview;
    /**
     * Stays empty until a successful load, so onViewClicked saves or looks up the record with an
     * empty unit if it runs before one.
     */
    String principalUnit = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xem_wait_ralvovel;
    }

    /**
     * Fetches the details for address, which initData takes from the intent extra "address". The
     * callback switches between the content and error panels.
     */
    public void loadChainData(){
        FxApi.searchChainNpxsXemAddressAuthDetails(address, new MiningErrorCallback<ApiResponse<SearchChainNpxsXemBean>>(this){
            @Override
            public void onError(int errorCode, String message) {
                super.onError(errorCode, message);
                nvScrollview.setVisibility(View.GONE);
                loading.setVisibility(View.GONE);
                viewNetworkError.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(ApiResponse<SearchChainNpxsXemBean> data) {
                nvScrollview.setVisibility(View.VISIBLE);
                loading.setVisibility(View.GONE);
                viewNetworkError.setVisibility(View.GONE);
                SearchChainNpxsXemBean xemBean=data.data;
                setTitle(String.format(getString(R.string.activity_fx_title_v1),xemBean.getPrincipalUnit()));
                // This must run before populateProgress, which copies titles[i] into each row;
                // otherwise step 2 would keep the title without the unit.
                titles[1] = String.format(getString(R.string.activity_xem_progress_1),xemBean.getPrincipalUnit());
                tvTitleSum.setText(R.string.pending_confirmation);
                // The unit fills both placeholders of the format string.
                tvReturnPay.setText(String.format(getString(R.string.activity_xem_return_dissent_1),xemBean.getPrincipalUnit(),xemBean.getPrincipalUnit()));
                // The row timer gets dt, and hash and chainUrl are attached to the second step
                // only.
                populateProgress(xemBean.getDt(),xemBean.getHash(), xemBean.getChainUrl());
                principalUnit=xemBean.getPrincipalUnit();
            }
        });
    }

    @Override
    protected void initData() {
        // Adds the underline flag to the paint so the clickable text looks like a link.
        tvReturnPay.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        final Intent intent = getIntent();
        if (intent != null) {
            // With no intent or no extra, address stays null and is passed as is to the request
            // and the store.
            address = intent.getStringExtra("address");
        }
    }

    /**
     * Bound to tvReturnPay by the binding class. Upserts a record for address and principalUnit
     * with fxSign false, opens XemMakeMoneyActivity with the same address, then finishes so Back
     * does not return here.
     */
    public void onViewClicked() {

        MiningAddressBean  miningAddressBean=new MiningAddressBean();
        miningAddressBean.setAddress(address);
        miningAddressBean.setUnit(principalUnit);
        miningAddressBean.setFxSign(false);

        // If a record already exists, the strId of its first match is copied so that
        // updateMiningAddress targets that record instead of adding a second one.
        if (MiningAddressStore.queryMiningAddresses(this,address,principalUnit).size()>0){
            miningAddressBean.setStrId(((MiningAddressBean) MiningAddressStore.queryMiningAddresses(this,address,principalUnit).get(0)).getStrId());
            MiningAddressStore.updateMiningAddress(this,miningAddressBean);
        }else {
            MiningAddressStore.saveMiningAddress(this,miningAddressBean);
        }

        Intent intent=new Intent(this, XemMakeMoneyActivity.class);
        intent.putExtra("address", this.address);
        startActivity(intent);
        finish();
    }

    @Override
    protected void initView() {
        // Order fixes the step order in the list; the middle entry is only a placeholder until
        // loadChainData formats it with the unit.
        titles = new String[]{
                getString(R.string.waiting_for_the_application_summary),
                getString(R.string.activity_xem_progress_1),
                getString(R.string.issuing_pundi_x_tokens)};
        progressItems = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvProgress.setLayoutManager(linearLayoutManager);
        // The list sits inside nvScrollview, so nested scrolling is turned off and the outer
        // scroll view moves it as one block.
        rvProgress.setNestedScrollingEnabled(false);
        progressAdapter = new FxProgressAdapter(progressItems);
        rvProgress.setAdapter(progressAdapter);
        int networkType = NetworkUtils.getNetworkType(this);
        // Only a positive network type counts as connected; zero or a negative value shows the
        // error panel without sending a request.
        if (networkType > 0){
            nvScrollview.setVisibility(View.GONE);
            loading.setVisibility(View.VISIBLE);
            viewNetworkError.setVisibility(View.GONE);
            loadChainData();
        }else {
            nvScrollview.setVisibility(View.GONE);
            loading.setVisibility(View.GONE);
            viewNetworkError.setVisibility(View.VISIBLE);
        }
        // Tapping the error panel retries by showing the loading panel again and repeating the
        // request.
        viewNetworkError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nvScrollview.setVisibility(View.GONE);
                loading.setVisibility(View.VISIBLE);
                viewNetworkError.setVisibility(View.GONE);
                loadChainData();
            }
        });
        setMenu(R.drawable.btn_white_question_bg);
        progressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only rows with a non-empty chain URL open a page, and populateProgress sets one
                // only on the second step.
                if (!TextUtils.isEmpty(progressItems.get(position).getChainUrl())){
                    WebViewLauncher.openWebView(XemWaitRalvovelActivity.this,progressItems.get(position).getChainUrl(),getString(R.string.common_view_more));
                }
            }
        });
    }

    @Override
    public void setMenuOnClickListener() {
        super.setMenuOnClickListener();
        // Opens the help page at the bindingNpxsxemUrl of a new WebViewLauncher, with a single
        // space as the title.
        String url=new WebViewLauncher().bindingNpxsxemUrl;
        WebViewLauncher.openWebView(context, url, " ");
    }

    /**
     * Each of the three rows starts grey with no timer, and the switch then colours it by
     * position. Step 0 has no top connector, a green bottom line, a blue core and a timer of dt.
     * Step 1 continues that green line at its top, carries hash and chainUrl, and shows no timer.
     * Step 2 keeps the grey defaults and has no bottom connector.
     */
    public void populateProgress(Long dt,String hash,String chainUrl) {
        for (int i = 0; i < titles.length; i++) {
            FxProgressBean progressBean = new FxProgressBean();
            progressBean.setColorBottom(R.color.colorFxProgressDefaultItem);
            progressBean.setColorTop(R.color.colorFxProgressDefaultItem);
            progressBean.setColorCore(R.drawable.shape_circle_gray);
            progressBean.setColorTitle(R.color.colorFxProgressDefaultItem);
            progressBean.setShowTimer(false);
            switch (i) {
                case 0:
                    progressBean.setTop(false);
                    progressBean.setBottom(true);
                    progressBean.setColorTop(R.color.colorFxProgressDefaultItem);
                    progressBean.setColorBottom(R.color.colorGreen);
                    progressBean.setColorCore(R.drawable.shape_circle_blue);
                    progressBean.setColorTitle(R.color.colorGreen2);
                    progressBean.setShowTimer(true);
                    progressBean.setTimer(dt);
                    break;
                case 1:
                    progressBean.setTop(true);
                    progressBean.setBottom(true);
                    progressBean.setColorTop(R.color.colorGreen);
                    progressBean.setColorBottom(R.color.colorFxProgressDefaultItem);
                    progressBean.setColorCore(R.drawable.shape_circle_blue);
                    progressBean.setColorTitle(R.color.colorGreen2);
                    progressBean.setChainUrl(chainUrl);
                    progressBean.setHash(hash);
                    progressBean.setTimer(0L);
                    progressBean.setShowTimer(false);
                    break;
                case 2:
                    progressBean.setTop(true);
                    progressBean.setBottom(false);
                    break;
            }

            // Row count follows titles.length; the switch styles only indices 0 to 2, and any
            // further row would keep the defaults.
            progressBean.setTitle(titles[i]);
            progressItems.add(progressBean);
        }
        // Refreshes the whole list once, after all rows are added.
        progressAdapter.notifyDataSetChanged();
    }
}
