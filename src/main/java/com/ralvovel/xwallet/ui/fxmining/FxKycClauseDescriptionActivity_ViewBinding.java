/*
 * Connects the activity's view fields to views in its layout and routes clicks on the agreement
 * text and the confirm button to onViewClicked. The constructor finds each view by id and casts it
 * to the field's type. It keeps the two clickable views so unbind can remove their listeners.
 * unbind clears every field and works only once per binding.
 */
package com.ralvovel.xwallet.ui.fxmining;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.web.RalvovelWebView;

public class FxKycClauseDescriptionActivity_ViewBinding implements Unbinder {
  private FxKycClauseDescriptionActivity target;

  private View fxAgreementView;

  private View btnConfirmView;

  @UiThread
  public FxKycClauseDescriptionActivity_ViewBinding(final FxKycClauseDescriptionActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has a different type;
    // the quoted text names the field in that error.
    target.cbStakingTerms = Utils.findRequiredViewAsType(source, R.id.cb_staking_terms, "field 'cbStakingTerms'", AppCompatCheckBox.class);
    target.tvFxStaking = Utils.findRequiredViewAsType(source, R.id.tv_fx_staking, "field 'tvFxStaking'", TextView.class);
    target.cbFunctionToken = Utils.findRequiredViewAsType(source, R.id.cb_function_token, "field 'cbFunctionToken'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.fx_agreement, "field 'fxAgreement' and method 'onViewClicked'");
    target.fxAgreement = Utils.castView(view, R.id.fx_agreement, "field 'fxAgreement'", TextView.class);
    fxAgreementView = view;
    // The debouncing listener drops repeated clicks that arrive before its reset runs, so a fast
    // double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llLayoutConfirm = Utils.findRequiredViewAsType(source, R.id.ll_layout_confirm, "field 'llLayoutConfirm'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.ralvovelWebview = Utils.findRequiredViewAsType(source, R.id.ralvovel_webview, "field 'ralvovelWebview'", RalvovelWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FxKycClauseDescriptionActivity target = this.target;
    // A second call finds the target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbStakingTerms = null;
    target.tvFxStaking = null;
    target.cbFunctionToken = null;
    target.fxAgreement = null;
    target.btnConfirm = null;
    target.llLayoutConfirm = null;
    target.progressBar = null;
    target.ralvovelWebview = null;

    // The listeners are removed so the stored views no longer hold the activity through their
    // click callbacks.
    fxAgreementView.setOnClickListener(null);
    fxAgreementView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
