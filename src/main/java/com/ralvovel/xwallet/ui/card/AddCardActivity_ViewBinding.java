/*
 * Connects AddCardActivity to its layout. The constructor finds five required views by id and
 * assigns them to the activity's fields. The Next button both fills btn_addCardNext and forwards
 * debounced clicks to onClickView. unbind nulls the fields and removes that listener. Views must
 * exist in activity_add_card's layout, since a missing required view fails at bind time.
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

public class AddCardActivity_ViewBinding implements Unbinder {
  private AddCardActivity target;

  private View addCardNextView;

  @UiThread
  public AddCardActivity_ViewBinding(final AddCardActivity target, View source) {
    this.target = target;

    View view;
    target.edAddCardName = Utils.findRequiredViewAsType(source, R.id.ed_addCardName, "field 'edAddCardName'", EditText.class);
    target.edAddCardSurname = Utils.findRequiredViewAsType(source, R.id.ed_addCardSurname, "field 'edAddCardSurname'", EditText.class);
    target.ed_addCardXpassNO = Utils.findRequiredViewAsType(source, R.id.ed_addCardXpassNO, "field 'ed_addCardXpassNO'", EditText.class);
    // One lookup serves both the field and the click handler. The same View is kept in
    // addCardNextView so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_addCardNext, "field 'btn_addCardNext' and method 'onClickView'");
    target.btn_addCardNext = Utils.castView(view, R.id.btn_addCardNext, "field 'btn_addCardNext'", Button.class);
    addCardNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tv_bindCardNum = Utils.findRequiredViewAsType(source, R.id.tv_bindCardNum, "field 'tv_bindCardNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCardActivity target = this.target;
    // A second unbind call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edAddCardName = null;
    target.edAddCardSurname = null;
    target.ed_addCardXpassNO = null;
    target.btn_addCardNext = null;
    target.tv_bindCardNum = null;

    // The listener is removed before the reference is dropped, so later clicks no longer reach the
    // activity.
    addCardNextView.setOnClickListener(null);
    addCardNextView = null;
  }
}
