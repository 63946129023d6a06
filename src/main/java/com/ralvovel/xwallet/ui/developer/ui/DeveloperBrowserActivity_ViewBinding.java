/*
 * Fills DeveloperBrowserActivity's mLinearLayout, toolbar and tvTitle by looking up each id under
 * a root view, which defaults to the window's decor view. Each lookup throws if the view is
 * missing or has another type. unbind nulls the same three fields and may be called only once.
 */
package com.ralvovel.xwallet.ui.developer.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixsafen.android.sdk.capture.base.R;

public class DeveloperBrowserActivity_ViewBinding implements Unbinder {
  private DeveloperBrowserActivity target;

  @UiThread
  public DeveloperBrowserActivity_ViewBinding(DeveloperBrowserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeveloperBrowserActivity_ViewBinding(DeveloperBrowserActivity target, View source) {
    this.target = target;

    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.mLinearLayout, "field 'mLinearLayout'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeveloperBrowserActivity target = this.target;
    // target is cleared on the first unbind, so any second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearLayout = null;
    target.toolbar = null;
    target.tvTitle = null;
  }
}
