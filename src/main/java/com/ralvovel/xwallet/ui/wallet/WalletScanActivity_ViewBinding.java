/*
 * Binds WalletScanActivity's scanner view, connection-info panel and gallery label into its
 * fields, and forwards gallery clicks to onViewClicked with the clicked view. Only the gallery
 * label gets a listener; the other two views are looked up and stored. unbind nulls all three
 * fields and removes that listener, and a second call throws because target is already cleared.
 */
package com.ralvovel.xwallet.ui.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.ralvovel.xwallet.R;

public class WalletScanActivity_ViewBinding implements Unbinder {
  private WalletScanActivity target;

  private View galleryView;

  @UiThread
  public WalletScanActivity_ViewBinding(final WalletScanActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the layout lacks the id or the view has another type, so the
    // layout must define all three views.
    target.barcodeScanner = Utils.findRequiredViewAsType(source, R.id.dbv_custom, "field 'barcodeScanner'", DecoratedBarcodeView.class);
    target.llWelletConnectInfo = Utils.findRequiredViewAsType(source, R.id.ll_walletconnect_info, "field 'llWelletConnectInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_gallery, "field 'tvGallery' and method 'onViewClicked'");
    target.tvGallery = Utils.castView(view, R.id.tv_gallery, "field 'tvGallery'", TextView.class);
    galleryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The view is passed on because onViewClicked switches on its id.
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barcodeScanner = null;
    target.llWelletConnectInfo = null;
    target.tvGallery = null;

    galleryView.setOnClickListener(null);
    galleryView = null;
  }
}
