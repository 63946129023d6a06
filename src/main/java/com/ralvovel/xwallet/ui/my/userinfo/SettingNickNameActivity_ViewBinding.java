/*
 * Wires SettingNickNameActivity to its layout. It finds the nickname field, the duplicate label
 * and the confirm button by id and stores them in the activity's fields. It routes confirm clicks
 * through a debouncing listener to onViewClicked. unbind clears those fields and the listener, and
 * it throws if called a second time.
 */
package com.ralvovel.xwallet.ui.my.userinfo;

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

public class SettingNickNameActivity_ViewBinding implements Unbinder {
  private SettingNickNameActivity target;

  /**
   * Kept so unbind can detach the click listener after the activity's field is cleared.
   */
  private View confirmView;

  @UiThread
  public SettingNickNameActivity_ViewBinding(final SettingNickNameActivity target, View source) {
    this.target = target;

    View view;
    target.edNickname = Utils.findRequiredViewAsType(source, R.id.ed_nickname, "field 'edNickname'", EditText.class);
    target.tvDuplicateNickname = Utils.findRequiredViewAsType(source, R.id.tv_duplicate_nickname, "field 'tvDuplicateNickname'", TextView.class);
    // A required lookup throws with this description if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    confirmView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not start two
    // verifications.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingNickNameActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edNickname = null;
    target.tvDuplicateNickname = null;
    target.btnConfirm = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
