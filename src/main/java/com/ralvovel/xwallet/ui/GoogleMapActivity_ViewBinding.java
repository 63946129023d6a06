/*
 * Binds GoogleMapActivity's views in the ButterKnife manner: the constructor looks up each
 * required view under the given root, casts it into the activity's package-visible fields, and
 * routes clicks on the back and finish views to onViewClicked. unbind reverses this by nulling the
 * fields and detaching both click listeners, and may be called only once.
 */
package com.ralvovel.xwallet.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;

public class GoogleMapActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private GoogleMapActivity target;

  /**
   * Kept so unbind can detach the click listener without going through the activity's field, which
   * it nulls.
   */
  private View backButtonView;

  private View finishButtonView;

  @UiThread
  public GoogleMapActivity_ViewBinding(final GoogleMapActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is missing from the layout, so a
    // bad layout fails at bind time instead of at first use.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    backButtonView = view;
    // The debouncing listener drops a click that follows another before the next frame, so a
    // double tap cannot run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_finish, "field 'mBtFinish' and method 'onViewClicked'");
    target.mBtFinish = Utils.castView(view, R.id.bt_finish, "field 'mBtFinish'", Button.class);
    finishButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvAddresss = Utils.findRequiredViewAsType(source, R.id.iv_addresss, "field 'mIvAddresss'", ImageView.class);
    target.mIvSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoogleMapActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvAddress = null;
    target.mBtFinish = null;
    target.mIvAddresss = null;
    target.mIvSearch = null;
    target.mEtAddress = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
    finishButtonView.setOnClickListener(null);
    finishButtonView = null;
  }
}
