/*
 * Connects DeveloperCardSelectTypeActivity's two clickable rows and four text views to the views
 * with matching ids under a root view, which defaults to the window's decor view. Each lookup
 * throws if the id is missing or the view has another type, so the layout must contain all six.
 * unbind nulls the same six fields and then refuses any later call.
 */
package com.ralvovel.xwallet.ui.developer.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;

public class DeveloperCardSelectTypeActivity_ViewBinding implements Unbinder {
  private DeveloperCardSelectTypeActivity target;

  @UiThread
  public DeveloperCardSelectTypeActivity_ViewBinding(DeveloperCardSelectTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeveloperCardSelectTypeActivity_ViewBinding(DeveloperCardSelectTypeActivity target,
      View source) {
    this.target = target;

    target.rl_virtualFlag = Utils.findRequiredViewAsType(source, R.id.rl_virtualFlag, "field 'rl_virtualFlag'", RelativeLayout.class);
    target.rl_physicalFlag = Utils.findRequiredViewAsType(source, R.id.rl_physicalFlag, "field 'rl_physicalFlag'", RelativeLayout.class);
    target.tv_virtualFlag = Utils.findRequiredViewAsType(source, R.id.tv_virtualFlag, "field 'tv_virtualFlag'", TextView.class);
    target.tv_physicalFlag = Utils.findRequiredViewAsType(source, R.id.tv_physicalFlag, "field 'tv_physicalFlag'", TextView.class);
    target.tv_virtualFlag_details = Utils.findRequiredViewAsType(source, R.id.tv_virtualFlag_details, "field 'tv_virtualFlag_details'", TextView.class);
    target.tv_physicalFlag_details = Utils.findRequiredViewAsType(source, R.id.tv_physicalFlag_details, "field 'tv_physicalFlag_details'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeveloperCardSelectTypeActivity target = this.target;
    // target is cleared before the fields are nulled, so a repeated unbind throws
    // IllegalStateException instead of running a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_virtualFlag = null;
    target.rl_physicalFlag = null;
    target.tv_virtualFlag = null;
    target.tv_physicalFlag = null;
    target.tv_virtualFlag_details = null;
    target.tv_physicalFlag_details = null;
  }
}
