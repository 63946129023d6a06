/*
 * Binds BinanceCardInfoActivity's ten view fields from a source view and routes clicks on the
 * settings icon, the QR icon and the scan button to one onViewClicked(View). Each clickable view
 * is looked up once, cast for its field and kept in a private field so unbind can detach its
 * listener. The constructor sets everything up, and unbind must run at most once to null the
 * fields and remove all three listeners.
 */
package com.ralvovel.xwallet.ui.binance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.view.AutoScaleWidthImageView;

public class BinanceCardInfoActivity_ViewBinding implements Unbinder {
  private BinanceCardInfoActivity target;

  /**
   * These references exist only so unbind can clear the listeners; the activity's fields are
   * nulled separately.
   */
  private View settingView;

  private View qrView;

  private View scanView;

  @UiThread
  public BinanceCardInfoActivity_ViewBinding(final BinanceCardInfoActivity target, View source) {
    this.target = target;

    View view;
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", AutoScaleWidthImageView.class);
    target.ivCardBg = Utils.findRequiredViewAsType(source, R.id.iv_card_bg, "field 'ivCardBg'", AutoScaleWidthImageView.class);
    target.tvAmout = Utils.findRequiredViewAsType(source, R.id.tv_amout, "field 'tvAmout'", TextView.class);
    target.layoutAmout = Utils.findRequiredViewAsType(source, R.id.layout_amout, "field 'layoutAmout'", LinearLayout.class);
    // The lookup message names both the field and the method, so a missing view reports what
    // depended on it.
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onViewClicked'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    settingView = view;
    // The clicked view p0 is passed through so onViewClicked can branch on its id; the debouncing
    // listener drops repeat taps until it re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutSetting = Utils.findRequiredViewAsType(source, R.id.layout_setting, "field 'layoutSetting'", LinearLayout.class);
    target.rvCoinList = Utils.findRequiredViewAsType(source, R.id.rv_coin_list, "field 'rvCoinList'", RecyclerView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_qr_code, "field 'ivQrCode' and method 'onViewClicked'");
    target.ivQrCode = Utils.castView(view, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    qrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_scan, "field 'btnScan' and method 'onViewClicked'");
    target.btnScan = Utils.castView(view, R.id.btn_scan, "field 'btnScan'", Button.class);
    scanView = view;
    // The scan button has its own debounced listener, so a quick double tap starts
    // checkPasswordThenScan once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    BinanceCardInfoActivity target = this.target;
    // target is nulled before the fields are cleared, so a repeated call fails fast on this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.ivCardBg = null;
    target.tvAmout = null;
    target.layoutAmout = null;
    target.ivSetting = null;
    target.layoutSetting = null;
    target.rvCoinList = null;
    target.tvAddress = null;
    target.ivQrCode = null;
    target.btnScan = null;

    // Detaching the listeners drops the last references from the views back to the activity
    // through the captured target.
    settingView.setOnClickListener(null);
    settingView = null;
    qrView.setOnClickListener(null);
    qrView = null;
    scanView.setOnClickListener(null);
    scanView = null;
  }
}
