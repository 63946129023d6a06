/*
 * Binds PayModeFragment's title, buttons, pager and container views by id, and sends clicks on the
 * close, back, pager-container and backdrop views to its onViewClicked; unbind undoes all of it.
 */
package com.ralvovel.xwallet.ui.wallet.fragment;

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

public class PayModeFragment_ViewBinding implements Unbinder {
  private PayModeFragment target;

  private View llCloseView;

  private View llBackView;

  private View rlLayoutVpView;

  private View rlLayoutWindowView;

  /**
   * Each required lookup throws if the id is absent from source or the view has a different type,
   * naming the field in the message. The four clickable views are also kept here so unbind can
   * remove their listeners.
   */
  @UiThread
  public PayModeFragment_ViewBinding(final PayModeFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_close, "field 'llClose' and method 'onViewClicked'");
    target.llClose = Utils.castView(view, R.id.ll_close, "field 'llClose'", LinearLayout.class);
    llCloseView = view;
    // DebouncingOnClickListener drops a click that comes before the previous one has been handed
    // back to the main thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.vpSelectPay = Utils.findRequiredViewAsType(source, R.id.vp_select_pay, "field 'vpSelectPay'", CustomViewPager.class);
    view = Utils.findRequiredView(source, R.id.rl_layout_vp, "field 'rlLayoutVp' and method 'onViewClicked'");
    target.rlLayoutVp = Utils.castView(view, R.id.rl_layout_vp, "field 'rlLayoutVp'", LinearLayout.class);
    rlLayoutVpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_layout_window, "field 'rlLayoutWindow' and method 'onViewClicked'");
    target.rlLayoutWindow = Utils.castView(view, R.id.rl_layout_window, "field 'rlLayoutWindow'", RelativeLayout.class);
    rlLayoutWindowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Works once: the first call clears target, so a second call throws. It nulls the fragment's
   * view fields and detaches each click listener so the views stop holding the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    PayModeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llClose = null;
    target.llBack = null;
    target.vpSelectPay = null;
    target.rlLayoutVp = null;
    target.rlLayoutWindow = null;

    llCloseView.setOnClickListener(null);
    llCloseView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    rlLayoutVpView.setOnClickListener(null);
    rlLayoutVpView = null;
    rlLayoutWindowView.setOnClickListener(null);
    rlLayoutWindowView = null;
  }
}
