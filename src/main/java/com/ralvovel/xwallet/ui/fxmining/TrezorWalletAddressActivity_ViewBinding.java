/*
 * Binds the wallet-address screen's views into TrezorWalletAddressActivity by id and routes
 * btnConfirm clicks to its onViewClicked, which copies the address. The constructor runs on the UI
 * thread and fills every view field the activity reads. unbind can be called once; it nulls those
 * same fields and removes the click listener. If any listed id is missing from the source layout,
 * the required lookup fails at bind time with the quoted field description, instead of leaving a
 * null field to fail later.
 */
package com.ralvovel.xwallet.ui.fxmining;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ralvovel.xwallet.R;

public class TrezorWalletAddressActivity_ViewBinding implements Unbinder {

   private TrezorWalletAddressActivity target;

   private View clickedView;

   @UiThread
   public TrezorWalletAddressActivity_ViewBinding(TrezorWalletAddressActivity target, View source) {
      this.target = target;

      target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'tvRemarks'", TextView.class);
      target.tvBalanceTitle = Utils.findRequiredViewAsType(source, R.id.tvBalanceTitle, "field 'tvBalanceTitle'", TextView.class);
      target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
      target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tvTimer, "field 'tvTimer'", TextView.class);
      target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
      View view;

      // btnConfirm is both a bound field and the click source, so it is looked up once, cast to
      // Button and remembered in clickedView for unbind.
      view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onViewClicked'");
      target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);

      clickedView = view;

      // Debouncing drops a click that follows another too quickly, so a double tap copies the
      // address and shows the toast only once.
      view.setOnClickListener(new DebouncingOnClickListener() {

         @Override
         public void doClick(View v) {
            target.onViewClicked();
         }
      });
      target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
      target.ivScanQc = Utils.findRequiredViewAsType(source, R.id.ivScanQc, "field 'ivScanQc'", ImageView.class);
      target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
      target.viewNetworkError = Utils.findRequiredView(source, R.id.viewNetworkError, "field 'viewNetworkError'");
      target.llLayoutWallet = Utils.findRequiredViewAsType(source, R.id.llLayoutWallet, "field 'llLayoutWallet'", LinearLayout.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      TrezorWalletAddressActivity target = this.target;

      // A null target marks bindings that were already cleared, so a repeated unbind fails here
      // with a clear message instead of on the nulled clickedView.
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      }
      this.target = null;

      target.tvRemarks = null;
      target.tvBalanceTitle = null;
      target.tvBalance = null;
      target.tvTimer = null;
      target.tvAddress = null;
      target.btnConfirm = null;
      target.tvState = null;
      target.ivScanQc = null;
      target.loading = null;
      target.viewNetworkError = null;
      target.llLayoutWallet = null;

      // Removing the listener drops the anonymous class's captured reference to the activity, so
      // the button no longer keeps it reachable.
      clickedView.setOnClickListener(null);
      clickedView = null;
   }
}
