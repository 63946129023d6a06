/*
 * Binds the paste label, code field and confirm button of Singin2FACodeActivity by id. Clicks on
 * the paste and confirm views go to the activity's onViewClicked through ButterKnife's
 * DebouncingOnClickListener, which drops rapid repeated clicks. The clickable views are kept in
 * their own fields, so unbind can detach their listeners after the activity's fields are nulled.
 * Like other bindings it is single-use: a second unbind throws IllegalStateException.
 */
package com.ralvovel.xwallet.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.ralvovel.xwallet.R;

public class Singin2FACodeActivity_ViewBinding implements Unbinder {
  private Singin2FACodeActivity target;

  /**
   * Kept only so unbind can remove the click listener; the activity's own field is nulled
   * separately.
   */
  private View tvPasteView;

  private View btConfirmView;

  @UiThread
  public Singin2FACodeActivity_ViewBinding(final Singin2FACodeActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up once, then cast for the field, and the same instance receives the
    // listener.
    view = Utils.findRequiredView(source, R.id.tvPaste, "field 'tvPaste' and method 'onViewClicked'");
    target.tvPaste = Utils.castView(view, R.id.tvPaste, "field 'tvPaste'", TextView.class);
    tvPasteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both listeners call the same handler, which tells the views apart by getId.
        target.onViewClicked(v);
      }
    });
    target.et2faCode = Utils.findRequiredViewAsType(source, R.id.et2faCode, "field 'et2faCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btConfirm, "field 'btConfirm' and method 'onViewClicked'");
    target.btConfirm = Utils.castView(view, R.id.btConfirm, "field 'btConfirm'", Button.class);
    btConfirmView = view;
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
    Singin2FACodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPaste = null;
    target.et2faCode = null;
    target.btConfirm = null;

    // Removing the listeners means the views no longer call into the activity after unbinding.
    tvPasteView.setOnClickListener(null);
    tvPasteView = null;
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
  }
}
