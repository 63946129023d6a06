/*
 * Displays the user's wallet cards in two linked pagers, with a PagerIndicator under the card
 * pager. The CardViewPager mViewPager is fed by PlaceHolderPagerAdapter and the ViewPager
 * viewPager by CardListPagerAdapter, and each pager is set as the other's follower. initView
 * builds the adapters, registers with EventBus and calls loadCardList, which fetches the cards
 * through CardApi. On success it either fills both adapters and restores a page, or shows the
 * add-card view and clears both adapters, and then it updates the app bar's scroll flags. A
 * RefreshHomeCardList event reruns the load, and both the add-card view and the toolbar menu open
 * AddCardActivity.
 */
package com.ralvovel.xwallet.ui.card;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.just.agentweb.R;
import com.ralvovel.xwallet.api.CardApi;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.Card;
import com.ralvovel.xwallet.bean.RefreshHomeCardList;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.ui.card.adapter.CardListPagerAdapter;
import com.ralvovel.xwallet.ui.card.adapter.PlaceHolderPagerAdapter;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.view.AppBarStateListener;
import com.ralvovel.xwallet.view.PagerIndicator;
import com.ralvovel.xwallet.view.ViewPager;
import com.ralvovel.xwallet.view.cardslideview.CardViewPager;

import network.http.client.core.result.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 卡列表
 */
public class CardListActivity extends BaseAppCompatActivity {
    ViewPager viewPager;
    PagerIndicator mPagerIndicator;
    CardViewPager mViewPager;
    LinearLayout loadingLayout;
    LinearLayout llGroupCard;
    /**
     * Its first child is the view whose scroll flags updateScrollFlags switches.
     */
    public AppBarLayout mAppBarLayout;
    RelativeLayout llAddcardLayout;
    ImageView imRalvovelLogo;
    View lineView;

    /**
     * Taken from the intent (-1 when absent) and never changed here, so each successful load that
     * finds cards moves all three views back to this index.
     */
    private int cardPosition;
    private PlaceHolderPagerAdapter cardViewPagerAdapter;
    private CardListPagerAdapter viewPagerAdapter;
    /**
     * Starts at 0 and follows page selections on mViewPager only.
     */
    private int currentPosition;
    /**
     * This single list instance is cleared and refilled in place on each successful load and is
     * handed to both adapters.
     */
    private List<Card> cards=new ArrayList<>();
    /**
     * Set to true only for the COLLAPSED state; every other app bar state counts as not collapsed.
     */
    private boolean isCollapsed;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_list;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        cardPosition=getIntent().getIntExtra("cardPosition",-1);
        // The adapters must exist before loadCardList runs, because both callback branches call
        // into them.
        setupViewPagers();
        setMenu(getResources().getDrawable(R.drawable.ic_card_add));
        setTitle(getString(R.string.card_list_title));
        // Registration happens before the first load. Because the subscriber is sticky, a
        // RefreshHomeCardList that was already posted sticky is delivered at once and triggers a
        // second load.
        EventBus.getDefault().register(this);
        loadCardList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from calling setRefreshCardList on a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    private void loadCardList() {
        DebugLogger.logError("findWalletCardList");
        CardApi.getWalletCardList(new ErrorHandlingCallback<ApiResponse<List<Card>>>(this) {
            @Override
            public void onError(int errorCode, String errorMessage) {
                super.onError(errorCode, errorMessage);
                DebugLogger.logError(errorMessage+errorCode);
                ErrorConfig.setResultInfo(errorCode);
                // On failure only the spinner and the add-card view change; the adapters are left
                // alone, so cards already shown stay in place.
                loadingLayout.setVisibility(View.GONE);
                llAddcardLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(ApiResponse<List<Card>> listApiResponse) {
                // Clearing before addAll makes each refresh replace the list instead of appending
                // to it.
                cards.clear();
                cards.addAll(listApiResponse.data);
                loadingLayout.setVisibility(View.GONE);
                // With cards, the add-card view and logo are hidden, the indicator and divider are
                // shown, and the pagers are bound to the list.
                if (cards.size() > 0 && cards != null) {
                    llAddcardLayout.setVisibility(View.GONE);
                    imRalvovelLogo.setVisibility(View.GONE);
                    mPagerIndicator.setVisibility(View.VISIBLE);
                    lineView.setVisibility(View.VISIBLE);
                    llGroupCard.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                    setupCardPager();
                } else {
                    llGroupCard.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                    llAddcardLayout.setVisibility(View.VISIBLE);
                    imRalvovelLogo.setVisibility(View.VISIBLE);
                    mPagerIndicator.setVisibility(View.GONE);
                    lineView.setVisibility(View.GONE);
                    // With no cards, both adapters drop their fragments so that pages for removed
                    // cards disappear.
                    viewPagerAdapter.clearFragments();
                    cardViewPagerAdapter.clearFragments();
                }
                // The scroll flags and both adapter notifications run after either branch, so the
                // header behaviour always matches the current card count.
                updateScrollFlags();
                viewPagerAdapter.notifyDataSetChanged();
                cardViewPagerAdapter.notifyDataSetChanged();
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_addcard_layout:
                startActivity(new Intent(context, AddCardActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void setMenuOnClickListener() {
        super.setMenuOnClickListener();
        startActivity(new Intent(this, AddCardActivity.class));
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void setRefreshCardList(RefreshHomeCardList homeCard) {
        loadCardList();
        DebugLogger.logInfo("刷新卡片成功");
    }

    private void setupCardPager() {
        //绑定adpater
        mViewPager.setAdapter(cardViewPagerAdapter);
        viewPager.setAdapter(viewPagerAdapter);
        //设置数据
        cardViewPagerAdapter.setCards(cards);
        viewPagerAdapter.setCards(cards);
        //显示Indicator
        mPagerIndicator.bindViewPager(mViewPager)
                .setIndicatorResources(R.drawable.card_list_bg_2, R.drawable.card_list_bg)
                .setIndicatorSize(7.0F, 7.0F).setCount(cards.size()).build();
        // The intent position takes priority over the last page the user selected.
        if(cardPosition!=-1){
            mViewPager.setCurrentItem(cardPosition);
            viewPager.setCurrentItem(cardPosition);
            mPagerIndicator.setPosition(cardPosition);
        } else {
            mViewPager.setCurrentItem(currentPosition);
            viewPager.setCurrentItem(currentPosition);
            mPagerIndicator.setPosition(currentPosition);
        }
        DebugLogger.logError("滑动卡的位置===》"+cards.size());
    }

    private void setupViewPagers() {
        // Both adapters share the activity's support FragmentManager.
        cardViewPagerAdapter = new PlaceHolderPagerAdapter(this, getSupportFragmentManager());
        viewPagerAdapter = new CardListPagerAdapter(this, getSupportFragmentManager());
        //绑定adpater
        mViewPager.setAdapter(cardViewPagerAdapter);
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.setOffscreenPageLimit(3);
        //监听Appbarlayout滑动状态
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.COLLAPSED) {
                    isCollapsed=true;
                    DebugLogger.logError("折叠状态"+State.COLLAPSED);
                } else {
                    isCollapsed=false;
                    DebugLogger.logError("不不不不折叠状态"+State.COLLAPSED);
                }
            }
        });
        //设置联动
        mViewPager.setFlolwViewPager(viewPager);
        viewPager.setFlolwViewPager(mViewPager);
        //监听ViewPager滑动的位置
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition=position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void updateScrollFlags() {
        //同步收缩和展开的标识
        View layoutView = mAppBarLayout.getChildAt(0);
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) layoutView.getLayoutParams();
        if (cards.size() > 0 && cards != null) {
            // With cards, the flags (1 << 2) | 1, which equals 5, let the header respond to
            // scrolling; with no cards, 0 keeps it fixed.
            params.setScrollFlags((1 << 2) | (1 ));
            layoutView.setLayoutParams(params);
        } else {
            params.setScrollFlags(0);
        }
    }

}
