/*
 * Shows the user's wallet cards as a swipeable pager with a dot indicator. Below the pager it
 * shows the selected card's masked number, the summed legal-money value of its coins and its coin
 * list. initView prepares the pager and list, registers with EventBus and starts loadCardList; the
 * same load runs on pull-to-refresh and on each RefreshHomeCardList event. On success the shared
 * cardList is refilled, setupPager binds it and restores the page, and showCardAt copies the
 * chosen card's coins into currencyList, which coinAdapter displays. Page swipes update
 * currentPage and call showCardAt again, so the list below follows the card on screen.
 */
package com.ralvovel.xwallet.ui.card;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.api.CardApi;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.Card;
import com.ralvovel.xwallet.bean.RefreshHomeCardList;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.ui.card.adapter.CardListCoinAdapter;
import com.ralvovel.xwallet.ui.card.adapter.PlaceHolderPagerAdapter;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.MaskUtils;
import com.ralvovel.xwallet.view.MyGridLayoutManager;
import com.ralvovel.xwallet.view.PagerIndicator;
import com.ralvovel.xwallet.view.ViewPager;
import com.ralvovel.xwallet.view.cardslideview.CardViewPager;

import network.http.client.core.result.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CardListActivity_2 extends BaseAppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    RelativeLayout llAddcardLayout;
    PagerIndicator mPagerIndicator;
    CardViewPager mViewPager;
    LinearLayout loadingLayout;
    LinearLayout llGroupCard;
    RelativeLayout rlCardCoinList;
    ImageView imRalvovelLogo;
    ImageView imRalvovelLogoButtom;
    TextView tvCurrencyValuationMoney;
    TextView tvCoinCardNo;
    RecyclerView rvCardList;
    SwipeRefreshLayout swfLayoutRefresh;
    // 当前的位置
    private int currentPage = 0;
    /**
     * Cleared and refilled in place on each successful load; setupPager hands it to the pager
     * adapter and indicator, and showCardAt indexes into it by page number.
     */
    private List<Card> cardList = new ArrayList<>();
    /**
     * Backing list handed to coinAdapter in initView, so it is cleared and refilled in place and
     * the adapter notified, rather than replaced with a new list.
     */
    private List<Card.CardDigitalCurrencyListBean> currencyList = new ArrayList<>();
    private PlaceHolderPagerAdapter pagerAdapter;
    private CardListCoinAdapter coinAdapter;
    /**
     * Card at the page last shown by showCardAt.
     */
    private Card selectedCard;
    /**
     * Page asked for by the launching intent's "cardPosition" extra, or -1 when absent; setupPager
     * applies it once and then resets it to -1 so later refreshes keep currentPage.
     */
    private int cardPosition;


    /**
     * Requests the card list and switches the screen between the card view and the add-card
     * prompt; both callbacks stop the refresh spinner.
     */
    private void loadCardList() {
        CardApi.getWalletCardList(new ErrorHandlingCallback<ApiResponse<List<Card>>>(this) {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // On failure the loading view and coin area are hidden and only the add-card
                // layout is offered.
                ErrorConfig.setResultInfo(code);
                swfLayoutRefresh.setRefreshing(false);
                loadingLayout.setVisibility(View.GONE);
                llAddcardLayout.setVisibility(View.VISIBLE);
                rlCardCoinList.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(ApiResponse<List<Card>> response) {
                // Both lists are emptied before response.data is added, so repeated loads from
                // refresh or events do not stack duplicate cards or coins.
                currencyList.clear();
                cardList.clear();
                swfLayoutRefresh.setRefreshing(false);
                cardList.addAll(response.data);
                loadingLayout.setVisibility(View.GONE);
                if (cardList.size() > 0 && cardList != null) {
                    llAddcardLayout.setVisibility(View.GONE);
                    imRalvovelLogo.setVisibility(View.VISIBLE);
                    imRalvovelLogoButtom.setVisibility(View.GONE);
                    mPagerIndicator.setVisibility(View.VISIBLE);
                    rlCardCoinList.setVisibility(View.VISIBLE);
                    setupPager();
                    // setupPager has just settled currentPage, e.g. an intent extra of 2 makes
                    // currentPage 2, so this shows the same card the pager is on.
                    showCardAt(currentPage);
                } else {
                    llAddcardLayout.setVisibility(View.VISIBLE);
                    imRalvovelLogo.setVisibility(View.VISIBLE);
                    mPagerIndicator.setVisibility(View.GONE);
                    imRalvovelLogoButtom.setVisibility(View.VISIBLE);
                    rlCardCoinList.setVisibility(View.GONE);
                    // With no cards, the pager's fragments are dropped so no page of a removed
                    // card stays visible.
                    pagerAdapter.clearFragments();
                }
                pagerAdapter.notifyDataSetChanged();
                coinAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Rebinds the adapter and cards, sizes the indicator to the card count with 7 by 7 dots, then
     * picks the page: the intent's cardPosition on the first load, otherwise currentPage, so a
     * refresh leaves the user on the same card.
     */
    private void setupPager() {
        mViewPager.setAdapter(pagerAdapter);
        pagerAdapter.setCards(cardList);
        mPagerIndicator.bindViewPager(mViewPager)
                .setIndicatorDrawables(R.drawable.card_list_bg_2, R.drawable.card_list_bg)
                .setIndicatorSize(7.0f, 7.0f)
                .setCount(cardList.size())
                .apply();
        int position;
        if (cardPosition != -1) {
            position = cardPosition;
            mViewPager.setCurrentItem(position);
            mPagerIndicator.setPosition(position);
            currentPage = position;
            // Consumed here so the intent's page is applied only once.
            cardPosition = -1;
        } else {
            position = currentPage;
            mViewPager.setCurrentItem(position);
            mPagerIndicator.setPosition(position);
        }

    }

    /**
     * Must run before loadCardList, because its success callback calls pagerAdapter directly. The
     * offscreen limit of 10 keeps up to ten pages on each side of the current one alive.
     */
    private void initPager() {
        pagerAdapter = new PlaceHolderPagerAdapter(this, getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setOffscreenPageLimit(10);
        swfLayoutRefresh.setOnRefreshListener(this);
        swfLayoutRefresh.setColorSchemeResources(R.color.color_light_green);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // Tracks the page so setupPager can restore it after a reload and showCardAt shows
                // that card's coins.
                currentPage = position;
                showCardAt(currentPage);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_list_new;
    }

    @Override
    protected void initView() {
        // Read before loadCardList starts, since setupPager consults it on the first successful
        // load.
        cardPosition = getIntent().getIntExtra("cardPosition", -1);
        initPager();

        // Because the subscriber below is sticky, registering delivers any RefreshHomeCardList
        // already posted at once, which calls loadCardList in addition to the call at the end of
        // this method.
        EventBus.getDefault().register(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        rvCardList.setLayoutManager(layoutManager);
        MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(context, 1);
        gridLayoutManager.setScrollEnabled(false);
        // Replaces the linear manager set just above, so only this one-column grid with scrolling
        // turned off is in effect.
        rvCardList.setLayoutManager(gridLayoutManager);
        coinAdapter = new CardListCoinAdapter(currencyList);
        rvCardList.setAdapter(coinAdapter);
        setMenu(getResources().getDrawable(R.drawable.ic_card_add));
        setTitle(getString(R.string.card_cards));
        coinAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        loadCardList();
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so the destroyed activity no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        loadCardList();
    }


    /**
     * Click handler that the binding class attaches to the add-card layout.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_addcard_layout:
                startActivity(new Intent(context, AddCardActivity.class));
                break;
        }
    }

    @Override
    public void setMenuOnClickListener() {
        super.setMenuOnClickListener();
        startActivity(new Intent(context, AddCardActivity.class));
    }

    /**
     * Runs on the main thread, so loadCardList and the view changes in its callbacks run on the UI
     * thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void setRefreshCardList(RefreshHomeCardList refreshHomeCardList) {
        loadCardList();
    }


    /**
     * The parameter shadows the field of the same name. For example, coins worth 10.5 and 4.25 sum
     * to 14.75, which is formatted by formatTwoDigits and followed by a space and the first coin's
     * legal unit; a card without coins gets an empty unit, so the text ends with a space.
     */
    private void showCardAt(int cardPosition) {
        currencyList.clear();
        if (cardList != null) {
            selectedCard = cardList.get(cardPosition);
            tvCoinCardNo.setText(MaskUtils.maskCardNumber(selectedCard.getCardNum()));
            double totalMoney = calculateTotalMoney(selectedCard);
            List<Card.CardDigitalCurrencyListBean> coins = selectedCard.getCardDigitalCurrencyList();
            String legalUnit = (coins != null && !coins.isEmpty()) ? coins.get(0).getLegalUnit() : "";
            tvCurrencyValuationMoney.setText(AmountFormatter.formatTwoDigits(totalMoney) + " " + legalUnit);
            if (coins != null) {
                currencyList.addAll(coins);
            }
            DebugLogger.logError("mCurrencyInfoList 卡片的数量===" + currencyList.size());
            // currencyList was replaced above, so the adapter must be told or it keeps drawing the
            // previous card's coins.
            coinAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Adds up getLegalMoney over the card's coins; a null or empty list gives 0.0, and values such
     * as 10.5 and 4.25 give 14.75.
     */
    private double calculateTotalMoney(Card mCard) {
        List<Card.CardDigitalCurrencyListBean> cardDigitalCurrencyList = mCard.getCardDigitalCurrencyList();
        double total = 0.0;
        if (cardDigitalCurrencyList != null && cardDigitalCurrencyList.size() > 0) {
            for (int i = 0; i < cardDigitalCurrencyList.size(); i++) {
                total += cardDigitalCurrencyList.get(i).getLegalMoney();
            }
            return total;
        }
        return total;
    }
}
