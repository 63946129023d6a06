/*
 * Shows a list of cards and apps a user can add, filtered by the tab named in the "tabType"
 * argument, and acts on a tap according to each item's type string. newInstance stores the tab
 * name, initView reads it back, and initData builds the RecyclerView, adapter, optional header and
 * empty view before calling refreshCards. refreshCards maps the tab name to tabIndex and either
 * loads items through ServerApi.searchCardAppList or, for "Storage", adds only three locally built
 * wallet cards; tabIndex 0 gets the server items plus those same three. openCard then creates a
 * card, starts an activity or calls the server, and several success paths post a
 * CardInfoRefreshBean on EventBus and close activities through ActivityStackManager.
 */
package com.ralvovel.xwallet.ui.fxmining.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ralrator.mewconnect.feature.main.activity.MainActivity;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.FxApi;
import com.ralvovel.xwallet.api.MiningErrorCallback;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.base.BaseFragment;
import com.ralvovel.xwallet.bean.CardInfoRefreshBean;
import com.ralvovel.xwallet.bean.FxCreateMiningCardBean;
import com.ralvovel.xwallet.bean.OpenCardBean;
import com.ralvovel.xwallet.bean.SearchCardAppBean;
import com.ralvovel.xwallet.config.Customer;
import com.ralvovel.xwallet.ui.binance.BinanceWalletActivity;
import com.ralvovel.xwallet.ui.card.AddCardActivity;
import com.ralvovel.xwallet.ui.developer.adapter.DeveloperPassCardAdapter;
import com.ralvovel.xwallet.ui.developer.ui.AddCardVirtualOrPhysicalActivity;
import com.ralvovel.xwallet.ui.fxmining.AddFxAndXPassCardActivity;
import com.ralvovel.xwallet.ui.samsung.ScwSupport;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.BinanceDexConfig;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.NetworkUtils;
import com.ralvovel.xwallet.utils.PreferenceUtils;
import com.ralvovel.xwallet.utils.ToastUtils3;

import java.util.ArrayList;
import java.util.List;

import network.http.client.core.result.ApiResponse;

import org.greenrobot.eventbus.EventBus;

public class AddCardOrDappFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private DeveloperPassCardAdapter cardAdapter;
    /**
     * The adapter is built over this same list object, so every add or clear needs a following
     * notifyDataSetChanged before the view shows it.
     */
    private List<OpenCardBean> cardList;
    /**
     * Set by refreshCards: 1 for Payment, 2 for DApp, 3 for Storage and 0 for any other tab name;
     * sent to the server and checked again in onSuccess.
     */
    private int tabIndex;
    private String tabType;
    /**
     * Inflated in initData; tapping it retries the load when a network is present.
     */
    private View emptyView;
    /**
     * These three stay null unless addHeaderCard ran, which happens only when tabType is non-empty
     * and not "All".
     */
    private ImageView headerIcon;
    private TextView headerTitle;
    private TextView headerDescription;
    @BindView(R.id.rv_card_lsit)
    RecyclerView rv_card_lsit;
    @BindView(R.id.swfLayout_refresh)
    SwipeRefreshLayout swfLayoutRefresh;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_card_or_dapp;
    }

    @Override
    protected void initView(View view, Bundle bundle) {
        // The bundle is read without a check, so the fragment must be created through newInstance.
        tabType = getArguments().getString("tabType");
    }

    /**
     * Stores the tab name under "tabType"; refreshCards handles "Payment", "Storage" and "DApp"
     * and treats anything else as tab 0.
     */
    public static AddCardOrDappFragment newInstance(String tabType) {
        AddCardOrDappFragment addCardOrDappFragment = new AddCardOrDappFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tabType", tabType);
        addCardOrDappFragment.setArguments(bundle);
        return addCardOrDappFragment;
    }

    /**
     * 打开三星钱包弹窗
     */
    private void showSamsungWalletDialog() {
        // If the secure keystore is not ready, the dialog's yes button opens the wallet service's
        // home activity by explicit package and class name; otherwise the wallet is marked as
        // created and the add-card activity closes.
        if (!ScwSupport.isSecureKeystoreReady()) {
            new AlertDialog.Builder(context)
                    .setTitle(getString(R.string.dialog_tips_title))
                    .setMessage(getString(R.string.tip_samsung_need_security_keystore2))
                    .setNegativeButton(getString(R.string.dialog_common_no), null)
                    .setPositiveButton(getString(R.string.dialog_common_yes), (DialogInterface dialog, int which) -> {
                        Intent intent = new Intent();
                        intent.setClassName("com.samsung.android.coldwalletservice", "com.samsung.android.coldwalletservice.ui.CWHomeActivity");
                        startActivity(intent);
                    })
                    .show();
        } else {
            // Writes 1 under a per-user key; addSamsungWalletCard and openCard read the same key,
            // and openCard shows this dialog only while it is 0.
            PreferenceUtils.putInt2(context,"create_samsumg_wallet_"+ Customer.getRedUserNum(), 1);
            EventBus.getDefault().post(new CardInfoRefreshBean(""));
            ActivityStackManager.getInstance().finishActivitiesOfClass(AddFxAndXPassCardActivity.class);
        }
    }


    private void addBinanceWalletCard() {
        //是否创建币安Gas钱包
        boolean virtualFlag = BinanceDexConfig.createDexClient(context).isWalletExist();
        OpenCardBean bean = new OpenCardBean();
        // Text is filled only while attached, since getResources needs a host; a detached call
        // still adds the card, just with no name or description.
        if (isAdded()) {
            bean.setCardName(getResources().getString(R.string.binance_dex_wallet));
            bean.setDescription(getResources().getString(R.string.tip_mew_title_info));
        }
        bean.setType("BINANCE_WALLET");
        bean.setVirtualFlag(virtualFlag);
        cardList.add(bean);
    }

    private void addMewWalletCard() {
        OpenCardBean bean = new OpenCardBean();
        if (isAdded()) {
            bean.setCardName(getString(R.string.title_mew));
            bean.setDescription(getString(R.string.mew_title_info));
        }
        bean.setType("MEW_Wallet");
        // appFlag comes from the "mew_connect_" preference for the current user number; while it
        // is true, tapping the card does nothing.
        bean.setAppFlag(PreferenceUtils.getBoolean2(context, "mew_connect_" + Customer.getUserNum()));
        cardList.add(bean);
    }

    private void addSamsungWalletCard() {
        int walletFlag = PreferenceUtils.getInt2(context, "create_samsumg_wallet_" + Customer.getRedUserNum());
        OpenCardBean bean = new OpenCardBean();
        // A literal rather than a resource, so the name is set even when detached.
        bean.setCardName("SAMSUNG Blockchain Wallet");
        if (isAdded()) {
            bean.setDescription(getResources().getString(R.string.samsung_wallet_tip_content));
        }
        bean.setType("SAMSUNG_Wallet");
        // True only when the stored flag equals 1, the value showSamsungWalletDialog writes.
        bean.setAppFlag(walletFlag == 1);
        cardList.add(bean);

    }

    private void loadCardList() {
        // tabIndex goes out as its decimal string, for example "1" for Payment.
        ServerApi.searchCardAppList(String.valueOf(tabIndex), new ErrorHandlingCallback<ApiResponse<SearchCardAppBean>>(context) {
            @Override
            public void onSuccess(ApiResponse<SearchCardAppBean> returnData) {
                // A response can arrive after the fragment lost its context or its activity began
                // finishing; returning here keeps the views untouched.
                if (AddCardOrDappFragment.this.context == null || AddCardOrDappFragment.this.activity.isFinishing()) {
                    return;
                }
                SearchCardAppBean searchCardAppBean = returnData.data;
                swfLayoutRefresh.setRefreshing(false);
                // The list is always replaced. A null or empty result leaves it empty and shows
                // the empty view.
                cardList.clear();
                if (searchCardAppBean.getCardListOutputs() != null && searchCardAppBean.getCardListOutputs().size() > 0) {
                    cardList.addAll(searchCardAppBean.getCardListOutputs());
                } else {
                    cardAdapter.setEmptyView(emptyView);
                }
                // On tab 0 the three local wallet cards are appended after the server items, so
                // they appear even when the server returns none.
                if (tabIndex == 0) { //all
                    addSamsungWalletCard();
                    addBinanceWalletCard();
                    addMewWalletCard();
                }
                cardAdapter.notifyDataSetChanged();
                // Header text comes from the server only for tabs 1 and 2; Storage never loads
                // from the server, and tab 0 either has no header or leaves its text unset.
                if (tabIndex != 0 && tabIndex != 3) {
                    headerTitle.setText(searchCardAppBean.getTitle());
                    headerDescription.setText(searchCardAppBean.getDescription());
                }

            }

            @Override
            public void onError(int code, String msg) {
                // The base handler runs first; then the spinner stops and the empty view replaces
                // the loading indicator so a tap can retry.
                super.onError(code, msg);
                if (AddCardOrDappFragment.this.context == null || AddCardOrDappFragment.this.activity.isFinishing()) {
                    return;
                }
                swfLayoutRefresh.setRefreshing(false);
                cardAdapter.setEmptyView(emptyView);
            }
        });
    }


    @Override
    protected void initData() {
        // The list must exist before the adapter wraps it and before refreshCards or any add
        // helper writes to it.
        cardList = new ArrayList<>();
        swfLayoutRefresh.setOnRefreshListener(this);
        swfLayoutRefresh.setColorSchemeResources(R.color.colorPrimaryMain);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        cardAdapter = new DeveloperPassCardAdapter(cardList);
        rv_card_lsit.setLayoutManager(linearLayoutManager);
        rv_card_lsit.setAdapter(cardAdapter);

        // The header must be added before refreshCards, which sets headerIcon for Payment, Storage
        // and DApp.
        if (!TextUtils.isEmpty(tabType) && !tabType.equals("All")) {
            addHeaderCard();
        }
        emptyView = LayoutInflater.from(context).inflate(R.layout.view_empty_data, (ViewGroup) rv_card_lsit.getParent(), false);
        // A loading indicator is the first empty view; it is swapped for emptyView when there is
        // no network or the load fails.
        cardAdapter.setEmptyView(R.layout.view_loading_indicator, (ViewGroup) rv_card_lsit.getParent());
        cardAdapter.setOnItemClickListener((adapter, view, position) -> {
            openCard(position);
        });

        emptyView.setOnClickListener(v -> {
            cardAdapter.setEmptyView(R.layout.view_loading_indicator, (ViewGroup) rv_card_lsit.getParent());
            // A network type above 0 is treated as connected.
            if (NetworkUtils.getNetworkType(context) > 0) {
                refreshCards();
            } else {
                cardAdapter.setEmptyView(emptyView);
            }
        });
        // Storage loads even offline because its cards are built locally.
        if (NetworkUtils.getNetworkType(context) > 0 || "Storage".equals(tabType)) {
            refreshCards();
        } else {
            cardAdapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void onRefresh() {
        refreshCards();
    }

    public void addHeaderCard() {
        // Inflated against the RecyclerView's parent only for layout params, with attach false;
        // the adapter then holds it as a header.
        View headerView = LayoutInflater.from(context).inflate(R.layout.header_add_card, (ViewGroup) rv_card_lsit.getParent(), false);
        headerIcon = headerView.findViewById(R.id.iv_header_image);
        headerTitle = headerView.findViewById(R.id.tv_header_title);
        headerDescription = headerView.findViewById(R.id.tv_header_description);
        cardAdapter.addHeaderView(headerView);
    }

    public void createFxMiningCard() {
        // The loading dialog is dismissed in both the success and the error callback.
        DialogUtils.showLoadingDialog(context);
        FxApi.createMiningCard(new MiningErrorCallback<ApiResponse<FxCreateMiningCardBean>>(context) {
            @Override
            public void onSuccess(ApiResponse<FxCreateMiningCardBean> returnData) {
                // Success counts as the FX card being created: a toast if still attached, a
                // refresh event for listeners, and AddFxAndXPassCardActivity is closed.
                DialogUtils.dismissCurrentDialog();
                if (isAdded()) {
                    ToastUtils3.showToastThrottled(getString(R.string.tips_pay_success));
                }
                EventBus.getDefault().post(new CardInfoRefreshBean(""));
                ActivityStackManager.getInstance().finishActivitiesOfClass(AddFxAndXPassCardActivity.class);
            }


            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                DialogUtils.dismissCurrentDialog();
            }
        });
    }


    public void refreshCards() {
        // Example: "DApp" sets the dapp icon and tabIndex 2, and onSuccess then fills the header
        // text because 2 is neither 0 nor 3.
        switch (tabType) {
            case "Payment":
                headerIcon.setImageResource(R.mipmap.icon_pay_or_credit_card);
                tabIndex = 1;
                loadCardList();
                break;
            case "Storage":
                tabIndex = 3;
                headerIcon.setImageResource(R.mipmap.icon_storage);
                // Storage has no server data, so swipe refresh is turned off and the three local
                // cards are added directly.
                swfLayoutRefresh.setEnabled(false);
                addSamsungWalletCard();
                addBinanceWalletCard();
                addMewWalletCard();
                cardAdapter.notifyDataSetChanged();
                break;
            case "DApp":
                headerIcon.setImageResource(R.mipmap.ic_developer_dapp);
                tabIndex = 2;
                loadCardList();
                break;
            default:
                tabIndex = 0;
                loadCardList();
        }
    }

    public void openCard(int position) {
        // Dispatches on the item's type string; a type not listed below does nothing.
        switch (cardList.get(position).getType()) {
            case "FX"://创建FX挖矿卡
                // For FX and BINANCE_WALLET a true virtualFlag makes the tap a no-op; APP and
                // MEW_Wallet use appFlag the same way.
                if (!cardList.get(position).isVirtualFlag()) {
                    createFxMiningCard();
                }
                break;
            case "OPEN"://开卡购卡
                Intent intent = new Intent(context, AddCardVirtualOrPhysicalActivity.class);
                // The style code is passed as a string, together with both flags and the icon URL,
                // for the next screen.
                String cardStyleCode = String.valueOf(cardList.get(position).getCardStyleCode());
                Bundle bundle = new Bundle();
                bundle.putBoolean("isVirtualFlag", cardList.get(position).isVirtualFlag());
                bundle.putBoolean("isPhysicalFlag", cardList.get(position).isPhysicalFlag());
                bundle.putString("cardStyleCode", cardStyleCode);
                bundle.putString("cardUrl", cardList.get(position).getIcon());
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case "CARD":
                Intent cardIntent = new Intent(context, AddCardActivity.class);
                cardIntent.putExtra("isHome", true);
                startActivity(cardIntent);
                break;
            case "APP"://普通DAPP
                if (!cardList.get(position).isAppFlag()) {
                    openDapp(cardList.get(position).getCardStyleCode());
                }
                break;
            case "MEW_Wallet"://MEW Wallet connect
                if (!cardList.get(position).isAppFlag()) {
                    // Starts the connect screen for the current user number with request code
                    // 10001.
                    startActivityForResult(MainActivity.Companion.createIntent(context, Customer.getUserNum(), 0), 10001);
                }
                break;
            case "BINANCE_WALLET"://币安Gas钱包
                if (!cardList.get(position).isVirtualFlag()) {
                    Intent binanceWalletIntent = new Intent(context, BinanceWalletActivity.class);
                    startActivity(binanceWalletIntent);
                }
                break;
            case "SAMSUNG_Wallet"://三星钱包
                // Reads the same per-user flag: the dialog opens only when the service is
                // available and no wallet is marked, and a toast explains when the service is
                // missing.
                int walletFlag = PreferenceUtils.getInt2(context, "create_samsumg_wallet_" + Customer.getRedUserNum());
                if (ScwSupport.isScwServiceAvailable()) {
                    if (walletFlag == 0) {
                        showSamsungWalletDialog();
                    }
                } else {
                    ToastUtils3.showToastThrottled(getString(R.string.tip_wallet_samsung_tips));
                }
                break;
        }

    }

    private void openDapp(String dappCode) {
        DialogUtils.showLoadingDialog(context);
        // Registers the dapp code with the server; on success the server's message is shown and
        // the stacked activities are closed.
        ServerApi.createUserApp(dappCode, new ErrorHandlingCallback<ApiResponse<String>>(context) {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                DialogUtils.dismissCurrentDialog();
            }

            @Override
            public void onSuccess(ApiResponse<String> returnData) {
                DialogUtils.dismissCurrentDialog();
                ToastUtils3.showToastThrottled(returnData.msg.toString());
                ActivityStackManager.getInstance().finishStackActivities();
            }
        });

    }
}
