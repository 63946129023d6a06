/*
 * Binds the three TextViews of CannotBeUsedActivity to its fields by id and clears them in unbind.
 * No view here gets a listener, so unbind only nulls fields.
 */
package com.ralvovel.xwallet.ui.my.bind;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;

public class CannotBeUsedActivity_ViewBinding implements Unbinder {
  private CannotBeUsedActivity target;

  @UiThread
  public CannotBeUsedActivity_ViewBinding(CannotBeUsedActivity target, View source) {
    this.target = target;

    target.tvTitleNable = Utils.findRequiredViewAsType(source, R.id.tv_title_nable, "field 'tvTitleNable'", TextView.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CannotBeUsedActivity target = this.target;
    // A second unbind throws, because the first call nulls target on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleNable = null;
    target.tvExplain = null;
    target.tvEmail = null;
  }
}
