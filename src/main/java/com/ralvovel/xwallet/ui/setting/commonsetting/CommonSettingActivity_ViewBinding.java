/*
 * Binds the settings activity's views by id and routes taps on the three rows to its
 * onViewClicked. The constructor fills the activity's fields and keeps each clickable root so
 * unbind can detach the listeners later.
 */
package com.ralvovel.xwallet.ui.setting.commonsetting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvovel.xwallet.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CommonSettingActivity_ViewBinding implements Unbinder {
  private CommonSettingActivity target;

  private View languageView;

  private View currencyView;

  private View typefaceView;

  @UiThread
  public CommonSettingActivity_ViewBinding(final CommonSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing from the layout, so
    // a renamed or removed row shows up at bind time.
    view = Utils.findRequiredView(source, R.id.rl_common_language, "field 'rlCommonLanguage' and method 'onViewClicked'");
    target.rlCommonLanguage = Utils.castView(view, R.id.rl_common_language, "field 'rlCommonLanguage'", RelativeLayout.class);
    languageView = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap does
    // not start the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_common_currency, "field 'rlCommonCurrency' and method 'onViewClicked'");
    target.rlCommonCurrency = Utils.castView(view, R.id.rl_common_currency, "field 'rlCommonCurrency'", RelativeLayout.class);
    currencyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_common_typeface, "field 'rlCommonTypeface' and method 'onViewClicked'");
    target.rlCommonTypeface = Utils.castView(view, R.id.rl_common_typeface, "field 'rlCommonTypeface'", RelativeLayout.class);
    typefaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The two labels are only read and written, so they are bound without click handling.
    target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'tvLanguage'", TextView.class);
    target.tvCurrency = Utils.findRequiredViewAsType(source, R.id.tv_currency, "field 'tvCurrency'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonSettingActivity target = this.target;
    // A second call to unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlCommonLanguage = null;
    target.rlCommonCurrency = null;
    target.rlCommonTypeface = null;
    target.tvLanguage = null;
    target.tvCurrency = null;

    // Listeners are removed before the stored views are released, so the views no longer reference
    // the activity.
    languageView.setOnClickListener(null);
    languageView = null;
    currencyView.setOnClickListener(null);
    currencyView = null;
    typefaceView.setOnClickListener(null);
    typefaceView = null;
  }
}
