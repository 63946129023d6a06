/*
 * Looks up each view of an AccountVerificationDialog inside a source view, stores it in the
 * dialog's fields, and attaches debounced click listeners to the close area and OK button that
 * call onViewClicked. unbind reverses this: it clears the fields and the listeners and drops the
 * target, so calling unbind a second time fails.
 */
package com.ralvovel.xwallet.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;

public class AccountVerificationDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect that the bindings were
   * already cleared.
   */
  private AccountVerificationDialog target;

  /**
   * Kept so unbind can still remove the close listener after the dialog's own field has been
   * nulled.
   */
  private View closeView;

  private View okView;

  @UiThread
  public AccountVerificationDialog_ViewBinding(final AccountVerificationDialog target,
      View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing from source or has the wrong type; the
    // quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlLayoutClose, "field 'rlLayoutClose' and method 'onViewClicked'");
    target.rlLayoutClose = Utils.castView(view, R.id.rlLayoutClose, "field 'rlLayoutClose'", RelativeLayout.class);
    closeView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onViewClicked(v);
        throw null;
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", Button.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onViewClicked(v);
        throw null;
      }
    });
    target.edLoginPassword = Utils.findRequiredViewAsType(source, R.id.edLoginPassword, "field 'edLoginPassword'", EditText.class);
    target.edPayPassword = Utils.findRequiredViewAsType(source, R.id.edPayPassword, "field 'edPayPassword'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountVerificationDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rlLayoutClose = null;
    target.btnOk = null;
    target.edLoginPassword = null;
    target.edPayPassword = null;

    closeView.setOnClickListener(null);
    closeView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
