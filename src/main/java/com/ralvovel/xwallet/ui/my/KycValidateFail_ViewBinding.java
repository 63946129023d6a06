/*
 * Binds the failure text, submit button and help text of KycValidateFail from its inflated layout,
 * sends clicks on both controls to its onViewClicked handler, and undoes all of this in unbind.
 * unbind may run only once: a second call finds the target already cleared and throws.
 */
package com.ralvovel.xwallet.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;

public class KycValidateFail_ViewBinding implements Unbinder {
  private KycValidateFail target;

  private View btnSubmitView;

  private View tvHelpView;

  @UiThread
  public KycValidateFail_ViewBinding(final KycValidateFail target, View source) {
    this.target = target;

    View view;
    target.tvKycFail = Utils.findRequiredViewAsType(source, R.id.tv_kyc_fail, "field 'tvKycFail'", TextView.class);
    // The lookup throws an exception naming the quoted field and method if the id is absent, so
    // the layout must contain it.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // The debouncing listener ignores a repeat tap that arrives before the previous one is
    // handled. It passes the tapped view, so the one shared handler can tell the button from the
    // help text.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_help, "field 'tvHelp' and method 'onViewClicked'");
    target.tvHelp = Utils.castView(view, R.id.tv_help, "field 'tvHelp'", TextView.class);
    tvHelpView = view;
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
    KycValidateFail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvKycFail = null;
    target.btnSubmit = null;
    target.tvHelp = null;

    // The listeners are cleared because the anonymous listener classes capture the target, and the
    // views would otherwise keep it reachable.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    tvHelpView.setOnClickListener(null);
    tvHelpView = null;
  }
}
