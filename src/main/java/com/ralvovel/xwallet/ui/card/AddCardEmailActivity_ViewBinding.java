/*
 * Connects AddCardEmailActivity to its layout. The constructor finds four required views by id and
 * assigns them to the activity's fields. The resend text and the Next button are each also given a
 * debouncing listener that forwards to the same onClickView, which tells them apart by id. unbind
 * nulls every field and detaches both listeners, and it can run only once.
 */
package com.ralvovel.xwallet.ui.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;

public class AddCardEmailActivity_ViewBinding implements Unbinder {
  private AddCardEmailActivity target;

  private View emailCodeView;

  private View emailNextView;

  @UiThread
  public AddCardEmailActivity_ViewBinding(final AddCardEmailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleEmail = Utils.findRequiredViewAsType(source, R.id.tv_card_titile, "field 'tvTitleEmail'", TextView.class);
    target.edAddCardEmailValidate = Utils.findRequiredViewAsType(source, R.id.ed_addCardEmailValidate, "field 'edAddCardEmailValidate'", EditText.class);
    // The resend text is both a bound field and a click source. Its View is kept in emailCodeView
    // for unbind.
    view = Utils.findRequiredView(source, R.id.tv_addCardEmailCode, "field 'tvAddCardEmailCode' and method 'onClickView'");
    target.tvAddCardEmailCode = Utils.castView(view, R.id.tv_addCardEmailCode, "field 'tvAddCardEmailCode'", TextView.class);
    emailCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // view is reused for the Next button. The earlier View is already held in emailCodeView, so
    // reusing the variable loses nothing.
    view = Utils.findRequiredView(source, R.id.btn_addCardEmailNext, "field 'btnAddCardEmailNext' and method 'onClickView'");
    target.btnAddCardEmailNext = Utils.castView(view, R.id.btn_addCardEmailNext, "field 'btnAddCardEmailNext'", Button.class);
    emailNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCardEmailActivity target = this.target;
    // A second unbind call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleEmail = null;
    target.edAddCardEmailValidate = null;
    target.tvAddCardEmailCode = null;
    target.btnAddCardEmailNext = null;

    // Both listeners are detached so no debounced click can reach the activity after unbinding.
    emailCodeView.setOnClickListener(null);
    emailCodeView = null;
    emailNextView.setOnClickListener(null);
    emailNextView = null;
  }
}
