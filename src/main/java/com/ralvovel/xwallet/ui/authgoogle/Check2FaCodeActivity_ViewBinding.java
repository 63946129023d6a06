/*
 * Connects Check2FaCodeActivity's three view fields to the views under a root view by id, and
 * sends clicks on the paste text and the confirm button to onViewClicked. Each required lookup
 * fails at once if the id is missing or the view has another type. unbind clears the fields and
 * detaches both listeners, and a second call throws IllegalStateException.
 */
package com.ralvovel.xwallet.ui.authgoogle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvovel.xwallet.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Check2FaCodeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private Check2FaCodeActivity target;

  /**
   * Held only so unbind can remove the listener set on it.
   */
  private View confirmView;

  private View pasteView;

  @UiThread
  public Check2FaCodeActivity_ViewBinding(final Check2FaCodeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_paste, "field 'tvPaste' and method 'onViewClicked'");
    target.tvPaste = Utils.castView(view, R.id.tv_paste, "field 'tvPaste'", TextView.class);
    pasteView = view;
    // Both listeners forward to the same onViewClicked, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.et2faCode = Utils.findRequiredViewAsType(source, R.id.et_2fa_code, "field 'et2faCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    confirmView = view;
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
    Check2FaCodeActivity target = this.target;
    // Fails on a second call instead of reaching the listener views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPaste = null;
    target.et2faCode = null;
    target.btnConfirm = null;

    pasteView.setOnClickListener(null);
    pasteView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
