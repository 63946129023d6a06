/*
 * Wires the four menu items in OptionDialog's layout to its single onViewClicked handler and
 * removes those listeners in unbind. No fields of the dialog are set, because the handler tells
 * the items apart by view id.
 */
package com.ralvovel.xwallet.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;

public class OptionDialog_ViewBinding implements Unbinder {
  private OptionDialog target;

  /**
   * These views are kept only so unbind can clear their click listeners.
   */
  private View guideView;

  private View earningsView;

  private View dismissView;

  private View shareView;

  @UiThread
  public OptionDialog_ViewBinding(OptionDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is not in the inflated layout, so all four items must exist in
    // dialog_option.
    view = Utils.findRequiredView(source, R.id.tv_miningGuide, "method 'onViewClicked'");
    guideView = view;
    // The debouncing listener ignores a repeat click until the current one has been handled, so a
    // double tap cannot start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mineEarnings, "method 'onViewClicked'");
    earningsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dismiss, "method 'onViewClicked'");
    dismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // target is dropped first so that a second unbind throws; each listener is then removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    guideView.setOnClickListener(null);
    guideView = null;
    earningsView.setOnClickListener(null);
    earningsView = null;
    dismissView.setOnClickListener(null);
    dismissView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
