/*
 * Butter Knife binding that looks up the icon, name, description and list views by id and assigns
 * them to MEWAppInfoActivity. Construction fails if any view is missing or has another type.
 * unbind clears all four fields after nulling target, so a second unbind throws
 * IllegalStateException instead of touching an already cleared activity.
 */
package com.ralvovel.xwallet.ui.newhome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;

public class MEWAppInfoActivity_ViewBinding implements Unbinder {
  private MEWAppInfoActivity target;

  @UiThread
  public MEWAppInfoActivity_ViewBinding(MEWAppInfoActivity target, View source) {
    this.target = target;

    target.ivAppIcon = Utils.findRequiredViewAsType(source, R.id.iv_app_icon, "field 'ivAppIcon'", ImageView.class);
    target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tvAppName'", TextView.class);
    target.tvAppDescription = Utils.findRequiredViewAsType(source, R.id.tv_app_description, "field 'tvAppDescription'", TextView.class);
    target.rvAppList = Utils.findRequiredViewAsType(source, R.id.rv_app_list, "field 'rvAppList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MEWAppInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAppIcon = null;
    target.tvAppName = null;
    target.tvAppDescription = null;
    target.rvAppList = null;
  }
}
