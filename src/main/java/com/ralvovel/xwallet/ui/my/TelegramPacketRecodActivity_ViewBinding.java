/*
 * Connects the layout's views to TelegramPacketRecodActivity's fields and sends clicks on the
 * packet-details text to onViewClicked. Every field that initData, loadOrderDetail and
 * onScrollChanged2 read is assigned here, so those methods depend on this constructor having run.
 * unbind sets the fields back to null and may run only once.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.view.TranslucentScrollView;

import org.telegram.messenger.R;

public class TelegramPacketRecodActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null to detect a repeated call.
   */
  private TelegramPacketRecodActivity target;

  /**
   * Kept apart from target.tvPacketDetails because unbind nulls that field before it removes the
   * click listener.
   */
  private View packetDetailsView;

  @UiThread
  public TelegramPacketRecodActivity_ViewBinding(final TelegramPacketRecodActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when source has no view with the id.
    // findRequiredViewAsType also throws when the view is of another class, and the quoted text
    // names the field in that error.
    target.layoutLoading = Utils.findRequiredView(source, R.id.layout_loading, "field 'layoutLoading'");
    target.layoutNetworkErr = Utils.findRequiredView(source, R.id.layout_network_err, "field 'layoutNetworkErr'");
    // The progressBar and toolbar ids come from other R classes; the lookup only needs a view with
    // that id inside source.
    target.progressBar = Utils.findRequiredViewAsType(source, com.ralrator.mewconnect.R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvHintText = Utils.findRequiredViewAsType(source, R.id.tv_hint_text, "field 'tvHintText'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvTypeNameTitle = Utils.findRequiredViewAsType(source, R.id.type_name_title, "field 'tvTypeNameTitle'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    // The details text is both a field and a click target, so the view is looked up once, cast for
    // the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_packet_details, "field 'tvPacketDetails' and method 'onViewClicked'");
    target.tvPacketDetails = Utils.castView(view, R.id.tv_packet_details, "field 'tvPacketDetails'", TextView.class);
    packetDetailsView = view;
    // Debouncing drops a click that arrives before the previous click has been released on the
    // main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TextView.class);
    target.transactionId = Utils.findRequiredViewAsType(source, R.id.transactionId, "field 'transactionId'", TextView.class);
    target.svConsunme = Utils.findRequiredViewAsType(source, R.id.sv_consunme, "field 'svConsunme'", TranslucentScrollView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, com.ixsafen.android.sdk.capture.base.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rlConsumeToolbar = Utils.findRequiredViewAsType(source, R.id.rl_consume_toolbar, "field 'rlConsumeToolbar'", RelativeLayout.class);
    target.tvCardTitle = Utils.findRequiredViewAsType(source, R.id.tv_card_title, "field 'tvCardTitle'", TextView.class);
    target.tvCardId = Utils.findRequiredViewAsType(source, R.id.tv_card_id, "field 'tvCardId'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TelegramPacketRecodActivity target = this.target;
    // A repeated call fails here, before any field is changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutLoading = null;
    target.layoutNetworkErr = null;
    target.progressBar = null;
    target.tvHintText = null;
    target.tvMoney = null;
    target.tvNumber = null;
    target.tvStatus = null;
    target.tvTypeNameTitle = null;
    target.tvType = null;
    target.tvPacketDetails = null;
    target.tvTimer = null;
    target.transactionId = null;
    target.svConsunme = null;
    target.tvTitle = null;
    target.tvMenu = null;
    target.toolbar = null;
    target.rlConsumeToolbar = null;
    target.tvCardTitle = null;
    target.tvCardId = null;

    // Removing the listener releases the anonymous class, which holds the activity.
    packetDetailsView.setOnClickListener(null);
    packetDetailsView = null;
  }
}
