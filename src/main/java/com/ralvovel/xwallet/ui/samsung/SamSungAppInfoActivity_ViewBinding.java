/*
 * Looks up the activity's icon, name, description and list views by id and stores them in its
 * fields. It fails at once if any view is missing or of another type. unbind clears those fields
 * and throws if it is called a second time.
 */
package com.ralvovel.xwallet.ui.samsung;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;

public class SamSungAppInfoActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeat call is detected.
   */
  private SamSungAppInfoActivity target;

  @UiThread
  public SamSungAppInfoActivity_ViewBinding(SamSungAppInfoActivity target, View source) {
    this.target = target;

    // The string names the field for the error raised when the view is absent or has another type.
    target.ivAppIcon = Utils.findRequiredViewAsType(source, R.id.iv_app_icon, "field 'ivAppIcon'", ImageView.class);
    target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tvAppName'", TextView.class);
    target.tvAppDescription = Utils.findRequiredViewAsType(source, R.id.tv_app_description, "field 'tvAppDescription'", TextView.class);
    target.rvAppList = Utils.findRequiredViewAsType(source, R.id.rv_app_list, "field 'rvAppList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SamSungAppInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAppIcon = null;
    target.tvAppName = null;
    target.tvAppDescription = null;
    target.rvAppList = null;
  }
}
