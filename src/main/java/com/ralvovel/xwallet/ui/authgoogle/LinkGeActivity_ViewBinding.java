/*
 * Connects LinkGeActivity to its inflated layout. The constructor finds each required view by id
 * and stores it in the activity's matching field. It gives the copy row, confirm button and help
 * view debouncing click listeners that all forward to onViewClicked. Those three views are also
 * kept here so unbind can detach their listeners. unbind nulls the activity fields and works only
 * once.
 */
package com.ralvovel.xwallet.ui.authgoogle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;

public class LinkGeActivity_ViewBinding implements Unbinder {
  private LinkGeActivity target;

  private View rlCopyClickView;

  private View btnConfirmClickView;

  /**
   * The help view has no field on the activity; it is only held here so its listener can be
   * removed.
   */
  private View helpClickView;

  @UiThread
  public LinkGeActivity_ViewBinding(final LinkGeActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the id is missing from the layout or
    // has another type.
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    target.secret = Utils.findRequiredViewAsType(source, R.id.secret, "field 'secret'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_copy, "field 'rlCopy' and method 'onViewClicked'");
    target.rlCopy = Utils.castView(view, R.id.rl_copy, "field 'rlCopy'", RelativeLayout.class);
    rlCopyClickView = view;
    // The debouncing listener drops clicks that come too close together, before onViewClicked sees
    // them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.help, "method 'onViewClicked'");
    helpClickView = view;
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
    LinkGeActivity target = this.target;
    // Clearing target first makes a second unbind fail at this check instead of touching nulled
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivQrCode = null;
    target.secret = null;
    target.rlCopy = null;
    target.btnConfirm = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    rlCopyClickView.setOnClickListener(null);
    rlCopyClickView = null;
    btnConfirmClickView.setOnClickListener(null);
    btnConfirmClickView = null;
    helpClickView.setOnClickListener(null);
    helpClickView = null;
  }
}
