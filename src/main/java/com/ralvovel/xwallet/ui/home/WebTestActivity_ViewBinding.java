/*
 * Binds WebTestActivity's llWeb to the LinearLayout with id ll_web under source. That field must
 * be set before AgentWeb attaches to it. unbind nulls it once and throws if called again.
 */
package com.ralvovel.xwallet.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import com.ralvovel.xwallet.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WebTestActivity_ViewBinding implements Unbinder {
  private WebTestActivity target;

  @UiThread
  public WebTestActivity_ViewBinding(WebTestActivity target, View source) {
    this.target = target;

    // A missing id or a view that is not a LinearLayout throws, and the message names llWeb.
    target.llWeb = Utils.findRequiredViewAsType(source, R.id.ll_web, "field 'llWeb'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebTestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llWeb = null;
  }
}
