/*
 * Lists wallet cards in two linked pagers with pull-to-refresh: mViewPager through
 * PlaceHolderPagerAdapter and viewPager through CardListPagerAdapter, plus a PagerIndicator. A
 * SwipeRefreshLayout's onRefresh, the RefreshHomeCardList subscription and initView all call
 * loadCardList, which fetches the cards through CardApi and ends the refresh spinner on both
 * success and failure. A touch listener on viewPager turns pull-to-refresh off while a gesture is
 * mostly horizontal, so paging through cards is not taken as a pull-down.
 */
package com.ralvovel.xwallet.ui.card;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.api.CardApi;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.Card;
import com.ralvovel.xwallet.bean.RefreshHomeCardList;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.ui.card.adapter.CardListPagerAdapter;
import com.ralvovel.xwallet.ui.card.adapter.PlaceHolderPagerAdapter;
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
public class CardListActivity_1 extends BaseAppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    ViewPager viewPager;
    PagerIndicator mPagerIndicator;
    CardViewPager mViewPager;
    LinearLayout loadingLayout;
    LinearLayout llGroupCard;
    RelativeLayout llAddcardLayout;
    /**
     * Its onRefresh callback is this activity, and its enabled state is toggled by the touch
     * listener on viewPager.
     */
    SwipeRefreshLayout swfLayoutRefresh;
    ImageView imRalvovelLogo;
    /**
     * The empty-state view, shown only when a successful load returns no cards.
     */
    LinearLayout llCardNoData;

    /**
     * Taken from the intent, or -1 when absent; setupCardPager sets it to -1 once it has been
     * applied.
     */
    private int cardPosition;
    private PlaceHolderPagerAdapter cardViewPagerAdapter;
    private CardListPagerAdapter viewPagerAdapter;
    /**
     * Starts at 0 and is updated by mViewPager's page selections and by the first use of
     * cardPosition.
     */
    private int currentPosition;
    private List<Card> cards=new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_list_1;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        cardPosition=getIntent().getIntExtra("cardPosition",-1);
        setupViewPagers();
        setMenu(getResources().getDrawable(R.drawable.ic_card_add));
        setTitle(getString(R.string.titleCard));
        EventBus.getDefault().register(this);
        loadCardList();
        // Returning false below leaves every event to the pager, so this listener only watches the
        // gesture and never blocks paging.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //手指按下时记录必要数据,纵坐标
                        touchStartY = event.getY();
                        touchStartX = event.getX();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        //手指移动时再记录移动位置的Y坐标
                        float y = event.getY();
                        float x = event.getX();
                        // yOffset holds the horizontal travel and xOffset the vertical travel. For
                        // example, starting at (100,200) and moving to (160,210) gives 60 > 10, so
                        // the move counts as horizontal and refresh is disabled.
                        float yOffset = x - touchStartX;
                        float xOffset = y - touchStartY;
                        if (Math.abs(yOffset) > Math.abs(xOffset)) {
                            //当水平滑动时要做的
                            swfLayoutRefresh.setEnabled(false);
                        }
                        break;
                    // ACTION_UP falls through to ACTION_CANCEL, so refresh is turned back on
                    // however the gesture ends.
                    case MotionEvent.ACTION_UP:
                        //手指抬起时
                    case MotionEvent.ACTION_CANCEL:
                        swfLayoutRefresh.setEnabled(true);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }
    /**
     * Set on ACTION_DOWN and read on each ACTION_MOVE of the same gesture.
     */
    private float touchStartX;
    private float touchStartY;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering keeps the bus from reloading into a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    private void loadCardList() {
        CardApi.getWalletCardList(new ErrorHandlingCallback<ApiResponse<List<Card>>>(this) {
            @Override
            public void onError(int errorCode, String errorMessage) {
                super.onError(errorCode, errorMessage);
                ErrorConfig.setResultInfo(errorCode);
                // Stopping the spinner on failure too keeps a failed pull from spinning with
                // nothing to wait for.
                swfLayoutRefresh.setRefreshing(false);
                loadingLayout.setVisibility(View.GONE);
                llAddcardLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(ApiResponse<List<Card>> listApiResponse) {
                // Clearing before addAll makes each refresh replace the list rather than grow it.
                cards.clear();
                swfLayoutRefresh.setRefreshing(false);
                cards.addAll(listApiResponse.data);
                loadingLayout.setVisibility(View.GONE);
                // The logo stays visible in both branches; only the add-card view, the indicator
                // and the empty-state view change.
                if (cards.size() > 0 && cards != null) {
                    llAddcardLayout.setVisibility(View.GONE);
                    imRalvovelLogo.setVisibility(View.VISIBLE);
                    mPagerIndicator.setVisibility(View.VISIBLE);
                    llCardNoData.setVisibility(View.GONE);
                    setupCardPager();

                } else {
                    llAddcardLayout.setVisibility(View.VISIBLE);
                    imRalvovelLogo.setVisibility(View.VISIBLE);
                    mPagerIndicator.setVisibility(View.GONE);
                    llCardNoData.setVisibility(View.VISIBLE);
                    // With no cards, both adapters drop their fragments so that stale card pages
                    // vanish.
                    viewPagerAdapter.clearFragments();
                    cardViewPagerAdapter.clearFragments();
                }
                // Both adapters are notified after either branch so the pagers match the new list.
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
        startActivity(new Intent(context, AddCardActivity.class));
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void setRefreshCardList(RefreshHomeCardList homeCard) {
        loadCardList();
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
                .setIndicatorResources(R.drawable.indicator, R.drawable.indicator_selected)
                .setIndicatorSize(7.0F, 7.0F).setCount(cards.size()).build();
        // An explicit cardPosition from the intent wins on the first load only; otherwise the last
        // selected page is kept. All three views get the same index.
        if(cardPosition!=-1){
            mViewPager.setCurrentItem(cardPosition);
            viewPager.setCurrentItem(cardPosition);
            mPagerIndicator.setPosition(cardPosition);
            // For example, cardPosition 2 shows page 2 on the first load and seeds currentPosition
            // with 2, so a later pull-to-refresh stays on page 2 unless the user swipes elsewhere.
            currentPosition=cardPosition;
            cardPosition=-1;
        } else {
            mViewPager.setCurrentItem(currentPosition);
            viewPager.setCurrentItem(currentPosition);
            mPagerIndicator.setPosition(currentPosition);
        }
    }

    private void setupViewPagers() {
        cardViewPagerAdapter = new PlaceHolderPagerAdapter(this, getSupportFragmentManager());
        viewPagerAdapter = new CardListPagerAdapter(this, getSupportFragmentManager());
        mViewPager.setAdapter(cardViewPagerAdapter);
        viewPager.setAdapter(viewPagerAdapter);
        // Keeps up to 10 offscreen pages of the follower pager alive.
        viewPager.setOffscreenPageLimit(10);
        //设置联动
        mViewPager.setFlolwViewPager(viewPager);
        viewPager.setFlolwViewPager(mViewPager);
        //下拉刷新
        swfLayoutRefresh.setOnRefreshListener(this);
        //设置圆圈颜色
        swfLayoutRefresh.setColorSchemeResources(R.color.app_base_color);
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

    @Override
    public void onRefresh() {
        loadCardList();
    }
}
