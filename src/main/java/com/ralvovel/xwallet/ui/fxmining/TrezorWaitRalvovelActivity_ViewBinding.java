/*
 * Binds the wait screen's views into a TrezorWaitRalvovelActivity and sends taps on the return
 * view to its onViewClicked handler. The constructor looks up each required view by id in the
 * source view and assigns it to the target's fields. unbind reverses this by nulling those fields
 * and detaching the click listener. Each binding can be unbound once, because unbind clears the
 * stored target and throws if it finds it already cleared.
 */
package com.ralvovel.xwallet.ui.fxmining;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ralvovel.xwallet.R;

public class TrezorWaitRalvovelActivity_ViewBinding implements Unbinder {

   private TrezorWaitRalvovelActivity target;

   private View clickedView;

   @UiThread
   public TrezorWaitRalvovelActivity_ViewBinding(TrezorWaitRalvovelActivity target, View source) {
      this.target = target;

      target.tvTitleSum = Utils.findRequiredViewAsType(source, R.id.tv_title_sum, "field 'tvTitleSum'", TextView.class);
      View view;

      // The same view is both the tvReturnPay field and the click source, so it is fetched once
      // and kept in clickedView for unbind to detach.
      view = Utils.findRequiredView(source, R.id.tv_return_pay, "field 'tvReturnPay' and method 'onViewClicked'");
      target.tvReturnPay = Utils.castView(view, R.id.tv_return_pay, "field 'tvReturnPay'", TextView.class);

      clickedView = view;

      // Butterknife's debouncing listener ignores a click that comes right after another, so a
      // rapid double tap calls onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {

         @Override
         public void doClick(View v) {
            target.onViewClicked();
         }
      });
      target.rvProgress = Utils.findRequiredViewAsType(source, R.id.rvProgress, "field 'rvProgress'", RecyclerView.class);
      target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
      target.viewNetworkError = Utils.findRequiredView(source, R.id.viewNetworkError, "field 'viewNetworkError'");
      target.nvScrollview = Utils.findRequiredViewAsType(source, R.id.nvScrollview, "field 'nvScrollview'", NestedScrollView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      TrezorWaitRalvovelActivity target = this.target;

      // A null target means unbind already ran, so a repeated call fails here with a clear
      // message.
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      }
      this.target = null;

      target.tvTitleSum = null;
      target.tvReturnPay = null;
      target.rvProgress = null;
      target.loading = null;
      target.viewNetworkError = null;
      target.nvScrollview = null;

      clickedView.setOnClickListener(null);
      clickedView = null;
   }
}
