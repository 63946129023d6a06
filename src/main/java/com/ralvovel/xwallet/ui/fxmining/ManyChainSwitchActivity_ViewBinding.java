/*
 * Connects the views in ManyChainSwitchActivity's layout to its fields and routes btnNext clicks
 * to onViewClicked. unbind releases those references and may be called only once.
 */
package com.ralvovel.xwallet.ui.fxmining;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrator.mewconnect.R;

public class ManyChainSwitchActivity_ViewBinding implements Unbinder {
  private ManyChainSwitchActivity target;

  private View nextButtonView;

  @UiThread
  public ManyChainSwitchActivity_ViewBinding(ManyChainSwitchActivity target, View source) {
    this.target = target;

    target.rvManyChain = Utils.findRequiredViewAsType(source, R.id.rvManyChain, "field 'rvManyChain'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    nextButtonView = view;
    // ButterKnife's debouncing listener drops repeated clicks that arrive before the first one is
    // handled, which keeps a quick double tap from sending two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ManyChainSwitchActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvManyChain = null;
    target.btnNext = null;

    // Removing the listener stops the button from calling back into an activity that is already
    // unbound.
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
