/*
 * Binds AddCardPasswordActivity's card-number label, password field and Next button from the given
 * root view, using ButterKnife helpers that fail with the quoted field description when a view is
 * missing or has the wrong type. The Next button gets a debouncing click listener that forwards
 * each accepted click to onClickView. unbind clears those fields, detaches the listener and may
 * run only once per binding.
 */
package com.ralvovel.xwallet.ui.card;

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

public class AddCardPasswordActivity_ViewBinding implements Unbinder {
  private AddCardPasswordActivity target;

  /**
   * Kept separately so unbind can still reach the button after the target's field has been nulled.
   */
  private View viewAddPasswordNext;

  @UiThread
  public AddCardPasswordActivity_ViewBinding(final AddCardPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleCardNo = Utils.findRequiredViewAsType(source, R.id.tv_title_card_no, "field 'tvTitleCardNo'", TextView.class);
    target.edAddCardPasswordValidate = Utils.findRequiredViewAsType(source, R.id.ed_add_card_password_validate, "field 'edAddCardPasswordValidate'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_add_password_next, "field 'btnAddPasswordNext' and method 'onClickView'");
    target.btnAddPasswordNext = Utils.castView(view, R.id.btn_add_password_next, "field 'btnAddPasswordNext'", Button.class);
    // The same view instance fills both the target's field and this reference used to detach the
    // listener later.
    viewAddPasswordNext = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so one burst of taps sends at
    // most one onClickView call at a time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCardPasswordActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCardNo = null;
    target.edAddCardPasswordValidate = null;
    target.btnAddPasswordNext = null;

    // Removing the listener stops the view from calling back into an activity whose bindings are
    // gone.
    viewAddPasswordNext.setOnClickListener(null);
    viewAddPasswordNext = null;
  }
}
