/*
 * Binds the ixsafen_web LinearLayout into the activity's ixsafenWeb field and clears that field on
 * unbind.
 */
package com.ralvovel.xwallet.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import com.ralrator.mewconnect.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class IxsafenKycWebActivity_ViewBinding implements Unbinder {
  private IxsafenKycWebActivity target;

  @UiThread
  public IxsafenKycWebActivity_ViewBinding(IxsafenKycWebActivity target, View source) {
    this.target = target;

    // Fails with an exception if the layout has no ixsafen_web view or it is not a LinearLayout.
    target.ixsafenWeb = Utils.findRequiredViewAsType(source, R.id.ixsafen_web, "field 'ixsafenWeb'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IxsafenKycWebActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ixsafenWeb = null;
  }
}
