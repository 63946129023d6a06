/*
 * Connects the list activity's layout views to its package-private fields by resource id, and
 * clears those fields again on unbind.
 */
package com.ralvovel.xwallet.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.view.SideBar;

public class EstadisListActivity_ViewBinding implements Unbinder {
  private EstadisListActivity target;

  @UiThread
  public EstadisListActivity_ViewBinding(EstadisListActivity target, View source) {
    this.target = target;

    target.rvNewsNation = Utils.findRequiredViewAsType(source, R.id.rv_newsNation, "field 'rvNewsNation'", RecyclerView.class);
    target.tv_diglogLetters = Utils.findRequiredViewAsType(source, R.id.tv_diglogLetters, "field 'tv_diglogLetters'", TextView.class);
    target.sidrbar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'sidrbar'", SideBar.class);
    target.mLetterText = Utils.findRequiredViewAsType(source, R.id.mLetterText, "field 'mLetterText'", TextView.class);
    target.vTopLien = Utils.findRequiredView(source, R.id.vTopLien, "field 'vTopLien'");
  }

  @Override
  @CallSuper
  public void unbind() {
    EstadisListActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNewsNation = null;
    target.tv_diglogLetters = null;
    target.sidrbar = null;
    target.mLetterText = null;
    target.vTopLien = null;
  }
}
