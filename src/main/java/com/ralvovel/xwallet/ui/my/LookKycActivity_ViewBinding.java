/*
 * Binds the close area and photo view of LookKycActivity from its layout, sends taps on the close
 * area to onViewClicked, and releases both in unbind. A missing or wrongly typed view makes the
 * constructor throw, and a second unbind call also throws.
 */
package com.ralvovel.xwallet.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.ralvovel.xwallet.R;

public class LookKycActivity_ViewBinding implements Unbinder {
  private LookKycActivity target;

  private View rlCloseView;

  @UiThread
  public LookKycActivity_ViewBinding(final LookKycActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rlClose, "field 'rlClose' and method 'onViewClicked'");
    target.rlClose = Utils.castView(view, R.id.rlClose, "field 'rlClose'", RelativeLayout.class);
    rlCloseView = view;
    // Debouncing drops a second tap that arrives before the first is handled, so finish is not
    // requested twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.photoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'photoView'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookKycActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlClose = null;
    target.photoView = null;

    // Removing the listener stops the close view from keeping the activity reachable after
    // unbinding.
    rlCloseView.setOnClickListener(null);
    rlCloseView = null;
  }
}
