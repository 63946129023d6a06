/*
 * Butter Knife binding for XpassFragment that looks up eleven views in a given root view and
 * stores them in the fragment's fields, then nulls those same fields on unbind. The constructor
 * needs the inflated layout: each required lookup throws if its id is absent or its view is of
 * another type. A binding can be unbound once; the target is dropped before the fields are
 * cleared, so a second call fails at once.
 */
package com.ralvovel.xwallet.ui.newhome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.ui.newhome.view.FullScreenLoadView;
import com.ralvovel.xwallet.view.BannerLayoutView;
import com.shadow.widget.CardView;

public class XpassFragment_ViewBinding implements Unbinder {
  private XpassFragment target;

  @UiThread
  public XpassFragment_ViewBinding(XpassFragment target, View source) {
    this.target = target;

    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", RelativeLayout.class);
    target.rv_xpass = Utils.findRequiredViewAsType(source, R.id.rv_xpass, "field 'rv_xpass'", RecyclerView.class);
    target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", SwipeRefreshLayout.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", FullScreenLoadView.class);
    // vBarHand is bound as a plain View, so no type check is made on it.
    target.vBarHand = Utils.findRequiredView(source, R.id.vBarHand, "field 'vBarHand'");
    target.rvAccount = Utils.findRequiredViewAsType(source, R.id.rv_account, "field 'rvAccount'", RecyclerView.class);
    target.nsvScrollview = Utils.findRequiredViewAsType(source, R.id.nsv_scrollview, "field 'nsvScrollview'", NestedScrollView.class);
    target.llLayoutList = Utils.findRequiredViewAsType(source, R.id.ll_account_list, "field 'llLayoutList'", LinearLayout.class);
    target.cbLowBalance = Utils.findRequiredViewAsType(source, R.id.cb_low_balance, "field 'cbLowBalance'", AppCompatCheckBox.class);
    target.layoutBannerView = Utils.findRequiredViewAsType(source, R.id.banner_layout_view, "field 'layoutBannerView'", BannerLayoutView.class);
    target.cvBanner = Utils.findRequiredViewAsType(source, R.id.cv_banner, "field 'cvBanner'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XpassFragment target = this.target;
    // A repeated unbind fails here instead of nulling fields of a fragment that may already be
    // rebound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first marks this binding as spent before any field is touched.
    this.target = null;

    target.layoutTop = null;
    target.rv_xpass = null;
    target.layoutRefresh = null;
    target.loadView = null;
    target.vBarHand = null;
    target.rvAccount = null;
    target.nsvScrollview = null;
    target.llLayoutList = null;
    target.cbLowBalance = null;
    target.layoutBannerView = null;
    target.cvBanner = null;
  }
}
