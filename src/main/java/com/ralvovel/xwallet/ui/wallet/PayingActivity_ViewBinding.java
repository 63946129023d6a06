package com.ralvovel.xwallet.ui.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PayingActivity_ViewBinding implements Unbinder {
  private PayingActivity target;

  private View viewBtnComplete;

  private View viewTvAddNote;

  @UiThread
  public PayingActivity_ViewBinding(final PayingActivity target, View source) {
    this.target = target;

    View view;
    target.tvStore = Utils.findRequiredViewAsType(source, 2131298272, "field 'tvStore'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, 2131296956, "field 'ivLogo'", ImageView.class);
    target.edAmount = Utils.findRequiredViewAsType(source, 2131296641, "field 'edAmount'", EditText.class);
    target.edAddNote = Utils.findRequiredViewAsType(source, 2131296639, "field 'edAddNote'", EditText.class);
    view = Utils.findRequiredView(source, 2131296409, "field 'btnComplete' and method 'onViewClicked'");
    target.btnComplete = Utils.castView(view, 2131296409, "field 'btnComplete'", Button.class);
    viewBtnComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNote = Utils.findRequiredViewAsType(source, 2131298138, "field 'tvNote'", TextView.class);
    view = Utils.findRequiredView(source, 2131297886, "field 'tvAddNote' and method 'onViewClicked'");
    target.tvAddNote = Utils.castView(view, 2131297886, "field 'tvAddNote'", TextView.class);
    viewTvAddNote = view;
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
    PayingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStore = null;
    target.ivLogo = null;
    target.edAmount = null;
    target.edAddNote = null;
    target.btnComplete = null;
    target.tvNote = null;
    target.tvAddNote = null;

    viewBtnComplete.setOnClickListener(null);
    viewBtnComplete = null;
    viewTvAddNote.setOnClickListener(null);
    viewTvAddNote = null;
  }
}
