/*
 * Binds AddCardPhoneActivity's title, code field, get-code link and Next button from the given
 * root view, failing with the quoted field description when a required view is missing or has the
 * wrong type. The link and the button each get a debouncing click listener, and both listeners
 * forward to the same onClickView. unbind nulls all four fields, detaches both listeners and
 * throws if it is called again.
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

public class AddCardPhoneActivity_ViewBinding implements Unbinder {
  private AddCardPhoneActivity target;

  /**
   * Held so unbind can remove the click listener from the get-code link.
   */
  private View viewAddCardPhoneCode;

  /**
   * Held so unbind can remove the click listener from the Next button.
   */
  private View viewAddCardNext;

  @UiThread
  public AddCardPhoneActivity_ViewBinding(final AddCardPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitlePhone = Utils.findRequiredViewAsType(source, R.id.tv_title_phone, "field 'tvTitlePhone'", TextView.class);
    target.edAddCardPhoneValidate = Utils.findRequiredViewAsType(source, R.id.ed_add_card_phone_validate, "field 'edAddCardPhoneValidate'", EditText.class);
    // findRequiredView finds the view, and castView then checks its type, so the same view fills
    // both the target field and the listener reference.
    view = Utils.findRequiredView(source, R.id.tv_add_card_phone_code, "field 'tvAddCardPhoneCode' and method 'onClickView'");
    target.tvAddCardPhoneCode = Utils.castView(view, R.id.tv_add_card_phone_code, "field 'tvAddCardPhoneCode'", TextView.class);
    viewAddCardPhoneCode = view;
    // Both clickable views forward to one onClickView, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_card_next, "field 'btnAddCardNext' and method 'onClickView'");
    target.btnAddCardNext = Utils.castView(view, R.id.btn_add_card_next, "field 'btnAddCardNext'", Button.class);
    viewAddCardNext = view;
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
    AddCardPhoneActivity target = this.target;
    // A second unbind finds target already null and throws rather than touching cleared
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitlePhone = null;
    target.edAddCardPhoneValidate = null;
    target.tvAddCardPhoneCode = null;
    target.btnAddCardNext = null;

    // Listeners are removed from the stored views so they no longer call into the activity.
    viewAddCardPhoneCode.setOnClickListener(null);
    viewAddCardPhoneCode = null;
    viewAddCardNext.setOnClickListener(null);
    viewAddCardNext = null;
  }
}
