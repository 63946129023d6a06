/*
 * Assigns WebTestActivity1's webView and llLoadingLayout from the views with matching ids under
 * source, and throws with the field name if either is missing or of the wrong type. unbind nulls
 * both fields and works only once.
 */
package com.ralvovel.xwallet.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.ralvovel.xwallet.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WebTestActivity1_ViewBinding implements Unbinder {
  private WebTestActivity1 target;

  @UiThread
  public WebTestActivity1_ViewBinding(WebTestActivity1 target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.llLoadingLayout = Utils.findRequiredViewAsType(source, R.id.ll_loading_layout, "field 'llLoadingLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebTestActivity1 target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.llLoadingLayout = null;
  }
}
