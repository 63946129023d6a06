/*
 * Binds the skin screen's refresh layout, list and logo image to the activity's fields by id,
 * failing with the quoted field name if a view is missing or has another type. unbind nulls those
 * fields and rejects a second call. The error view is not bound here because the activity inflates
 * it itself.
 */
package com.ralvovel.xwallet.ui.newhome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ralvovel.xwallet.R;

public class ActivitySettingConver_ViewBinding implements Unbinder {
  private ActivitySettingConver target;

  @UiThread
  public ActivitySettingConver_ViewBinding(ActivitySettingConver target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitySettingConver target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerview = null;
    target.ivLogo = null;
  }
}
