/*
 * Butter Knife binding for NewMainActivity. The constructor assigns eight view fields by id and
 * attaches debounced click listeners to the notice and user rows, both of which call
 * target.clickView. unbind nulls the fields and detaches those listeners. The two rows are kept in
 * noticeView and userView only so unbind can reach them, and any missing required view makes
 * construction fail.
 */
package com.ralvovel.xwallet.ui.newhome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.view.CustomViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class NewMainActivity_ViewBinding implements Unbinder {
  private NewMainActivity target;

  /**
   * Kept so unbind can remove its listener; it is never assigned to the activity.
   */
  private View noticeView;

  private View userView;

  @UiThread
  public NewMainActivity_ViewBinding(final NewMainActivity target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View, with no type check.
    target.vBarHand = Utils.findRequiredView(source, R.id.v_bar_hand, "field 'vBarHand'");
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", RelativeLayout.class);
    target.ivNotice = Utils.findRequiredViewAsType(source, R.id.iv_notice, "field 'ivNotice'", ImageView.class);
    target.ivNoticeRed = Utils.findRequiredViewAsType(source, R.id.iv_notice_red, "field 'ivNoticeRed'", ImageView.class);
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.vpMainContainer = Utils.findRequiredViewAsType(source, R.id.vp_main_container, "field 'vpMainContainer'", CustomViewPager.class);
    target.layoutCollectTips = Utils.findRequiredViewAsType(source, R.id.layout_collect_tips, "field 'layoutCollectTips'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_notice, "method 'clickView'");
    noticeView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap runs clickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // clickView receives the tapped row, so it can tell the notice and user rows apart by id.
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user, "method 'clickView'");
    userView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMainActivity target = this.target;
    // Nulling target first makes a second unbind throw rather than clear the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vBarHand = null;
    target.layoutTop = null;
    target.ivNotice = null;
    target.ivNoticeRed = null;
    target.ivUserIcon = null;
    target.magicIndicator = null;
    target.vpMainContainer = null;
    target.layoutCollectTips = null;

    // Removing the listeners stops the views from holding closures that reference the activity.
    noticeView.setOnClickListener(null);
    noticeView = null;
    userView.setOnClickListener(null);
    userView = null;
  }
}
