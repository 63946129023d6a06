/*
 * Puts the password dialog's views into the fragment's fields and sends taps on four of them to
 * the fragment's onViewClicked. The constructor needs the inflated layout as source, since each
 * findRequiredViewAsType throws when its id is missing. unbind reverses all of this and works only
 * once.
 */
package com.ralvovel.xwallet.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;

/**
 * Finds the password dialog's views by id and routes the eye, Next, close and reset-wallet taps
 * to onViewClicked.
 */
public class BinancePasswordDialogFragment_ViewBinding implements Unbinder {
  private BinancePasswordDialogFragment target;

  /**
   * The four tappable views, kept so unbind can detach the same listeners it attached.
   */
  private View[] clickViews;

  @UiThread
  public BinancePasswordDialogFragment_ViewBinding(final BinancePasswordDialogFragment target, View source) {
    this.target = target;

    target.edPassword = Utils.findRequiredViewAsType(source, R.id.edPassword, "field 'edPassword'", EditText.class);
    target.ivEye = Utils.findRequiredViewAsType(source, R.id.ivEye, "field 'ivEye'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rlEyeOffOn = Utils.findRequiredViewAsType(source, R.id.rlEyeOffOn, "field 'rlEyeOffOn' and method 'onViewClicked'", RelativeLayout.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext' and method 'onViewClicked'", Button.class);
    target.rlLayoutClose = Utils.findRequiredViewAsType(source, R.id.rlLayoutClose, "field 'rlLayoutClose' and method 'onViewClicked'", RelativeLayout.class);
    target.tvResetWallet = Utils.findRequiredViewAsType(source, R.id.tvResetWallet, "field 'tvResetWallet' and method 'onViewClicked'", TextView.class);
    clickViews = new View[]{target.rlEyeOffOn, target.btnNext, target.rlLayoutClose, target.tvResetWallet};
    for (View view : clickViews) {
      // DebouncingOnClickListener ignores further clicks until the main thread re-enables it after
      // the current one. So a fast double tap on Next gives one onViewClicked call.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }
  }

  @CallSuper
  @Override
  public void unbind() {
    BinancePasswordDialogFragment target = this.target;
    // A null target means unbind has already run, so a second call throws instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Listeners are removed before the fields are nulled. Each anonymous listener holds the final
    // target, so leaving it on a view would keep the fragment reachable.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
    target.edPassword = null;
    target.ivEye = null;
    target.tvTitle = null;
    target.rlEyeOffOn = null;
    target.btnNext = null;
    target.rlLayoutClose = null;
    target.tvResetWallet = null;
  }
}
