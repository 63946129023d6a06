/*
 * A ButterKnife binding that looks up WebViewGooglePay's WebView in the layout when constructed
 * and clears it on unbind. Because unbind also clears target, a second call throws
 * IllegalStateException.
 */
package com.ralvovel.xwallet.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;

public class WebViewGooglePay_ViewBinding implements Unbinder {
  private WebViewGooglePay target;

  @UiThread
  public WebViewGooglePay_ViewBinding(WebViewGooglePay target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when wb_googlepay is missing or is not a WebView.
    target.wbGooglepay = Utils.findRequiredViewAsType(source, R.id.wb_googlepay, "field 'wbGooglepay'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewGooglePay target = this.target;
    // target being null means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wbGooglepay = null;
  }
}
