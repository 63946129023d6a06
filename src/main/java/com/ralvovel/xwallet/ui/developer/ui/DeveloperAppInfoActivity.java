/*
 * Shows one card's header and its account list, and routes a tapped account through CardRouter.
 * The card comes either from the intent, or, when "dapp_data_state" is false, from
 * ServerApi.findCardInfo while a full-screen loader is shown. Each fetch is followed by
 * getUserInfo, which refreshes the KYC status that routing uses. The isLoad flag spans that
 * two-call chain. Sticky EventBus events, FX_APP resumes and the loader's retry click all restart
 * it.
 */
package com.ralvovel.xwallet.ui.developer.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.adapter.CoinListAdapter;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.CardInfoRefreshBean;
import com.ralvovel.xwallet.bean.CardListInfoBean;
import com.ralvovel.xwallet.bean.RefreshHomeCardList;
import com.ralvovel.xwallet.bean.UserInfoBean;
import com.ralvovel.xwallet.ui.newhome.view.FullScreenLoadView;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.CardRouter;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.GlideImageLoader;

import network.http.client.core.result.ApiResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeveloperAppInfoActivity extends BaseAppCompatActivity {
    ImageView ivAppIcon;
    TextView tvAppName;
    TextView tvAppDescription;
    RecyclerView rvAppList;
    FullScreenLoadView loadView;
    LinearLayout llAppInfo;
    TextView tvLine;
    private CoinListAdapter coinListAdapter;
    private CardListInfoBean.CardInfoBean data;
    private int type;
    /**
     * -1 until the intent's "key_kyc" extra or getUserInfo supplies a value; an item click may
     * also force it to 3.
     */
    private int mKycStatus = -1;
    /**
     * True, which is also the default, means the intent already carries the card, so the list is
     * built at once without a fetch.
     */
    private boolean dappDataState;
    private String specialType;
    /**
     * Guards against overlapping fetches. It is set when findCardInfo starts and cleared only in
     * getUserInfo's callbacks. Both findCardInfo outcomes call upDataKycState, so the flag is
     * cleared once the chain ends.
     */
    private boolean isLoad;

    /**
     * Because the subscription is sticky, registering in onStart delivers the last posted event at
     * once, so a refresh can start as soon as the activity starts.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void setRefreshCardList(RefreshHomeCardList refreshCardList) {
        upDataCardInfo();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void setRefreshCardList(CardInfoRefreshBean refreshHomeCardList) {
        // The dialog is dismissed in upDataKycState's callbacks. If a fetch is already running,
        // the early return below leaves that chain to dismiss it.
        DialogUtils.showLoadingDialog(this);
        upDataCardInfo();
    }

    private void upDataCardInfo () {
        if (isLoad) return;
        isLoad = true;
        // The request uses the number and type of the current card, so data must already be set,
        // either from the intent or from an earlier fetch.
        ServerApi.findCardInfo(data.getCardNum(), String.valueOf(data.getType()), new ErrorHandlingCallback<ApiResponse<CardListInfoBean.CardInfoBean>>(context) {
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                loadView.setLoadState(FullScreenLoadView.LoadState.ERROR);
                upDataKycState();
            }

            @Override
            public void onSuccess(ApiResponse<CardListInfoBean.CardInfoBean> result) {
                if (result.data != null) {
                    data = result.data;
                    // The page is rebuilt through initAdapter when the card was not passed in or
                    // no list is shown yet. For example, with the card passed in and an adapter
                    // holding 3 rows, only the rows are swapped.
                    if (!dappDataState || coinListAdapter == null || coinListAdapter.getData().size()  <= 0) {
                        llAppInfo.setVisibility(View.VISIBLE);
                        tvLine.setVisibility(View.VISIBLE);
                        rvAppList.setVisibility(View.VISIBLE);
                        loadView.setVisibility(View.GONE);
                        loadView.setLoadState(FullScreenLoadView.LoadState.SUCCESS);
                        initAdapter();
                    } else {
                        coinListAdapter.setNewData(data.getAccountInfoList());
                    }
                }
                upDataKycState();
            }
        });
    }

    private void upDataKycState () {
        DebugLogger.logInfo("data.getType()" + data.getType());
        ServerApi.getUserInfo(new ErrorHandlingCallback<ApiResponse<UserInfoBean>>(context) {
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                DialogUtils.dismissCurrentDialog();
                isLoad = false;
            }

            @Override
            public void onSuccess(ApiResponse<UserInfoBean> result) {
                DialogUtils.dismissCurrentDialog();
                isLoad = false;
                // On success the KYC status is overwritten with the server value, so the next item
                // click routes with it.
                mKycStatus = result.data.getKycStatus();
            }
        });
    }

    /**
     * Fills the header from data and creates a new adapter, replacing any previous one. type and
     * specialType are cached here for the click handler and onResume.
     */
    public void initAdapter() {

        if (data != null) {
            setTitle(data.getCardTitle());
            tvAppName.setText(data.getCardTitle());
            tvAppDescription.setText(data.getDescription());
            GlideImageLoader.getInstance().loadUrlImageNoFade(context, data.getCardStyle(), ivAppIcon);
        }
        type = data.getType();
        specialType = data.getSpecialType();
        coinListAdapter = new CoinListAdapter(context, data.getAccountInfoList(), type, specialType);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvAppList.setLayoutManager(layoutManager);
        rvAppList.setAdapter(coinListAdapter);
        coinListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(TextUtils.isEmpty(specialType)){
                    // With no specialType, the status is forced to 3 and stays 3 in the field for
                    // later clicks.
                    mKycStatus = 3;
                }
                CardRouter cardRouter = CardRouter.create(context);
                // position indexes data's account list. After setNewData, data was replaced with
                // the same list, so the adapter rows and this lookup stay in step.
                cardRouter.setRouteInfo(mKycStatus, data,
                        data.getAccountInfoList().get(position));
                cardRouter.route();
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_dapp_info;
    }

    @Override
    protected void initData() {
        ActivityStackManager.getInstance().addToActivityStack(this);
        // initView branches on this value and on data, so both must be read from the intent before
        // the view is set up.
        dappDataState = getIntent().getBooleanExtra("dapp_data_state", true);
        data = (CardListInfoBean.CardInfoBean) getIntent().getSerializableExtra("key_data");
        mKycStatus = getIntent().getIntExtra("key_kyc", -1);
    }

    @Override
    protected void initView() {
        if (dappDataState) {
            initAdapter();
        } else {
            // No card data passed in: load it and show the loading view meanwhile
            llAppInfo.setVisibility(View.GONE);
            tvLine.setVisibility(View.GONE);
            rvAppList.setVisibility(View.GONE);
            loadView.setVisibility(View.VISIBLE);
            loadView.setLoadState(FullScreenLoadView.LoadState.LOADING);
            upDataCardInfo();
            // The retry puts the loader back in LOADING and refetches. isLoad drops repeated taps
            // while a fetch is running.
            loadView.setErrorStateClick(() -> {
                loadView.setLoadState(FullScreenLoadView.LoadState.LOADING);
                upDataCardInfo();
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in onStart, where the isRegistered check keeps repeated
        // onStart calls from registering twice.
        EventBus.getDefault().unregister(this);
        DialogUtils.dismissCurrentDialog();
        ActivityStackManager.getInstance().removeFromStack(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // specialType is set only in initAdapter, so no refresh happens on resume until the card
        // has been shown. After that, cards whose specialType contains "FX_APP" refetch on every
        // resume.
        if(!TextUtils.isEmpty(specialType)){
            if(specialType.contains("FX_APP")){
                upDataCardInfo();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }
}
