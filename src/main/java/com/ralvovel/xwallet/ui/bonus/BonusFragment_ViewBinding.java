/*
 * Links BonusFragment's four view fields to the views with matching ids in the source view, and
 * unbind sets them back to null. findRequiredView and findRequiredViewAsType throw if an id is
 * missing or has the wrong view type, so the layout must contain all four.
 */
package com.ralvovel.xwallet.ui.bonus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.view.ScrollWebView;

public class BonusFragment_ViewBinding implements Unbinder {
  private BonusFragment target;

  @UiThread
  public BonusFragment_ViewBinding(BonusFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", ScrollWebView.class);
    target.llLoadingLayout = Utils.findRequiredViewAsType(source, R.id.llLoadingLayout, "field 'llLoadingLayout'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.viewNetworkError = Utils.findRequiredView(source, R.id.viewNetworkError, "field 'viewNetworkError'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BonusFragment target = this.target;
    // target is cleared after the first unbind, so a second call throws instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.llLoadingLayout = null;
    target.swipeRefreshLayout = null;
    target.viewNetworkError = null;
  }
}
