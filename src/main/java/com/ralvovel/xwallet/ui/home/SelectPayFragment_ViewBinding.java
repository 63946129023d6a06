/*
 * Binds the select-pay fragment's pager, panel, window, title and back views by id. It routes
 * clicks on four views to the fragment's onViewClicked, which branches on view id. Each clickable
 * view is also kept in a private field so unbind can remove its listener. unbind then clears the
 * fragment's fields, and throws if it is called a second time.
 */
package com.ralvovel.xwallet.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.view.CustomViewPager;

public class SelectPayFragment_ViewBinding implements Unbinder {
  private SelectPayFragment target;

  /**
   * Holds the panel for unbind; clicks on the panel also reach onViewClicked, but its id matches
   * no case there, so they have no effect.
   */
  private View rlLayoutVpView;

  private View rlLayoutWindowView;

  private View llBackView;

  private View payClickView;

  @UiThread
  public SelectPayFragment_ViewBinding(final SelectPayFragment target, View source) {
    this.target = target;

    target.vpSelectPay = Utils.findRequiredViewAsType(source, R.id.vp_select_pay, "field 'vpSelectPay'", CustomViewPager.class);
    View view;
    // Found once as a plain View and then cast, so the field and the listener share the same
    // instance.
    view = Utils.findRequiredView(source, R.id.rl_layout_vp, "field 'rlLayoutVp' and method 'onViewClicked'");
    target.rlLayoutVp = Utils.castView(view, R.id.rl_layout_vp, "field 'rlLayoutVp'", LinearLayout.class);
    rlLayoutVpView = view;
    // Debouncing drops a quick second click before it reaches onViewClicked, on top of the
    // fragment's own canClose guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_layout_window, "field 'rlLayoutWindow' and method 'onViewClicked'");
    target.rlLayoutWindow = Utils.castView(view, R.id.rl_layout_window, "field 'rlLayoutWindow'", RelativeLayout.class);
    rlLayoutWindowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // pay_click has no field on the fragment, so payClickView is its only reference, kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.pay_click, "method 'onViewClicked'");
    payClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpSelectPay = null;
    target.rlLayoutVp = null;
    target.rlLayoutWindow = null;
    target.tvTitle = null;
    target.llBack = null;

    // Each listener is removed before its reference is dropped, so the views stop pointing back at
    // the fragment once it is unbound.
    rlLayoutVpView.setOnClickListener(null);
    rlLayoutVpView = null;
    rlLayoutWindowView.setOnClickListener(null);
    rlLayoutWindowView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    payClickView.setOnClickListener(null);
    payClickView = null;
  }
}
