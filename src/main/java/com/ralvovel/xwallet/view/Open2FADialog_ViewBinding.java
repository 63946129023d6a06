/*
 * Follows ButterKnife's Unbinder contract for Open2FADialog. The constructor looks up the views in
 * source, stores them in the dialog's fields and routes both button clicks to onViewClicked.
 * unbind undoes all of that, and can do so only once.
 */
package com.ralvovel.xwallet.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;

public class Open2FADialog_ViewBinding implements Unbinder {
  private Open2FADialog target;

  private View btnNoView;

  private View btnYesView;

  @UiThread
  public Open2FADialog_ViewBinding(Open2FADialog target, View source) {
    this.target = target;

    // findRequiredView throws an exception naming the field when an id is missing from the layout,
    // so the layout and this binding must stay in step.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_no, "field 'btnNo' and method 'onViewClicked'");
    target.btnNo = Utils.castView(view, R.id.btn_no, "field 'btnNo'", Button.class);
    btnNoView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled and
    // its reset posted, so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.vCentre = Utils.findRequiredView(source, R.id.v_centre, "field 'vCentre'");
    view = Utils.findRequiredView(source, R.id.btn_yes, "field 'btnYes' and method 'onViewClicked'");
    target.btnYes = Utils.castView(view, R.id.btn_yes, "field 'btnYes'", Button.class);
    btnYesView = view;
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
    Open2FADialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.btnNo = null;
    target.vCentre = null;
    target.btnYes = null;

    // The listeners are removed so the views no longer hold a reference that leads back to the
    // dialog.
    btnNoView.setOnClickListener(null);
    btnNoView = null;
    btnYesView.setOnClickListener(null);
    btnYesView = null;
  }
}
