/*
 * Connects ScanFragment to its layout: it sets barcodeScanner and routes taps on the gallery text
 * view to onViewClicked through a debouncing listener. unbind clears the field and the listener;
 * target is nulled first, so a second call throws IllegalStateException.
 */
package com.ralvovel.xwallet.ui.newhome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.ralvovel.xwallet.R;

public class ScanFragment_ViewBinding implements Unbinder {
  private ScanFragment target;

  private View optPhotoView;

  @UiThread
  public ScanFragment_ViewBinding(final ScanFragment target, View source) {
    this.target = target;

    View view;
    target.barcodeScanner = Utils.findRequiredViewAsType(source, R.id.barcodeScanner, "field 'barcodeScanner'", DecoratedBarcodeView.class);
    view = Utils.findRequiredView(source, R.id.tv_opt_photo, "method 'onViewClicked'");
    optPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barcodeScanner = null;

    optPhotoView.setOnClickListener(null);
    optPhotoView = null;
  }
}
