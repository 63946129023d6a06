/*
 * Drives a home screen that shows the user's cards in a two-column grid and their per-unit
 * accounts in a vertical list, with a total-amount header and an expand/collapse footer.
 * XpassPresenter fetches the data and calls back through the XpassView methods: showCardList
 * refills the field lists and rebuilds both lists, and hideLoading, showContent and showEmpty
 * settle the load state. showUnitAccounts delivers the result of the low-balance filter. Whether
 * amounts are shown or masked is stored in AppPreferences under "showCardHand" and read again in
 * onResume, so a change made elsewhere takes effect here. EventBus events, registered in onStart
 * and unregistered in onDestroyView, trigger reloads, guides and Binance card openings. The
 * spotlight guide reports back through handleGuideResult and onSpotlightEnd.
 */
package com.ralvovel.xwallet.ui.newhome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrator.mewconnect.R;
import com.ralrator.mewconnect.feature.main.activity.MainActivity;
import com.ralvovel.xwallet.XWalletApplication;
import com.ralvovel.xwallet.base.BaseFragment;
import com.ralvovel.xwallet.bean.BinanceIntentBean;
import com.ralvovel.xwallet.bean.CardInfoRefreshBean;
import com.ralvovel.xwallet.bean.CardListInfoBean;
import com.ralvovel.xwallet.bean.CardListInfoBean.CardInfoBean;
import com.ralvovel.xwallet.bean.CardListInfoBean.UnitAccountListBean;
import com.ralvovel.xwallet.bean.FxCardItemClickBean;
import com.ralvovel.xwallet.bean.FxUpdateBean;
import com.ralvovel.xwallet.bean.SearchCardRecommendBean;
import com.ralvovel.xwallet.bean.UnitAccountCardEvent;
import com.ralvovel.xwallet.config.Customer;
import com.ralvovel.xwallet.ui.binance.BinanceCardInfoActivity;
import com.ralvovel.xwallet.ui.developer.ui.DeveloperAppInfoActivity;
import com.ralvovel.xwallet.ui.fxmining.AddFxAndXPassCardActivity;
import com.ralvovel.xwallet.ui.fxmining.FxMiningTotalMoneyActivity;
import com.ralvovel.xwallet.ui.newhome.adapter.DlockStyleListAdapter;
import com.ralvovel.xwallet.ui.newhome.adapter.UserAccountInfoAdapter;
import com.ralvovel.xwallet.ui.newhome.view.FullScreenLoadView;
import com.ralvovel.xwallet.ui.pay.PayQrCodeActivity;
import com.ralvovel.xwallet.ui.samsung.SamSungAppInfoActivity;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.utils.BinanceDexConfig;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.DensityUtils;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.FastClickUtils;
import com.ralvovel.xwallet.utils.MoneyUtils;
import com.ralvovel.xwallet.utils.SpacesItemDecoration;
import com.ralvovel.xwallet.utils.SpotlightHelper;
import com.ralvovel.xwallet.utils.StatusBarUtils;
import com.ralvovel.xwallet.utils.ToastUtils3;
import com.ralvovel.xwallet.view.BannerLayoutView;
import com.ralvovel.xwallet.view.BinancePasswordDialogFragment;
import com.ralvovel.xwallet.view.GuideAddCardDialogFragment;
import com.ralvovel.xwallet.view.VersionStorage;
import com.shadow.widget.CardView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements six callback interfaces, so the adapters, load view, refresh layout, presenter and
 * spotlight helper all call back into this one instance. Every listener set here uses presenter,
 * which initData creates.
 */
public class XpassFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener,
        FullScreenLoadView.OnErrorClickListener, BaseQuickAdapter.OnItemChildClickListener, XpassView, SpotlightHelper.SpotlightListener {

    /**
     * When checked, the account list shows lowBalanceAccountList instead of unitAccountList. It is
     * hidden when the total legal amount is not above zero.
     */
    @BindView(R.id.cbLowBalance)
    AppCompatCheckBox cbLowBalance;
    @BindView(R.id.cvBanner)
    CardView cvBanner;
    /**
     * These three are not bound by ButterKnife. They live in the header inflated by
     * addTotalAmountHeader and stay null until showCardList first runs, which is why onResume
     * null-checks them.
     */
    TextView tvTotalAmount;
    ImageView ivHandToggle;
    LinearLayout llTotalAmountLayout;
    @BindView(R.id.layoutBannerView)
    BannerLayoutView layoutBannerView;
    @BindView(R.id.layoutRefresh)
    SwipeRefreshLayout layoutRefresh;
    @BindView(R.id.layoutTop)
    RelativeLayout layoutTop;
    @BindView(R.id.llLayoutList)
    LinearLayout llLayoutList;
    @BindView(R.id.loadView)
    FullScreenLoadView loadView;
    @BindView(R.id.nsvScrollview)
    NestedScrollView nsvScrollview;
    @BindView(R.id.rvAccount)
    RecyclerView rvAccount;
    @BindView(R.id.rv_xpass)
    RecyclerView rv_xpass;
    @BindView(R.id.vBarHand)
    View vBarHand;
    /**
     * True shows amounts and false masks them. It is persisted under "showCardHand" with a default
     * of true.
     */
    private boolean showCardHand;
    private DlockStyleListAdapter cardAdapter;
    private GridLayoutManager gridLayoutManager;

    /**
     * The three lists are created in initView and then only cleared and refilled, never replaced,
     * so cardAdapter always works on the same list object it was built with.
     */
    private List<CardInfoBean> cardInfoList;
    private List<UnitAccountListBean> unitAccountList;
    /**
     * Holds whatever the presenter returns to showUnitAccounts. It is cleared when the low-balance
     * box is unchecked.
     */
    private List<UnitAccountListBean> lowBalanceAccountList;

    /**
     * Copied from each card list and passed as "key_kyc" to the card detail screens.
     */
    private int kycStatus;
    /**
     * Chooses between the full account list and the presenter's limited subset. Only the expand
     * footer's click flips it.
     */
    private boolean isAccountListExpanded;
    /**
     * The header and footers are inflated once. The null checks in addTotalAmountHeader and
     * addFooterExpandView stop repeated showCardList calls from adding them twice.
     */
    private View headerView = null;
    private View footerExpandView = null;
    /**
     * Inflated in initView and swapped in as the footer when the filtered list is too short to
     * need expanding.
     */
    private View footerEmptyView = null;
    private BinancePasswordDialogFragment binancePasswordDialog;
    private UserAccountInfoAdapter accountAdapter;
    private XpassPresenter presenter;
    /**
     * Set by the guide-add-card refresh event, so the reload waits until onSpotlightEnd instead of
     * running at once.
     */
    private boolean needRefreshAfterGuide;
    /**
     * Both flags are only ever set to true, in loadMoreCards. isRequesting makes handleGuideResult
     * do nothing, and isLoadingMore stops the scroll listener from starting the spotlight again.
     */
    private boolean isRequesting;
    private boolean isLoadingMore;
    /**
     * Set by hideLoading. showGuideIfNeeded does nothing until it is true.
     */
    public boolean isDataLoaded;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_xpass_view;
    }

    /**
     * Flips and saves the flag only. Callers must also call updateTotalAmountText and push the
     * flag to both adapters, as the header click does.
     */
    public void toggleCardHand() {
        showCardHand = !showCardHand;
        AppPreferences.requireInstance().putValue("showCardHand", showCardHand);
    }

    /**
     * Requires the header to exist, because tvTotalAmount and ivHandToggle come from it. If
     * amounts are shown but the presenter has no card list yet, the text keeps its previous value
     * while the icon still changes.
     */
    public void updateTotalAmountText() {
        if (showCardHand) {
            CardListInfoBean cardListInfoBean = presenter.getCardListInfo();
            if (cardListInfoBean != null) {
                tvTotalAmount.setText(AmountFormatter.formatTwoDigits(cardListInfoBean.getTotalLegalAmount()) + " " + cardListInfoBean.getLegalUnit());
            }
            ivHandToggle.setImageResource(R.drawable.icon_account_hand_up);
        } else {
            tvTotalAmount.setText("******");
            ivHandToggle.setImageResource(R.drawable.icon_account_hand_down);
        }
    }

    /**
     * Sticky, so an event posted before onStart registered the fragment is still delivered.
     * Removing it afterwards stops it from firing again on the next registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void FxCardItemClick(FxCardItemClickBean bean) {
        showCardMoveGuide();
        EventBus.getDefault().removeStickyEvent(FxCardItemClickBean.class);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void FxUpdate(FxUpdateBean bean) {
        // Reloads only while the fragment is the page the user is viewing. The sticky event is
        // consumed either way.
        if (getUserVisibleHint()) {
            presenter.loadCardListFromNetwork();
        }
        EventBus.getDefault().removeStickyEvent(FxUpdateBean.class);
    }
    /**
     * Runs only after hideLoading has marked the data loaded, and only while the stored spotlight
     * key is empty. The check is posted to rv_xpass, so it runs after the grid has laid out, and
     * it asks SpotlightHelper how visible the last card is.
     */
    public void showGuideIfNeeded() {
        if (!isDataLoaded) return;
        try {
            String spotlight = VersionStorage.create(XWalletApplication.getAppContext()).load("wallet_home_spotlight47");
            if (TextUtils.isEmpty(spotlight)) {
                rv_xpass.post(() -> {
                    int visibility = SpotlightHelper.getInstance().getItemVisibility(activity, cardInfoList.size() - 1, gridLayoutManager);
                    handleGuideResult(visibility);
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void showLoading() {
        loadView.setLoadState(FullScreenLoadView.LoadState.LOADING);
    }

    @Override
    public void onSpotlightStart() {}

    /**
     * Fetches no data. It marks the guide as running, then asks SpotlightHelper to show the
     * spotlight over the current card count and grid, passing this fragment as the listener for
     * onSpotlightStart and onSpotlightEnd.
     */
    public void loadMoreCards() {
        isRequesting = true;
        isLoadingMore = true;
        int cardCount = cardInfoList.size();
        SpotlightHelper.getInstance().showSpotlight(context, cardCount, gridLayoutManager, this);
    }

    /**
     * Called from showCardList on every load, so the stored unit follows the latest card list.
     */
    public void saveUnit(String unit) {
        AppPreferences.requireInstance().putValue("unit", unit);
    }

    @Override
    public void showContent() {
        loadView.setLoadState(FullScreenLoadView.LoadState.SUCCESS);
    }

    @Override
    public void onSpotlightEnd() {
        // Posted to the scroll view's queue, so the page first scrolls back to the top. If a
        // guide-add-card refresh was deferred, it then shows the spinner and reloads from the
        // network.
        nsvScrollview.post(() -> {
            nsvScrollview.fullScroll(View.FOCUS_UP);
            if (needRefreshAfterGuide) {
                layoutRefresh.setRefreshing(true);
                presenter.loadCardListFromNetwork();
            }
        });
    }

    /**
     * Re-enables pull-to-refresh, which onRetry disables, and stops the spinner. The full-screen
     * error appears only when no cards are already loaded, so a failed refresh leaves the old list
     * on screen.
     */
    @Override
    public void showEmpty() {
        layoutRefresh.setEnabled(true);
        layoutRefresh.setRefreshing(false);
        if (presenter.getCardListInfo() != null && presenter.getCardListInfo().getCardInfoList().size() > 0) {
            return;
        }
        loadView.setLoadState(FullScreenLoadView.LoadState.ERROR);
    }

    /**
     * Precondition: the presenter must hold at least one card, because index 0 is read directly.
     * The local cardInfoList hides the field of the same name.
     */
    @Override
    public void showRecommendFailed() {
        List<CardInfoBean> cardInfoList = presenter.getCardListInfo().getCardInfoList();
        CardInfoBean cardInfoBean = presenter.getCardListInfo().getCardInfoList().get(0);
        // A first card of type 2 becomes -112, and "fx_card_move" is set to true. Later
        // showCardMoveGuide calls then skip the remote check, and onItemClick still sends -112 to
        // showCardMoveGuide.
        if (cardInfoBean.getType() == 2) {
            AppPreferences.requireInstance().putValue("fx_card_move", true);
            cardInfoBean.setType(-112);
            cardInfoList.set(0, cardInfoBean);
            cardAdapter.notifyDataSetChanged();
        }
        DialogUtils.dismissCurrentDialog();
    }

    /**
     * Ignored once loadMoreCards has run. 4391 scrolls to the bottom, where bindScrollListener's
     * check can then call loadMoreCards; 4392 starts the spotlight at once; any other value does
     * nothing.
     */
    public void handleGuideResult(int visibility) {
        if (!isRequesting) {
            if (visibility == 4391) {
                nsvScrollview.post(() -> {
                    nsvScrollview.fullScroll(View.FOCUS_DOWN);
                });
            } else if (visibility == 4392) {
                loadMoreCards();
            }
        }
    }

    /**
     * Not a sticky subscriber, yet it removes any sticky copy, so a later registration does not
     * replay an event posted with postSticky.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBinanceIntent(BinanceIntentBean bean) {
        checkBinanceAndOpen(bean.getPosition());
        EventBus.getDefault().removeStickyEvent(BinanceIntentBean.class);
    }

    /**
     * Creates the presenter and reads the saved amount-visibility flag, defaulting to true.
     */
    @Override
    protected void initData() {
        presenter = new XpassPresenter(context, this);
        showCardHand = (boolean) AppPreferences.requireInstance().getValue("showCardHand", true);
    }

    /**
     * Builds both lists, adapters and listeners before any data arrives. The card grid has two
     * columns.
     */
    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        cardInfoList = new ArrayList<>();
        unitAccountList = new ArrayList<>();
        lowBalanceAccountList = new ArrayList<>();
        cardAdapter = new DlockStyleListAdapter(context, cardInfoList);
        cardAdapter.setOnItemClickListener(this);
        cardAdapter.setOnItemChildClickListener(this);
        SpacesItemDecoration decoration = new SpacesItemDecoration(2, DensityUtils.dp2px(context, 11f), 1045);
        rv_xpass.addItemDecoration(decoration);
        gridLayoutManager = new GridLayoutManager(context, 2);
        rv_xpass.setLayoutManager(gridLayoutManager);
        rv_xpass.setAdapter(cardAdapter);
        // Starts in the full-screen loading state until the presenter reports back.
        showLoading();
        loadView.setErrorStateClick(this);
        layoutRefresh.setOnRefreshListener(this);
        // Nested scrolling is turned off on both lists so the outer NestedScrollView scrolls them
        // as one page.
        rv_xpass.setNestedScrollingEnabled(false);
        // The card and account area stays hidden until hideLoading shows it.
        llLayoutList.setVisibility(View.GONE);
        // Sizes the top spacer view to the status bar height.
        ViewGroup.LayoutParams layoutParams = vBarHand.getLayoutParams();
        layoutParams.height = StatusBarUtils.getStatusBarHeight(context);
        vBarHand.setLayoutParams(layoutParams);
        // Reset whenever the view is created, so the card-move guide can run again until
        // showRecommendFailed sets the flag.
        AppPreferences.requireInstance().putValue("fx_card_move", false);
        accountAdapter = new UserAccountInfoAdapter(unitAccountList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvAccount.setLayoutManager(layoutManager);
        rvAccount.setAdapter(accountAdapter);
        rvAccount.setNestedScrollingEnabled(false);
        // Inflated with no parent, so the layout params of its root are not applied.
        footerEmptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_refresh_empty, null);
        bindAccountItemClick();
        bindScrollListener();
        bindLowBalanceCheck();
    }

    /**
     * Only the add icon responds. The double-click guard is keyed on R.id.ll_add_card with a 500
     * ms window, so a second tap within 500 ms is dropped.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        DebugLogger.logInfo("onItemChildClick--->>外部点击");
        int i = view.getId();
        if (i == R.id.iv_add) {//添加Fx和xPass成并到钱包
            DebugLogger.logInfo("onItemChildClick--->>内部");
            if (!FastClickUtils.isFastDoubleClick(R.id.ll_add_card, 500L)) {
                startActivity(new Intent(context, AddFxAndXPassCardActivity.class));
            }
        }
    }

    /**
     * Items of type -111 ignore taps. Types 2 and -112 both go to showCardMoveGuide, and 987 goes
     * through the password check in checkBinanceAndOpen. 986 opens MainActivity with the customer
     * number, and any unlisted type opens CardInfoActivity with the card and the KYC status.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (((CardInfoBean) cardAdapter.getData().get(position)).getType() == -111) {
            return;
        }
        Intent intent;
        switch (((CardInfoBean) cardAdapter.getData().get(position)).getType()) {
            case 987:  //币安卡
                checkBinanceAndOpen(position);
                break;
            case 3://开发者app
                intent = new Intent(getContext(), DeveloperAppInfoActivity.class);
                intent.putExtra("key_data", (Serializable) cardAdapter.getData().get(position));
                intent.putExtra("key_kyc", kycStatus);
                startActivity(intent);
                break;
            case 2:  //钱包FX
                showCardMoveGuide();
                break;
            case 986:
                startActivity(MainActivity.Companion.createIntent(context, Customer.getUserNum(), 0));
                break;
            case -112: //FX引导改变
                showCardMoveGuide();
                break;
            case 999: //SamSung钱包
                intent = new Intent(getContext(), SamSungAppInfoActivity.class);
                intent.putExtra("key_data", (Serializable) cardAdapter.getData().get(position));
                startActivity(intent);
                break;
            default:
                intent = new Intent(getContext(), CardInfoActivity.class);
                intent.putExtra("key_data", (Serializable) cardAdapter.getData().get(position));
                intent.putExtra("key_kyc", kycStatus);
                startActivity(intent);
                break;
        }
    }

    /**
     * Registration happens in onStart, so when the view is recreated, onStart's isRegistered check
     * registers the fragment again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Calls presenter.dispose on every pause. onResume then calls loadCardList again, so the list
     * reloads each time the fragment comes back.
     */
    @Override
    public void onPause() {
        super.onPause();
        presenter.dispose();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Another screen may have changed the stored flag. Only a change updates the UI, and the
        // header is touched only once addTotalAmountHeader has created it.
        boolean showCardHand = (boolean) AppPreferences.requireInstance().getValue("showCardHand", true);
        if (this.showCardHand != showCardHand) {
            this.showCardHand = showCardHand;
            if (tvTotalAmount != null && ivHandToggle != null) {
                updateTotalAmountText();
            }
            cardAdapter.setShowBalance(this.showCardHand);
            accountAdapter.setAmountVisible(this.showCardHand);
        }
        // Runs on every resume through loadCardList, while the refresh paths call
        // loadCardListFromNetwork instead.
        presenter.loadCardList();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The guard avoids EventBus's exception on double registration when onStart runs again
        // without an onDestroyView in between.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Does nothing once "fx_card_move" is true. Otherwise it opens a loading dialog, which
     * showRecommendFailed or hideLoading later dismiss.
     */
    public void showCardMoveGuide() {
        boolean isMove = (boolean) AppPreferences.requireInstance().getValue("fx_card_move", false);
        if (!isMove) {
            DialogUtils.showLoadingDialog(context);
            presenter.loadRemoteStatus();
        }
    }

    @Override
    public void onRefresh() {
        presenter.loadCardListFromNetwork();
    }

    /**
     * The value "GuideAddCardRefresh" only defers the reload until onSpotlightEnd. Any other
     * value, null or empty included, shows a loading dialog and reloads now.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setRefreshCardList(CardInfoRefreshBean cardInfoRefreshBean) {
        String isRefresh = cardInfoRefreshBean.getIsRefresh();
        if (!TextUtils.isEmpty(isRefresh) && isRefresh.equals("GuideAddCardRefresh")) {
            needRefreshAfterGuide = true;
        } else {
            DialogUtils.showLoadingDialog(context);
            presenter.loadCardListFromNetwork();
        }
    }

    /**
     * Inflated once and added as the account list footer. Each click switches between the
     * presenter's limited subset and the full list, using the low-balance list while the box is
     * checked. Collapsing also scrolls the page back to the top, because the list shrinks.
     */
    public void addFooterExpandView() {
        if (footerExpandView == null && getContext() != null) {
            footerExpandView = LayoutInflater.from(getContext()).inflate(R.layout.item_accountlist_expand_footer, null);
            TextView tvToggle = footerExpandView.findViewById(R.id.tv_toggle);
            ImageView ivArrow = footerExpandView.findViewById(R.id.iv_arrow);
            footerExpandView.setOnClickListener(v -> {
                if (isAccountListExpanded) {
                    accountAdapter.setNewData(presenter.limitUnitAccounts(
                            cbLowBalance.isChecked() ? lowBalanceAccountList : unitAccountList));
                    isAccountListExpanded = false;
                    tvToggle.setText(R.string.general_expand_all);
                    ivArrow.animate().rotation(0f);
                    nsvScrollview.post(() -> {
                        nsvScrollview.fullScroll(View.FOCUS_UP);
                    });
                } else {
                    accountAdapter.setNewData(cbLowBalance.isChecked() ? lowBalanceAccountList : unitAccountList);
                    isAccountListExpanded = true;
                    tvToggle.setText(R.string.general_fold_view);
                    ivArrow.animate().rotation(180f);
                }
            });
            accountAdapter.addFooterView(footerExpandView);
        }
    }

    /**
     * Creates the header that holds the total and its visibility toggle. Tapping it flips the
     * flag, rewrites the total and pushes the flag to both adapters, so every amount on screen
     * follows.
     */
    public void addTotalAmountHeader() {
        if (headerView == null && getContext() != null) {
            headerView = LayoutInflater.from(getContext()).inflate(R.layout.item_account_total_amout, null);
            tvTotalAmount = headerView.findViewById(R.id.tv_total_amount);
            ivHandToggle = headerView.findViewById(R.id.iv_hand_toggle);
            llTotalAmountLayout = headerView.findViewById(R.id.ll_total_amount_layout);
            llTotalAmountLayout.setOnClickListener(v -> {
                toggleCardHand();
                updateTotalAmountText();
                cardAdapter.setShowBalance(showCardHand);
                accountAdapter.setAmountVisible(showCardHand);
            });
            accountAdapter.addHeaderView(headerView);
        }
    }

    /**
     * Checking the box only asks the presenter to filter, and the result is displayed by
     * showUnitAccounts. Unchecking clears the filtered list, restores the expand footer and shows
     * unitAccountList, either full or limited according to isAccountListExpanded.
     */
    public void bindLowBalanceCheck() {
        cbLowBalance.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                presenter.filterPositiveBalances(unitAccountList);
            } else {
                lowBalanceAccountList.clear();
                accountAdapter.setFooterView(footerExpandView);
                if (isAccountListExpanded) {
                    accountAdapter.setNewData(unitAccountList);
                } else {
                    accountAdapter.setNewData(presenter.limitUnitAccounts(unitAccountList));
                }
            }
        });
    }

    /**
     * The page is at the bottom when scrollY equals the content height minus the viewport height,
     * for example 1800 - 1200 = 600 px. There, while the spotlight key is still empty and
     * loadMoreCards has not yet run, the spotlight guide starts.
     */
    public void bindScrollListener() {
        nsvScrollview.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (scrollY == (nsvScrollview.getChildAt(0).getMeasuredHeight()
                    - nsvScrollview.getMeasuredHeight())) {
                String spotlight = VersionStorage.create(context).load("wallet_home_spotlight47");
                if (TextUtils.isEmpty(spotlight)) {
                    try {
                        if (!isLoadingMore) {
                            loadMoreCards();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * An account with more than one card posts its cards and icon as a sticky event, then opens
     * HomeSelectCardActivity. A single-card account is routed by features and router type.
     * Features 0 with router 0 opens the QR pay screen, and features 1 with router 0 or 1 opens
     * FxMiningTotalMoneyActivity. Features 1 with any other router does nothing, and any other
     * combination shows a throttled error toast.
     */
    public void bindAccountItemClick() {
        accountAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<UnitAccountListBean> data = accountAdapter.getData();
            List<CardListInfoBean.UnitAccountListBean.UnitAccountCardListBean> list =
                    accountAdapter.getData().get(position).getUnitAccountCardList();
            if (list.size() > 1) {
                UnitAccountCardEvent unitAccountCardEvent = new UnitAccountCardEvent(
                        data.get(position).getUnitAccountCardList(), data.get(position).getIcon());
                // Posted as sticky so the event is still available when the newly started activity
                // registers.
                EventBus.getDefault().postSticky(unitAccountCardEvent);
                startActivity(new Intent(context, HomeSelectCardActivity.class));
            } else {
                int routerType = list.get(0).getRouterType();
                int featuresType = list.get(0).getFeaturesType();
                String currencyUnit = list.get(0).getCurrencyUnit();
                String cardNum = list.get(0).getCardNum();
                int type = list.get(0).getType();
                String cardTitle = list.get(0).getCardName();
                String url = data.get(position).getIcon();

                if (featuresType == 0 && routerType == 0) {
                    Intent intent = new Intent(context, PayQrCodeActivity.class);
                    intent.putExtra("unit", currencyUnit);
                    intent.putExtra("cardTitle", cardTitle);
                    intent.putExtra("cardNum", cardNum);
                    intent.putExtra("cardType", type);
                    intent.putExtra("url", url);
                    startActivity(intent);
                } else if (featuresType == 1) {
                    if (routerType == 0 ||
                            routerType == 1) {
                        Intent intent = new Intent(context, FxMiningTotalMoneyActivity.class);
                        intent.putExtra("cardNum", cardNum);
                        intent.putExtra("type", currencyUnit);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils3.showToastThrottled("Router Error->featuresType=" +
                            featuresType + "<--->routerType=" + routerType);
                }
            }
        });
    }
    /**
     * Recommendations are loaded only while this key is stored empty; the result is shown in
     * showRecommendCards.
     */
    public void showVersionTips() {
        String tips = VersionStorage.create(XWalletApplication.getAppContext()).load("472.8.3");
        if (TextUtils.isEmpty(tips)) {
            presenter.loadSearchRecommend();
        }
    }

    /**
     * Needs at least two cards, otherwise nothing opens. With 5 cards it opens the one at index 3.
     */
    public void openSecondLastCard() {
        Intent intent = new Intent(XWalletApplication.getAppContext(), CardInfoActivity.class);
        if (cardInfoList != null && cardInfoList.size() > 1) {
            intent.putExtra("key_data", cardInfoList.get(cardInfoList.size() - 2));
            intent.putExtra("key_kyc", kycStatus);
            startActivity(intent);
        }
    }

    /**
     * A null or empty ad list hides the banner card.
     */
    public void showBanner(CardListInfoBean cardListInfoBean) {
        if (cardListInfoBean.getAdList() != null && cardListInfoBean.getAdList().size() > 0) {
            layoutBannerView.setBannerStyle(cardListInfoBean.getAdList());
            cvBanner.setVisibility(View.VISIBLE);
        } else {
            cvBanner.setVisibility(View.GONE);
        }
    }

    public void setLowBalanceVisibility(int visibility) {
        cbLowBalance.setVisibility(visibility);
    }

    /**
     * Called from showCardList after the lists are refilled. It asks the presenter to filter again
     * and shows the list that the checkbox selects, full or limited according to
     * isAccountListExpanded.
     */
    public void refreshAccountList(CardListInfoBean cardListInfoBean) {
        accountAdapter.setAmountVisible(showCardHand);
        accountAdapter.ignorePosition(cardListInfoBean.getKycStatus());
        presenter.filterPositiveBalances(unitAccountList);
        if (isAccountListExpanded) {
            accountAdapter.setNewData(cbLowBalance.isChecked() ? lowBalanceAccountList : unitAccountList);
        } else {
            accountAdapter.setNewData(presenter.limitUnitAccounts(
                    cbLowBalance.isChecked() ? lowBalanceAccountList : unitAccountList));
        }
    }

    /**
     * Ends any load. It re-enables refresh, reveals the list area hidden in initView, redraws the
     * grid, closes any loading dialog and sets isDataLoaded, which showGuideIfNeeded waits for.
     */
    @Override
    public void hideLoading() {
        layoutRefresh.setEnabled(true);
        layoutRefresh.setRefreshing(false);
        llLayoutList.setVisibility(View.VISIBLE);
        cardAdapter.notifyDataSetChanged();
        DialogUtils.dismissCurrentDialog();
        isDataLoaded = true;
    }

    /**
     * Always stores the filtered list but displays it only while the box is checked. More than 3
     * entries get the expand footer and follow the expand state; 3 or fewer are shown in full with
     * the empty footer. For example, 5 filtered accounts while collapsed show the presenter's
     * limited subset.
     */
    @Override
    public void showUnitAccounts(List<UnitAccountListBean> secondList) {
        lowBalanceAccountList.clear();
        lowBalanceAccountList.addAll(secondList);
        if (cbLowBalance.isChecked()) {
            if (secondList.size() > 3) {
                accountAdapter.setFooterView(footerExpandView);
                if (isAccountListExpanded) {
                    accountAdapter.setNewData(lowBalanceAccountList);
                } else {
                    accountAdapter.setNewData(presenter.limitUnitAccounts(lowBalanceAccountList));
                }
            } else {
                accountAdapter.setFooterView(footerEmptyView);
                accountAdapter.setNewData(secondList);
            }
        }
    }

    /**
     * Pushes the amount-visibility flag and the KYC status into the grid adapter.
     */
    public void refreshCardAdapter(CardListInfoBean cardListInfoBean) {
        cardAdapter.setShowBalance(showCardHand);
        cardAdapter.setSelectedPosition(cardListInfoBean.getKycStatus());
    }

    /**
     * Reuses a base URL already held by BinanceDexConfig, such as the one openBinanceCard stores.
     * Otherwise the password dialog asks for one.
     */
    public void checkBinanceAndOpen(int position) {
        String baseUrl = BinanceDexConfig.getInstance().getBaseUrl();
        if (baseUrl != null) {
            openBinanceCard(baseUrl, position);
        } else {
            showBinancePasswordDialog(position);
        }
    }

    /**
     * Both arguments and the card list must be non-empty, otherwise nothing opens. The last card
     * with a matching number is sent, and if none matches a new empty CardInfoBean is sent.
     * unitName is checked for emptiness but not otherwise used.
     */
    public void openCardByNum(String cardNum, String unitName) {
        if (!TextUtils.isEmpty(cardNum) && !TextUtils.isEmpty(unitName)) {
            Intent intent = new Intent(XWalletApplication.getAppContext(), CardInfoActivity.class);
            CardInfoBean cardInfoBean = new CardInfoBean();
            if (cardInfoList != null && cardInfoList.size() > 0) {
                for (int i = 0; i < cardInfoList.size(); i++) {
                    if (!TextUtils.isEmpty(cardInfoList.get(i).getCardNum()) &&
                            cardInfoList.get(i).getCardNum().equals(cardNum)) {
                        cardInfoBean = cardInfoList.get(i);
                    }
                }
                intent.putExtra("key_data", cardInfoBean);
                intent.putExtra("key_kyc", kycStatus);
                startActivity(intent);
            }
        }
    }

    /**
     * Shows the guide dialog only for a non-empty list, while the host activity is not finishing
     * and the fragment is attached; getChildFragmentManager needs the fragment to be attached.
     */
    @Override
    public void showRecommendCards(List<SearchCardRecommendBean> list) {
        if (list != null && list.size() > 0) {
            Activity activity = this.activity;
            if (activity != null && !activity.isFinishing()) {
                if (!isAdded()) {
                    return;
                }
                FragmentManager fragmentManager = getChildFragmentManager();
                GuideAddCardDialogFragment guideAddCardDialog = new GuideAddCardDialogFragment();
                guideAddCardDialog.setRecommendList(list);
                guideAddCardDialog.show(fragmentManager, "GuideAddCard");
            }
        }
    }

    /**
     * Skipped when the activity is gone or finishing. Order matters: the lists are refilled first,
     * and the footer and header are created before refreshAccountList and updateTotalAmountText
     * use them.
     */
    @Override
    public void showCardList(CardListInfoBean cardListInfoBean) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            kycStatus = cardListInfoBean.getKycStatus();
            cardInfoList.clear();
            unitAccountList.clear();
            cardInfoList.addAll(cardListInfoBean.getCardInfoList());
            unitAccountList.addAll(cardListInfoBean.getUnitAccountList());
            addFooterExpandView();
            addTotalAmountHeader();
            refreshAccountList(cardListInfoBean);
            refreshCardAdapter(cardListInfoBean);
            updateTotalAmountText();
            saveUnit(cardListInfoBean.getLegalUnit());
            // The low-balance checkbox appears only when the total is above zero.
            setLowBalanceVisibility(cardListInfoBean.getTotalLegalAmount() > 0.0 ? View.VISIBLE : View.GONE);
            showBanner(cardListInfoBean);
        }
    }

    /**
     * Pull-to-refresh stays disabled while the retry loads. showEmpty and hideLoading turn it back
     * on.
     */
    @Override
    public void onRetry() {
        loadView.setLoadState(FullScreenLoadView.LoadState.LOADING);
        layoutRefresh.setEnabled(false);
        presenter.loadCardListFromNetwork();
    }

    /**
     * The entered value goes through openBinanceCard, which checks it, stores it and dismisses
     * this dialog. Resetting the wallet reloads the card list from the network.
     */
    public void showBinancePasswordDialog(int position) {
        FragmentManager fragmentManager = getChildFragmentManager();
        binancePasswordDialog = new BinancePasswordDialogFragment();
        binancePasswordDialog.setResetWalletVisible(true);
        binancePasswordDialog.show(fragmentManager, "BinancePassword");
        binancePasswordDialog.setOnBinancePasswordListener(new BinancePasswordDialogFragment.OnBinancePasswordListener() {
            @Override
            public void onPasswordEntered(String url) {
                openBinanceCard(url, position);
            }

            @Override
            public void onDismissed() {
            }

            @Override
            public void onWalletReset() {
                presenter.loadCardListFromNetwork();
            }
        });
    }

    /**
     * The value is stored in BinanceDexConfig only after isMnemonicValid accepts it, so a rejected
     * entry leaves checkBinanceAndOpen asking again. position indexes cardAdapter's data.
     */
    public void openBinanceCard(String baseUrl, int position) {
        if (BinanceDexConfig.createDexClient(getContext()).isMnemonicValid(baseUrl)) {
            Intent intent = new Intent(getContext(), BinanceCardInfoActivity.class);
            intent.putExtra("key_data", (Serializable) cardAdapter.getData().get(position));
            BinanceDexConfig.getInstance().setBaseUrl(baseUrl);
            startActivity(intent);
            if (binancePasswordDialog != null) {
                binancePasswordDialog.dismiss();
            }
        } else {
            showToast(getString(R.string.password_error8));
        }
    }

    /**
     * Builds a card with dappName as its number and appType parsed as its type, mapping 2 to 3 so
     * it matches the developer-app case in onItemClick; other numbers pass unchanged. A
     * non-numeric appType makes Integer.parseInt throw NumberFormatException. Nothing opens while
     * the card list is empty.
     */
    public void openDeveloperApp(String dappName, String appType) {
        if (!TextUtils.isEmpty(dappName) && !TextUtils.isEmpty(appType)) {
            Intent intent = new Intent(XWalletApplication.getAppContext(), DeveloperAppInfoActivity.class);
            CardInfoBean cardInfoBean = new CardInfoBean();
            if (cardInfoList != null && cardInfoList.size() > 0) {
                for (int i = 0; i < cardInfoList.size(); i++) {}
                cardInfoBean.setCardNum(dappName);
                int i = Integer.parseInt(appType);
                if (i == 2) {
                    i = 3;
                }
                cardInfoBean.setType(i);
                intent.putExtra("key_data", cardInfoBean);
                intent.putExtra("dapp_data_state", false);
                startActivity(intent);
            }
        }
    }
}
