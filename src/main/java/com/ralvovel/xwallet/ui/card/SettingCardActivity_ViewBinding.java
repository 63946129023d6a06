/*
 * Binds SettingCardActivity's card number row, settings button, amount and limit labels, email row
 * and card name by id from the given root view. Clicks on btn_cardSetting and tvModifyLimit both
 * go to the activity's onClickView through debouncing listeners. unbind nulls every bound field,
 * removes both listeners and drops the saved views. A second unbind throws because the target has
 * already been cleared.
 */
package com.ralvovel.xwallet.ui.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;

public class SettingCardActivity_ViewBinding implements Unbinder {
  private SettingCardActivity target;

  /**
   * Kept only so unbind can detach the button's click listener.
   */
  private View cardSettingView;

  /**
   * Kept for the same reason, for the tvModifyLimit label.
   */
  private View modifyLimitView;

  @UiThread
  public SettingCardActivity_ViewBinding(final SettingCardActivity target, View source) {
    this.target = target;

    View view;
    // Every view here is required, so a layout that lacks any of these ids makes binding fail with
    // the matching field description.
    target.rlCardNo = Utils.findRequiredViewAsType(source, R.id.rlCardNo, "field 'rlCardNo'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_cardSetting, "field 'btn_cardSetting' and method 'onClickView'");
    target.btn_cardSetting = Utils.castView(view, R.id.btn_cardSetting, "field 'btn_cardSetting'", Button.class);
    cardSettingView = view;
    // The debouncing listener passes the clicked view to onClickView, which tells the button apart
    // from the label by getId.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tvBTCLimitTitle = Utils.findRequiredViewAsType(source, R.id.tvBTCLimitTitle, "field 'tvBTCLimitTitle'", TextView.class);
    target.tv_accountMoney = Utils.findRequiredViewAsType(source, R.id.tv_accountMoney, "field 'tv_accountMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvModifyLimit, "field 'tvModifyLimit' and method 'onClickView'");
    target.tvModifyLimit = Utils.castView(view, R.id.tvModifyLimit, "field 'tvModifyLimit'", TextView.class);
    modifyLimitView = view;
    // This label sends its clicks to the same onClickView as the button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tv_setCardNo = Utils.findRequiredViewAsType(source, R.id.tv_setCardNo, "field 'tv_setCardNo'", TextView.class);
    target.rlSetCardEmail = Utils.findRequiredViewAsType(source, R.id.rlSetCardEmail, "field 'rlSetCardEmail'", RelativeLayout.class);
    target.tv_setCardEmail = Utils.findRequiredViewAsType(source, R.id.tv_setCardEmail, "field 'tv_setCardEmail'", TextView.class);
    target.tvLimit = Utils.findRequiredViewAsType(source, R.id.tvLimit, "field 'tvLimit'", TextView.class);
    // tvCardName is filled by initView with the FX or the other card name, depending on cardType.
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tvCardName, "field 'tvCardName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above and throw.
    this.target = null;

    target.rlCardNo = null;
    target.btn_cardSetting = null;
    target.tvBTCLimitTitle = null;
    target.tv_accountMoney = null;
    target.tvModifyLimit = null;
    target.tv_setCardNo = null;
    target.rlSetCardEmail = null;
    target.tv_setCardEmail = null;
    target.tvLimit = null;
    target.tvCardName = null;

    // Listeners are removed through the saved views because the matching activity fields were
    // already set to null above.
    cardSettingView.setOnClickListener(null);
    cardSettingView = null;
    modifyLimitView.setOnClickListener(null);
    modifyLimitView = null;
  }
}
