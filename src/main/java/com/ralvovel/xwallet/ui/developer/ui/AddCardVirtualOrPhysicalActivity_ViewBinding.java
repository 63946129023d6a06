/*
 * Attaches the views of AddCardVirtualOrPhysicalActivity to its bound fields by looking up each id
 * in a source view, and clears them again on unbind. The single-argument constructor uses the
 * activity window's decor view as the source. After unbind, the held target is null, so a second
 * unbind throws.
 */
package com.ralvovel.xwallet.ui.developer.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.view.AutoScaleWidthImageView;

public class AddCardVirtualOrPhysicalActivity_ViewBinding implements Unbinder {
  private AddCardVirtualOrPhysicalActivity target;

  @UiThread
  public AddCardVirtualOrPhysicalActivity_ViewBinding(AddCardVirtualOrPhysicalActivity target) {
    // Uses the decor view so ids are found anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCardVirtualOrPhysicalActivity_ViewBinding(AddCardVirtualOrPhysicalActivity target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or has a different
    // view type, so the layout must contain all seven ids.
    target.ivCard = Utils.findRequiredViewAsType(source, R.id.iv_card, "field 'ivCard'", AutoScaleWidthImageView.class);
    target.llPhysical = Utils.findRequiredView(source, R.id.ll_physical, "field 'llPhysical'");
    target.tvPhysicalDes = Utils.findRequiredViewAsType(source, R.id.tv_physical_des, "field 'tvPhysicalDes'", TextView.class);
    target.btnPhysical = Utils.findRequiredViewAsType(source, R.id.btn_physical, "field 'btnPhysical'", Button.class);
    target.llVirtual = Utils.findRequiredView(source, R.id.ll_virtual, "field 'llVirtual'");
    target.tvVirtualDes = Utils.findRequiredViewAsType(source, R.id.tv_virtual_des, "field 'tvVirtualDes'", TextView.class);
    target.btnVirtual = Utils.findRequiredViewAsType(source, R.id.btn_virtual, "field 'btnVirtual'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCardVirtualOrPhysicalActivity target = this.target;
    // Guards against a second unbind: the first call clears target, and a repeat call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from keeping references to its views after unbind.
    target.ivCard = null;
    target.llPhysical = null;
    target.tvPhysicalDes = null;
    target.btnPhysical = null;
    target.llVirtual = null;
    target.tvVirtualDes = null;
    target.btnVirtual = null;
  }
}
