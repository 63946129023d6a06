/*
 * Finds ExtraFragment's web view, refresh layout, offline view and divider line by id in the root
 * view, and nulls them on unbind.
 */
package com.ralvovel.xwallet.ui.bonus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.web.RalvovelWebView;
import com.ralvovel.xwallet.widget.CloseSwipeRefreshLayout;

public class ExtraFragment_ViewBinding implements Unbinder {
  private ExtraFragment target;

  @UiThread
  public ExtraFragment_ViewBinding(ExtraFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", RalvovelWebView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", CloseSwipeRefreshLayout.class);
    target.viewNetworkError = Utils.findRequiredView(source, R.id.view_networkError, "field 'viewNetworkError'");
    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExtraFragment target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.refreshLayout = null;
    target.viewNetworkError = null;
    target.tvLine = null;
  }
}
