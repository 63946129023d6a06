/*
 * Binds KycWebActivity's single root container from the layout and clears it on unbind, which
 * throws if called a second time.
 */
package com.ralvovel.xwallet.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsafen.android.sdk.capture.base.R;

public class KycWebActivity_ViewBinding implements Unbinder {
  private KycWebActivity target;

  @UiThread
  public KycWebActivity_ViewBinding(KycWebActivity target, View source) {
    this.target = target;

    // Fails immediately if the layout lacks this id, since the web view setup builds on this
    // container.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KycWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
  }
}
