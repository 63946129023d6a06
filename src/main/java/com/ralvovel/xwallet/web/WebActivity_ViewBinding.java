/*
 * Binds WebActivity's view fields to the views of its layout and routes option clicks to
 * onViewClicked, then releases them on unbind. The constructor looks up each id in source, by
 * default the window's decor view, and assigns the result directly to the activity's fields, so
 * those fields cannot be private. unbind reverses every assignment.
 */
package com.ralvovel.xwallet.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.widget.CloseSwipeRefreshLayout;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  private View rlLayoutOptionView;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws IllegalStateException when the id is missing from source or
    // the view has the wrong type, so a layout lacking any of these ids fails at bind time.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", RalvovelWebView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.option = Utils.findRequiredViewAsType(source, R.id.option, "field 'option'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.rlLayoutWebToolbar = Utils.findRequiredViewAsType(source, R.id.rlLayoutWebToolbar, "field 'rlLayoutWebToolbar'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", CloseSwipeRefreshLayout.class);
    target.vLien = Utils.findRequiredView(source, R.id.vLien, "field 'vLien'");
    view = Utils.findRequiredView(source, R.id.rlLayoutOption, "field 'rlLayoutOption' and method 'onViewClicked'");
    target.rlLayoutOption = Utils.castView(view, R.id.rlLayoutOption, "field 'rlLayoutOption'", RelativeLayout.class);
    // The option view is also kept here so unbind can detach its listener after the activity's
    // field is cleared.
    rlLayoutOptionView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.llLayoutWebView = Utils.findRequiredViewAsType(source, R.id.llLayoutWebView, "field 'llLayoutWebView'", LinearLayout.class);
    target.viewNetworkError = Utils.findRequiredView(source, R.id.viewNetworkError, "field 'viewNetworkError'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WebActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.title = null;
    target.option = null;
    target.toolbar = null;
    target.root = null;
    target.rlLayoutWebToolbar = null;
    target.refreshLayout = null;
    target.vLien = null;
    target.rlLayoutOption = null;
    target.progressBar = null;
    target.llLayoutWebView = null;
    target.viewNetworkError = null;

    rlLayoutOptionView.setOnClickListener(null);
    rlLayoutOptionView = null;
  }
}
