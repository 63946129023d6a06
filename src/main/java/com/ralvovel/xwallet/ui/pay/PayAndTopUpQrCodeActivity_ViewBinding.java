/*
 * Fills the activity's three view fields from the inflated view tree and clears them again on
 * unbind. Each lookup uses findRequiredViewAsType, which fails with a message naming the field if
 * the id is missing or the view has the wrong type. unbind may run only once; a second call throws
 * IllegalStateException.
 */
package com.ralvovel.xwallet.ui.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralvovel.xwallet.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PayAndTopUpQrCodeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null exactly while bound, so it also serves as the already-unbound flag.
   */
  private PayAndTopUpQrCodeActivity target;

  @UiThread
  public PayAndTopUpQrCodeActivity_ViewBinding(PayAndTopUpQrCodeActivity target, View source) {
    this.target = target;

    target.flQrCode = Utils.findRequiredViewAsType(source, R.id.flQrCode, "field 'flQrCode'", FrameLayout.class);
    target.tvCardId = Utils.findRequiredViewAsType(source, R.id.tvCardId, "field 'tvCardId'", TextView.class);
    target.tabLayoutPayOrTopup = Utils.findRequiredViewAsType(source, R.id.tabLayoutPayOrTopup, "field 'tabLayoutPayOrTopup'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayAndTopUpQrCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so even a repeated call arriving later sees the null
    // and throws.
    this.target = null;

    target.flQrCode = null;
    target.tvCardId = null;
    target.tabLayoutPayOrTopup = null;
  }
}
