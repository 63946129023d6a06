/*
 * Looks up the views of the order detail layout by id and assigns them to the package-private
 * fields of a UserConsumeInfoRecodActivity. No listeners are attached here. unbind nulls the same
 * fields and throws if the bindings were already cleared. The constructor has to run before the
 * activity's initData uses those fields.
 */
package com.ralvovel.xwallet.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrator.mewconnect.R;
import com.ralvovel.xwallet.view.TranslucentScrollView;

public class UserConsumeInfoRecodActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value means the bindings are already
   * gone.
   */
  private UserConsumeInfoRecodActivity target;

  /**
   * Every lookup is required, so a layout missing any of these ids fails here with an exception
   * that names the field, rather than failing later with a null reference.
   */
  @UiThread
  public UserConsumeInfoRecodActivity_ViewBinding(UserConsumeInfoRecodActivity target,
      View source) {
    this.target = target;

    // Ids resolve through the imported R class of the package com.ralrator.mewconnect, so the
    // inflated layout must use ids from that class.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvHintText = Utils.findRequiredViewAsType(source, R.id.tv_hint_text, "field 'tvHintText'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvPayment = Utils.findRequiredViewAsType(source, R.id.tv_payment, "field 'tvPayment'", TextView.class);
    target.tvMerchantOrder = Utils.findRequiredViewAsType(source, R.id.tv_merchant_order, "field 'tvMerchantOrder'", TextView.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvGoodsAmount = Utils.findRequiredViewAsType(source, R.id.tv_goods_amount, "field 'tvGoodsAmount'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'tvRemarks'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.svConsunme = Utils.findRequiredViewAsType(source, R.id.sv_consunme, "field 'svConsunme'", TranslucentScrollView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    // The toolbar id is taken from a different R class than the other views, so the layout's
    // toolbar must carry that id.
    target.toolbar = Utils.findRequiredViewAsType(source, com.ixsafen.android.sdk.capture.base.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rlConsumeToolbar = Utils.findRequiredViewAsType(source, R.id.rl_consume_toolbar, "field 'rlConsumeToolbar'", RelativeLayout.class);
    // The loading view, the error view and the coupon divider are bound as plain View with no
    // cast, which matches their field type. The activity only toggles their visibility.
    target.layoutLoading = Utils.findRequiredView(source, R.id.layout_loading, "field 'layoutLoading'");
    target.layoutNetworkErr = Utils.findRequiredView(source, R.id.layout_network_err, "field 'layoutNetworkErr'");
    target.tvStoreNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_store_name_title, "field 'tvStoreNameTitle'", TextView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
    target.tvFavourable = Utils.findRequiredViewAsType(source, R.id.tv_favourable, "field 'tvFavourable'", TextView.class);
    target.tvFavourableTitle = Utils.findRequiredViewAsType(source, R.id.tv_favourable_title, "field 'tvFavourableTitle'", TextView.class);
    target.vLineFavourable = Utils.findRequiredView(source, R.id.v_line_favourable, "field 'vLineFavourable'");
  }

  /**
   * Clears target before the fields, so a second call throws instead of running again.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserConsumeInfoRecodActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, in the same order, so the activity no longer refers
    // to the views.
    target.progressBar = null;
    target.tvHintText = null;
    target.tvMoney = null;
    target.tvNumber = null;
    target.tvStoreName = null;
    target.tvPayment = null;
    target.tvMerchantOrder = null;
    target.tvTimer = null;
    target.tvTotal = null;
    target.tvType = null;
    target.tvGoodsAmount = null;
    target.tvDescription = null;
    target.tvRemarks = null;
    target.tvStatus = null;
    target.svConsunme = null;
    target.tvTitle = null;
    target.tvMenu = null;
    target.toolbar = null;
    target.rlConsumeToolbar = null;
    target.layoutLoading = null;
    target.layoutNetworkErr = null;
    target.tvStoreNameTitle = null;
    target.tvRate = null;
    target.tvFavourable = null;
    target.tvFavourableTitle = null;
    target.vLineFavourable = null;
  }
}
