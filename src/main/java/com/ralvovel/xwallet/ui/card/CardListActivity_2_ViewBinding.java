/*
 * Connects CardListActivity_2's view fields to views in the inflated layout by id and sends clicks
 * on the add-card layout to onViewClicked. The constructor must run before the activity touches
 * these fields, because initView and the load callbacks use them directly. unbind nulls each field
 * bound here and detaches the click listener. Since target is cleared first, a second call to
 * unbind throws.
 */
package com.ralvovel.xwallet.ui.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.view.PagerIndicator;
import com.ralvovel.xwallet.view.cardslideview.CardViewPager;

public class CardListActivity_2_ViewBinding implements Unbinder {
    private CardListActivity_2 target;

    /**
     * Kept only so unbind can remove the click listener it set.
     */
    private View addCardLayoutView;

    @UiThread
    public CardListActivity_2_ViewBinding(final CardListActivity_2 target, View source) {
        this.target = target;

        View view;
        // The quoted text names the field and method reported in the error raised when the id is
        // missing from the layout.
        view = Utils.findRequiredView(source, R.id.ll_addcard_layout, "field 'llAddcardLayout' and method 'onViewClicked'");
        target.llAddcardLayout = Utils.castView(view, R.id.ll_addcard_layout, "field 'llAddcardLayout'", RelativeLayout.class);
        addCardLayoutView = view;
        // A debouncing listener ignores quick repeated taps, so one burst of taps opens the
        // add-card screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mPagerIndicator = Utils.findRequiredViewAsType(source, R.id.pager_indicator, "field 'mPagerIndicator'", PagerIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", CardViewPager.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LinearLayout.class);
        target.llGroupCard = Utils.findRequiredViewAsType(source, R.id.ll_group_card, "field 'llGroupCard'", LinearLayout.class);
        target.rlCardCoinList = Utils.findRequiredViewAsType(source, R.id.rl_card_coin_list, "field 'rlCardCoinList'", RelativeLayout.class);
        target.swfLayoutRefresh = Utils.findRequiredViewAsType(source, R.id.swf_layout_refresh, "field 'swfLayoutRefresh'", SwipeRefreshLayout.class);
        target.imRalvovelLogo = Utils.findRequiredViewAsType(source, R.id.imRalvovelLogo, "field 'imRalvovelLogo'", ImageView.class);
        target.imRalvovelLogoButtom = Utils.findRequiredViewAsType(source, R.id.im_ralvovel_logo_buttom, "field 'imRalvovelLogoButtom'", ImageView.class);
        target.tvCurrencyValuationMoney = Utils.findRequiredViewAsType(source, R.id.tv_currency_valuation_money, "field 'tvCurrencyValuationMoney'", TextView.class);
        target.tvCoinCardNo = Utils.findRequiredViewAsType(source, R.id.tv_coin_Card_no, "field 'tvCoinCardNo'", TextView.class);
        target.rvCardList = Utils.findRequiredViewAsType(source, R.id.rv_card_list, "field 'rvCardList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CardListActivity_2 target = this.target;
        // Guards against unbinding twice; the fields would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llAddcardLayout = null;
        target.mPagerIndicator = null;
        target.mViewPager = null;
        target.loadingLayout = null;
        target.llGroupCard = null;
        target.rlCardCoinList = null;
        target.swfLayoutRefresh = null;
        target.imRalvovelLogo = null;
        target.imRalvovelLogoButtom = null;
        target.tvCurrencyValuationMoney = null;
        target.tvCoinCardNo = null;
        target.rvCardList = null;

        // Removing the listener stops it from holding the target once the bindings are gone.
        addCardLayoutView.setOnClickListener(null);
        addCardLayoutView = null;
    }
}
