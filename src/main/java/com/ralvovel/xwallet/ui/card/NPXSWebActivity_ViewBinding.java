/*
 * Binds NPXSWebActivity's toolbar, menu icon, WebView and progress bar by id from the given root
 * view, and routes debounced clicks on the menu icon to onClickView. unbind nulls those fields and
 * detaches the click listener, and it can only run once per binding.
 */
package com.ralvovel.xwallet.ui.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;

public class NPXSWebActivity_ViewBinding implements Unbinder {
  private NPXSWebActivity target;

  private View ivMenuView;

  @UiThread
  public NPXSWebActivity_ViewBinding(final NPXSWebActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    // A required view that is missing from the layout makes binding fail with this description.
    view = Utils.findRequiredView(source, R.id.ivMenuNPXS, "field 'ivMenuNPXS' and method 'onClickView'");
    target.ivMenuNPXS = Utils.castView(view, R.id.ivMenuNPXS, "field 'ivMenuNPXS'", ImageView.class);
    // The view is kept here so unbind can remove its click listener after the activity field is
    // cleared.
    ivMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.mProgressView, "field 'mProgressView'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NPXSWebActivity target = this.target;
    // A second call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.ivMenuNPXS = null;
    target.webView = null;
    target.mProgressView = null;

    ivMenuView.setOnClickListener(null);
    ivMenuView = null;
  }
}
