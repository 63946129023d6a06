/*
 * Finds the address list, refresh layout and loading layout in source and stores them in the
 * activity's fields; each lookup fails if the view is missing or has the wrong type. unbind nulls
 * those fields and rejects a second call.
 */
package com.ralvovel.xwallet.ui.samsung;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ralvovel.xwallet.R;

public class SelectAddressActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  private SelectAddressActivity target;

  @UiThread
  public SelectAddressActivity_ViewBinding(SelectAddressActivity target, View source) {
    this.target = target;

    target.rvAdderss = Utils.findRequiredViewAsType(source, R.id.rvAdderss, "field 'rvAdderss'", RecyclerView.class);
    target.swfLayoutRefresh = Utils.findRequiredViewAsType(source, R.id.swfLayoutRefresh, "field 'swfLayoutRefresh'", SwipeRefreshLayout.class);
    target.rlLoadingLayout = Utils.findRequiredViewAsType(source, R.id.rlLoadingLayout, "field 'rlLoadingLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAddressActivity target = this.target;
    // Calling unbind twice throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAdderss = null;
    target.swfLayoutRefresh = null;
    target.rlLoadingLayout = null;
  }
}
