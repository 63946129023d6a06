/*
 * Binds KycCollectTipsFragment's views and routes clicks on the skip button, the start button and
 * the constraint container to one onViewClicked, which switches on the clicked view's id. Each
 * lookup uses ButterKnife's required-view helpers, so a missing id or a wrong type throws during
 * binding. The three clickable views are kept in their own fields so unbind can detach their
 * listeners after it nulls the target's fields. unbind may run once.
 */
package com.ralvovel.xwallet.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvovel.xwallet.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class KycCollectTipsFragment_ViewBinding implements Unbinder {
  private KycCollectTipsFragment target;

  /**
   * Each clickable view is held apart from the target field so its listener can be cleared in
   * unbind.
   */
  private View skipButtonView;

  private View startButtonView;

  private View containerView;

  @UiThread
  public KycCollectTipsFragment_ViewBinding(final KycCollectTipsFragment target, View source) {
    this.target = target;

    // The local variable view is reused for each clickable lookup, and each one gets its own
    // debounced listener.
    View view = Utils.findRequiredView(source, R.id.btn_skip_hele, "field 'btnSkipHele' and method 'onViewClicked'");
    target.btnSkipHele = Utils.castView(view, R.id.btn_skip_hele, "field 'btnSkipHele'", Button.class);
    skipButtonView = view;
    // Passes the clicked view so onViewClicked can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_start_verification, "field 'btnStartVerification' and method 'onViewClicked'");
    target.btnStartVerification = Utils.castView(view, R.id.btn_start_verification, "field 'btnStartVerification'", Button.class);
    startButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.vTopHand = Utils.findRequiredView(source, R.id.v_top_hand, "field 'vTopHand'");
    target.ivCoin = Utils.findRequiredViewAsType(source, R.id.iv_coin, "field 'ivCoin'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.layoutLoading = Utils.findRequiredView(source, R.id.layoutLoading, "field 'layoutLoading'");
    target.layoutNetworkErr = Utils.findRequiredView(source, R.id.layoutNetworkErr, "field 'layoutNetworkErr'");
    // The container also forwards clicks, but onViewClicked has no case for its id.
    view = Utils.findRequiredView(source, R.id.constraintLayout, "field 'constrainLayout' and method 'onViewClicked'");
    target.constrainLayout = Utils.castView(view, R.id.constraintLayout, "field 'constrainLayout'", ConstraintLayout.class);
    containerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KycCollectTipsFragment target = this.target;
    // Calling unbind twice throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSkipHele = null;
    target.btnStartVerification = null;
    target.tvContent = null;
    target.vTopHand = null;
    target.ivCoin = null;
    target.tvTitle = null;
    target.layoutLoading = null;
    target.layoutNetworkErr = null;
    target.constrainLayout = null;

    // Removing listeners drops the anonymous classes' references to the fragment.
    skipButtonView.setOnClickListener(null);
    skipButtonView = null;
    startButtonView.setOnClickListener(null);
    startButtonView = null;
    containerView.setOnClickListener(null);
    containerView = null;
  }
}
