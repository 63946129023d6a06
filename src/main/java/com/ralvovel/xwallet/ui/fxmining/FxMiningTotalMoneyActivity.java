/*
 * Shows the mining accounts of one card for one currency type: a coin total with a legal-currency
 * estimate, an optional header with the card total and a transfer button, and a paged list of
 * chain-address accounts. initData reads the card number and type from the intent, builds the list
 * and header, then starts the first load. loadData sends lastId, pageSize and type to
 * FxApi.searchCardPrincipalAccount, and its callback replaces the rows when isRefresh is set or
 * appends them otherwise. Pull-to-refresh, the error view and a MiningRefreshBean event restart
 * from the first page; load-more continues after the last row's id.
 */
package com.ralvovel.xwallet.ui.fxmining;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.api.FxApi;
import com.ralvovel.xwallet.api.MiningErrorCallback;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.CardPrincipalAccountBean;
import com.ralvovel.xwallet.bean.MiningAddressBean;
import com.ralvovel.xwallet.bean.MiningRefreshBean;
import com.ralvovel.xwallet.db.MiningAddressStore;
import com.ralvovel.xwallet.ui.fxmining.adapter.FxMiningTotalMoneyAdapter;
import com.ralvovel.xwallet.ui.webview.WebViewLauncher;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.DensityUtils;
import com.ralvovel.xwallet.utils.FastClickUtils;
import com.ralvovel.xwallet.utils.NetworkUtils;
import com.ralvovel.xwallet.utils.StatusBarUtils;
import com.ralvovel.xwallet.view.LoadMoreFooterView;

import network.http.client.core.result.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FxMiningTotalMoneyActivity extends BaseAppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {


    ImageView ivTopBg;
    TextView tvTitle;
    ImageView ivMenu;
    TextView tvMenu;
    Toolbar toolbar;
    TextView tvCoin;
    TextView tvMoney;
    LinearLayout llLayoutTotal;
    RecyclerView rvAccount;
    SwipeRefreshLayout swfLayoutRefresh;
    View loading;
    View viewNetworkError;

    /**
     * Paging cursor: empty asks for the first page; otherwise it holds the id of the last row
     * already shown, set in onLoadMoreRequested.
     */
    private String lastId = "";
    /**
     * Sent to the server as a string; the list code never checks a page against this size and
     * stops paging only when a page comes back empty.
     */
    private String pageSize = "10";
    /**
     * Currency type shown as the title and sent with each request; the intent value replaces this
     * default, and "NPXS" or "NPXSXEM" choose the menu link and the header button's text and
     * target.
     */
    private String type = "NPXS";
    private FxMiningTotalMoneyAdapter adapter;
    /**
     * Backing list of the adapter; it is cleared and refilled on refresh, appended to on
     * load-more, and indexed by position in the click handler.
     */
    private List<CardPrincipalAccountBean.ChainAddressPrincipalAccountListBean> accountList;

    /**
     * Set true before a first-page load and false before load-more; onSuccess uses it to decide
     * whether to clear the rows and update the header.
     */
    private boolean isRefresh;
    /**
     * Taken from the last response; decides whether the header with the card total is shown.
     */
    private boolean display;
    private int authType;
    private String cardNum;
    /**
     * Header holding the card total and the transfer button; initHeader inflates it once, and
     * loadData adds it to or removes it from the adapter.
     */
    private View headerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fx_mining_total;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            cardNum = intent.getStringExtra("cardNum");
            type = intent.getStringExtra("type");
            tvTitle.setText(type);
        }
        accountList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvAccount.setLayoutManager(layoutManager);
        rvAccount.setNestedScrollingEnabled(false);
        // The adapter shares accountList, so changes to the list appear after
        // notifyDataSetChanged.
        adapter = new FxMiningTotalMoneyAdapter(accountList);
        getLayoutInflater().inflate(R.layout.fx_mining_account_list_empty, (ViewGroup) rvAccount.getParent(), false);
        // initHeader must come after the adapter is created because it adds the header to the
        // adapter.
        initHeader();
        rvAccount.setAdapter(adapter);
        // Each row opens a screen and passes it the row's address. With auth type 0, statuses 0 to
        // 3 each open a different screen; with auth type 1, statuses 0 and 1 do. Any other type or
        // status does nothing.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String symbol = accountList.get(position).getCurrencyUnit();
                int authStatus = accountList.get(position).getAuthStatus();
                String address = accountList.get(position).getAddress();
                int coinType = accountList.get(position).getAuthType();
                if (coinType == 0) {
                    switch (authStatus) {
                        case 0:
                            // For status 0, the code looks up a stored mining address matching
                            // this address and currency unit. If the first match has its fx sign
                            // set, the wait screen opens; if it lacks the sign or there is no
                            // match, the make-money screen opens.
                            if (MiningAddressStore.queryMiningAddresses(FxMiningTotalMoneyActivity.this, address, symbol).size() > 0) {
                                if (((MiningAddressBean) MiningAddressStore.queryMiningAddresses(FxMiningTotalMoneyActivity.this, address, symbol).get(0)).getFxSign()) {
                                    Intent intents = new Intent(FxMiningTotalMoneyActivity.this, TrezorWaitRalvovelActivity.class);
                                    intents.putExtra("address", address);
                                    startActivity(intents);
                                } else {
                                    Intent intents = new Intent(FxMiningTotalMoneyActivity.this, TrezorMakeMoneyActivity.class);
                                    intents.putExtra("address", address);
                                    startActivity(intents);
                                }
                            } else {
                                Intent intents = new Intent(FxMiningTotalMoneyActivity.this, TrezorMakeMoneyActivity.class);
                                intents.putExtra("address", address);
                                startActivity(intents);
                            }
                            break;
                        case 1:
                            Intent intent1 = new Intent(FxMiningTotalMoneyActivity.this, TrezorWalletAddressActivity.class);
                            intent1.putExtra("address", address);
                            startActivity(intent1);
                            break;
                        case 2:
                            Intent intent = new Intent(FxMiningTotalMoneyActivity.this, TrezorGetFxActivity.class);
                            intent.putExtra("address", address);
                            startActivity(intent);
                            break;
                        case 3:
                            Intent intent2 = new Intent(FxMiningTotalMoneyActivity.this, TrezorGoBackActivity.class);
                            intent2.putExtra("address", address);
                            startActivity(intent2);
                            break;
                        default:
                            break;
                    }
                } else if (coinType == 1) {
                    switch (authStatus) {
                        case 0:
                            // Same stored-address check as in the auth type 0 branch, leading to
                            // the Xem wait or make-money screen instead.
                            if (MiningAddressStore.queryMiningAddresses(FxMiningTotalMoneyActivity.this, address, symbol).size() > 0) {
                                if (((MiningAddressBean) MiningAddressStore.queryMiningAddresses(FxMiningTotalMoneyActivity.this, address, symbol).get(0)).getFxSign()) {
                                    Intent intents = new Intent(FxMiningTotalMoneyActivity.this, XemWaitRalvovelActivity.class);
                                    intents.putExtra("address", address);
                                    startActivity(intents);
                                } else {
                                    Intent intents = new Intent(FxMiningTotalMoneyActivity.this, XemMakeMoneyActivity.class);
                                    intents.putExtra("address", address);
                                    startActivity(intents);
                                }
                            } else {
                                Intent intents = new Intent(FxMiningTotalMoneyActivity.this, XemMakeMoneyActivity.class);
                                intents.putExtra("address", address);
                                startActivity(intents);
                            }
                            break;
                        case 1:
                            // Status 1 opens the same wallet-address screen for both auth types.
                            Intent intent1 = new Intent(FxMiningTotalMoneyActivity.this, TrezorWalletAddressActivity.class);
                            intent1.putExtra("address", address);
                            startActivity(intent1);
                            break;
                        default:
                            break;
                    }
                }
            }
        });

        // A positive network type counts as connected: the loading view shows and the first page
        // is requested. Otherwise only the error view shows and no request is made here.
        if (NetworkUtils.getNetworkType(this) > 0) {
            llLayoutTotal.setVisibility(View.GONE);
            loading.setVisibility(View.VISIBLE);
            viewNetworkError.setVisibility(View.GONE);
            rvAccount.setVisibility(View.GONE);
            isRefresh = true;
            loadData();
        } else {
            llLayoutTotal.setVisibility(View.GONE);
            loading.setVisibility(View.GONE);
            rvAccount.setVisibility(View.GONE);
            viewNetworkError.setVisibility(View.VISIBLE);
        }

        // Tapping the error view retries from the first page and shows the loading view until the
        // callback swaps in either the content or the error view.
        viewNetworkError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llLayoutTotal.setVisibility(View.GONE);
                rvAccount.setVisibility(View.GONE);
                loading.setVisibility(View.VISIBLE);
                viewNetworkError.setVisibility(View.GONE);
                lastId = "";
                isRefresh = true;
                loadData();
            }
        });

        rvAccount.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Swipe-to-refresh stays enabled only while the first child's top is at or below
                // the list's top. For example, it is enabled at top 0 and disabled once scrolling
                // moves that top to -40; an empty list counts as 0 and keeps it enabled.
                int scrollY = 0;
                if (recyclerView != null && recyclerView.getChildCount() != 0) {
                    scrollY = recyclerView.getChildAt(0).getTop();
                }
                swfLayoutRefresh.setEnabled(scrollY >= 0);
            }
        });
    }


    @Override
    protected void initView() {
        swfLayoutRefresh.setOnRefreshListener(this);
        swfLayoutRefresh.setColorSchemeResources(R.color.color_main);
        // The refresh spinner starts 24dp down and travels to 60dp, both converted to pixels for
        // this screen's density.
        swfLayoutRefresh.setProgressViewOffset(false, DensityUtils.dp2px(this, 24f), DensityUtils.dp2px(this, 60f));
        toolbar.setNavigationIcon(R.mipmap.icon_back_normal);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ivMenu.setImageResource(R.mipmap.icon_help_black);
        StatusBarUtils.adjustToolbar(FxMiningTotalMoneyActivity.this, toolbar);
        setSwitchMode(false);
    }

    /**
     * Runs on the main thread whenever a MiningRefreshBean is posted and reloads the list from the
     * first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void miningRefresh(MiningRefreshBean refresh) {
        lastId = "";
        isRefresh = true;
        loadData();
    }

    /**
     * Called through the binding's menu-icon listener; any other view ID is ignored. A type other
     * than "NPXS" opens the binding page with a blank title, while "NPXS" opens the help
     * description titled with the mining tip text.
     */
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.iv_menu) {
            if (!type.equals("NPXS")) {
                WebViewLauncher.openWebView(context, new WebViewLauncher().bindingNpxsxemUrl, " ");
            } else {
                WebViewLauncher.openWebView(context, new WebViewLauncher().helpDescriptionUrl, getString(R.string.fx_mining_tip_text));
            }

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The check prevents a second registration when onStart runs again after the activity
        // returns to the foreground. Registration lasts until onDestroy, so events also arrive
        // while the activity is stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 获取挖矿账户信息
     */
    public void loadData() {
        FxApi.searchCardPrincipalAccount(lastId, pageSize, type, new MiningErrorCallback<ApiResponse<CardPrincipalAccountBean>>(this) {
            @Override
            public void onSuccess(ApiResponse<CardPrincipalAccountBean> response) {
                // The response carries the card total for the header, the rows for this page, and
                // the coin and legal totals for the summary.
                CardPrincipalAccountBean.CardPrincipalAccount2Bean cardPrincipalAccount2 = response.data.getCardPrincipalAccount();
                List<CardPrincipalAccountBean.ChainAddressPrincipalAccountListBean> accountListBean = response.data.getChainAddressPrincipalAccountList();
                llLayoutTotal.setVisibility(View.VISIBLE);
                loading.setVisibility(View.GONE);
                viewNetworkError.setVisibility(View.GONE);
                rvAccount.setVisibility(View.VISIBLE);
                display = response.data.isDisplay();
                authType = response.data.getAuthType();
                // The request has finished, so the pull-to-refresh spinner stops whether or not a
                // swipe started it.
                swfLayoutRefresh.setRefreshing(false);
                // A refresh clears the old rows. When display is true the header shows the card
                // total, added back if it was removed; otherwise the header is removed.
                if (isRefresh) {
                    accountList.clear();
                    if (display) {
                        if (adapter.getHeaderLayoutCount() == 0) {
                            adapter.addHeaderView(headerView);
                        }
                        TextView tvSum = headerView.findViewById(R.id.tv_sum);
                        tvSum.setText(AmountFormatter.toPlainString6(cardPrincipalAccount2.getCurrencyMoney()) + " " + cardPrincipalAccount2.getCurrencyUnit());
                    } else {
                        if (adapter.getHeaderLayoutCount() > 0) {
                            adapter.removeHeaderView(headerView);
                        }
                    }
                    accountList.addAll(accountListBean);
                } else {
                    accountList.addAll(accountListBean);
                }
                // Completes any load-more in progress before deciding whether more pages remain.
                adapter.loadMoreComplete();
                // Paging turns on only once more than 5 rows are held. For example, a first page
                // of 4 rows never attaches the load-more listener, while a page of 10 rows does.
                // The call repeats on every later success.
                if (accountList.size() > 5) {
                    adapter.setOnLoadMoreListener(FxMiningTotalMoneyActivity.this, rvAccount);
                    adapter.setLoadMoreView(new LoadMoreFooterView());
                }
                // An empty page marks the end, so the footer stops asking for more; for example,
                // after 20 rows, a load-more that returns 0 rows ends paging.
                if (accountListBean.size() <= 0) {
                    adapter.loadMoreEnd();
                }
                adapter.notifyDataSetChanged();
                String currencyMoney = response.data.getCurrencyMoney();
                String currencyUnit = response.data.getCurrencyUnit();
                // The coin total is formatted by formatEightDigitsString and followed by its unit.
                tvCoin.setText(AmountFormatter.formatEightDigitsString(currencyMoney) + " " + currencyUnit);

                String legalMoney = response.data.getLegalMoney();
                String legalUnit = response.data.getLegalUnit();
                // Without a legal-currency unit the estimate line is hidden; with one it reads
                // "≈", then the amount formatted by formatTwoDigitsOrZero, then the unit.
                if (TextUtils.isEmpty(legalUnit)) {
                    tvMoney.setVisibility(View.GONE);
                } else {
                    tvMoney.setVisibility(View.VISIBLE);
                    tvMoney.setText("≈" + AmountFormatter.formatTwoDigitsOrZero(legalMoney) + " " + legalUnit);
                }

            }

            @Override
            public void onError(int code, String msg) {
                // Any failure switches to the error view, stops the spinner, re-enables swipe
                // (which the scroll listener may have turned off) and marks a pending load-more as
                // failed.
                super.onError(code, msg);
                llLayoutTotal.setVisibility(View.GONE);
                loading.setVisibility(View.GONE);
                viewNetworkError.setVisibility(View.VISIBLE);
                rvAccount.setVisibility(View.GONE);
                swfLayoutRefresh.setRefreshing(false);
                swfLayoutRefresh.setEnabled(true);
                adapter.loadMoreFail();
            }
        });
    }

    @Override
    public void onRefresh() {
        lastId = "";
        isRefresh = true;
        loadData();
    }

    @Override
    public boolean isShowToolBar() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onStart so the event bus stops holding this activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean isShowStatusBarColor() {
        return false;
    }

    @Override
    public void onLoadMoreRequested() {
        String lastChainName = accountList.get(accountList.size() - 1).getId();
        lastId = lastChainName;
        isRefresh = false;
        loadData();
    }

    /**
     * Inflates the header against the list's parent without attaching it, then sets its button by
     * type. "NPXSXEM" shows the mining-transfer text and opens FxMiningCoinActivity with the unit
     * and card number. Any other type shows the save text and opens FxInsideTransferActivity with
     * the card number and a type extra of false.
     */
    public void initHeader() {
        headerView = getLayoutInflater().inflate(R.layout.fx_mining_account_list_header, (ViewGroup) rvAccount.getParent(), false);
        TextView tvFxMiningAccount = headerView.findViewById(R.id.tv_fx_mining);
        if (type.equals("NPXSXEM")) {
            tvFxMiningAccount.setText(R.string.fx_mining_trans);
        } else {
            tvFxMiningAccount.setText(getString(R.string.fx_to_save));
        }

        tvFxMiningAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap within 500 ms of the previous one on this button ID is ignored, so a quick
                // double tap opens only one screen.
                if (!FastClickUtils.isFastDoubleClick(R.id.tv_fx_mining, 500L)) {
                    if (type.equals("NPXSXEM")) {
                        Intent intent = new Intent(FxMiningTotalMoneyActivity.this, FxMiningCoinActivity.class);
                        intent.putExtra("unit", type);
                        intent.putExtra("cardNum", cardNum);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(FxMiningTotalMoneyActivity.this, FxInsideTransferActivity.class);
                        intent.putExtra("cardNum", cardNum);
                        intent.putExtra("type", false);
                        startActivity(intent);
                    }
                }
            }
        });
        adapter.getHeaderLayoutCount();
        // The header is first added here. loadData can remove it on a refresh without display and add it back later.
        adapter.addHeaderView(headerView);
    }
}
