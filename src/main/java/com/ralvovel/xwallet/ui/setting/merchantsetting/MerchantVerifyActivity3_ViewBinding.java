/*
 * Binds the views of MerchantVerifyActivity3's layout into the activity's fields. Clicks on the
 * logo image, the next button, the store position row and the store type row all go to its
 * onViewClicked(View). Every lookup is required, so binding fails if an id is missing or names a
 * view of another type. The four clickable views are held here so that unbind() can detach their
 * listeners. unbind() clears the activity's view fields and may run only once.
 */
package com.ralvovel.xwallet.ui.setting.merchantsetting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.view.ClearEditText;

public class MerchantVerifyActivity3_ViewBinding implements Unbinder {
  /**
   * Activity being filled in. unbind() sets this to null, which is how a second unbind() call is
   * detected.
   */
  private MerchantVerifyActivity3 target;

  /**
   * These four views are kept only so that unbind() can remove the click listeners set on them.
   */
  private View viewIvAddLogo;

  private View viewBtNext;

  private View viewRlStorePosition;

  private View viewRlStoreType;

  @UiThread
  public MerchantVerifyActivity3_ViewBinding(final MerchantVerifyActivity3 target, View source) {
    this.target = target;

    View view;
    // The description names the field and the click method, so a failed lookup reports which
    // binding broke. The view is then cast to ImageView, stored and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_add_logo, "field 'mIvAddLogo' and method 'onViewClicked'");
    target.mIvAddLogo = Utils.castView(view, R.id.iv_add_logo, "field 'mIvAddLogo'", ImageView.class);
    viewIvAddLogo = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables. A quick double
    // tap on the logo therefore starts the camera flow once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The three ClearEditText fields must be that exact view type in the layout, or the typed
    // lookup fails.
    target.mEtStoreName = Utils.findRequiredViewAsType(source, R.id.et_store_name, "field 'mEtStoreName'", ClearEditText.class);
    target.mTvBusinessType = Utils.findRequiredViewAsType(source, R.id.tv_business_type, "field 'mTvBusinessType'", TextView.class);
    target.mIvBusiness = Utils.findRequiredViewAsType(source, R.id.iv_business, "field 'mIvBusiness'", ImageView.class);
    target.mEtStoreNo = Utils.findRequiredViewAsType(source, R.id.et_store_no, "field 'mEtStoreNo'", ClearEditText.class);
    target.mEtStoreAddress = Utils.findRequiredViewAsType(source, R.id.et_store_address, "field 'mEtStoreAddress'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'mBtNext' and method 'onViewClicked'");
    target.mBtNext = Utils.castView(view, R.id.bt_next, "field 'mBtNext'", Button.class);
    viewBtNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvStorePosition = Utils.findRequiredViewAsType(source, R.id.iv_store_position, "field 'mIvStorePosition'", ImageView.class);
    target.mIvAddPosition = Utils.findRequiredViewAsType(source, R.id.iv_add_position, "field 'mIvAddPosition'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_store_position, "field 'mRlStorePosition' and method 'onViewClicked'");
    target.mRlStorePosition = Utils.castView(view, R.id.rl_store_position, "field 'mRlStorePosition'", RelativeLayout.class);
    viewRlStorePosition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_store_type, "field 'mRlStoreType' and method 'onViewClicked'");
    target.mRlStoreType = Utils.castView(view, R.id.rl_store_type, "field 'mRlStoreType'", RelativeLayout.class);
    viewRlStoreType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantVerifyActivity3 target = this.target;
    // target is cleared before the field writes, so a second call throws here rather than touching
    // a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAddLogo = null;
    target.mEtStoreName = null;
    target.mTvBusinessType = null;
    target.mIvBusiness = null;
    target.mEtStoreNo = null;
    target.mEtStoreAddress = null;
    target.mBtNext = null;
    target.mIvStorePosition = null;
    target.mIvAddPosition = null;
    target.mRlStorePosition = null;
    target.mRlStoreType = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which
    // reference the activity, after unbinding.
    viewIvAddLogo.setOnClickListener(null);
    viewIvAddLogo = null;
    viewBtNext.setOnClickListener(null);
    viewBtNext = null;
    viewRlStorePosition.setOnClickListener(null);
    viewRlStorePosition = null;
    viewRlStoreType.setOnClickListener(null);
    viewRlStoreType = null;
  }
}
