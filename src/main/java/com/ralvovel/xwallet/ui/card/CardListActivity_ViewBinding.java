/*
 * Connects nine view fields of CardListActivity to views in the inflated layout by id and sends
 * clicks on the add-card layout to the activity's onViewClicked. Each lookup fails if the id is
 * absent from the layout. unbind clears target first, nulls those same nine fields and detaches
 * the click listener; a second call throws.
 */
package com.ralvovel.xwallet.ui.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.view.PagerIndicator;
import com.ralvovel.xwallet.view.ViewPager;
import com.ralvovel.xwallet.view.cardslideview.CardViewPager;

public class CardListActivity_ViewBinding implements Unbinder {
    private CardListActivity target;

    /**
     * Kept only so unbind can detach the click listener set on it.
     */
    private View addCardLayoutView;

    @UiThread
    public CardListActivity_ViewBinding(final CardListActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ll_addcard_layout, "field 'llAddcardLayout' and method 'onViewClicked'");
        target.llAddcardLayout = Utils.castView(view, R.id.ll_addcard_layout, "field 'llAddcardLayout'", RelativeLayout.class);
        addCardLayoutView = view;
        // Debounced so a quick burst of taps reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Two pagers are bound from separate ids: viewPager as the app's ViewPager type and
        // mViewPager below as a CardViewPager.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.mPagerIndicator = Utils.findRequiredViewAsType(source, R.id.pager_indicator, "field 'mPagerIndicator'", PagerIndicator.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", CardViewPager.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LinearLayout.class);
        target.llGroupCard = Utils.findRequiredViewAsType(source, R.id.ll_group_card, "field 'llGroupCard'", LinearLayout.class);
        // lineView stays a plain View, so no cast or type check is applied.
        target.lineView = Utils.findRequiredView(source, R.id.line_view, "field 'lineView'");
        target.imRalvovelLogo = Utils.findRequiredViewAsType(source, R.id.imRalvovelLogo, "field 'imRalvovelLogo'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CardListActivity target = this.target;
        // Clearing target before the fields makes any repeated unbind fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llAddcardLayout = null;
        target.viewPager = null;
        target.mPagerIndicator = null;
        target.mAppBarLayout = null;
        target.mViewPager = null;
        target.loadingLayout = null;
        target.llGroupCard = null;
        target.lineView = null;
        target.imRalvovelLogo = null;

        addCardLayoutView.setOnClickListener(null);
        addCardLayoutView = null;
    }
}
