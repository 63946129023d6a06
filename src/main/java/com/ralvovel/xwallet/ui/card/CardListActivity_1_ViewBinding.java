/*
 * Binds the pull-to-refresh card list's views from a source view into the activity's fields,
 * checking each one's id and type. Only ll_addcard_layout gets a click listener, a debouncing one
 * that drops rapid repeat clicks and forwards to onViewClicked. unbind nulls the fields, detaches
 * that listener through the saved view, and throws IllegalStateException if it is called again.
 */
package com.ralvovel.xwallet.ui.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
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

public class CardListActivity_1_ViewBinding implements Unbinder {
  private CardListActivity_1 target;

  /**
   * The add-card view is kept apart from the target field so unbind can remove its listener after
   * the field is nulled.
   */
  private View addCardLayoutView;

  @UiThread
  public CardListActivity_1_ViewBinding(final CardListActivity_1 target, View source) {
    this.target = target;

    View view;
    // Found as a plain View first because it serves both as the llAddcardLayout field and as the
    // click source.
    view = Utils.findRequiredView(source, R.id.ll_addcard_layout, "field 'llAddcardLayout' and method 'onViewClicked'");
    target.llAddcardLayout = Utils.castView(view, R.id.ll_addcard_layout, "field 'llAddcardLayout'", RelativeLayout.class);
    addCardLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and the
    // quoted text names the field in that error.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.mPagerIndicator = Utils.findRequiredViewAsType(source, R.id.mPagerIndicator, "field 'mPagerIndicator'", PagerIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", CardViewPager.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LinearLayout.class);
    target.llGroupCard = Utils.findRequiredViewAsType(source, R.id.ll_group_card, "field 'llGroupCard'", LinearLayout.class);
    target.swfLayoutRefresh = Utils.findRequiredViewAsType(source, R.id.swfLayout_refresh, "field 'swfLayoutRefresh'", SwipeRefreshLayout.class);
    target.imRalvovelLogo = Utils.findRequiredViewAsType(source, R.id.im_ralvovel_logo, "field 'imRalvovelLogo'", ImageView.class);
    target.llCardNoData = Utils.findRequiredViewAsType(source, R.id.ll_cardNoDataList, "field 'llCardNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardListActivity_1 target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAddcardLayout = null;
    target.viewPager = null;
    target.mPagerIndicator = null;
    target.mViewPager = null;
    target.loadingLayout = null;
    target.llGroupCard = null;
    target.swfLayoutRefresh = null;
    target.imRalvovelLogo = null;
    target.llCardNoData = null;

    // The listener is removed last, through the saved view, because the target field was nulled
    // above.
    addCardLayoutView.setOnClickListener(null);
    addCardLayoutView = null;
  }
}
