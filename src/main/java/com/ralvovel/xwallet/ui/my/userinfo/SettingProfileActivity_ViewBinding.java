/*
 * Wires SettingProfileActivity to its layout. It finds the square profile image and the two
 * buttons by id, and it sends clicks on both buttons through debouncing listeners to the same
 * onViewClicked method. The clicked view is passed along, so the activity's id switch decides
 * between gallery and camera. unbind clears the three fields and both listeners, and it throws if
 * the bindings were already cleared.
 */
package com.ralvovel.xwallet.ui.my.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.view.SquareImageView;

public class SettingProfileActivity_ViewBinding implements Unbinder {
  private SettingProfileActivity target;

  /**
   * Held so unbind can remove the gallery button's listener.
   */
  private View galleryView;

  private View pictureView;

  @UiThread
  public SettingProfileActivity_ViewBinding(final SettingProfileActivity target, View source) {
    this.target = target;

    View view;
    target.ivProfile = Utils.findRequiredViewAsType(source, R.id.iv_profile, "field 'ivProfile'", SquareImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_gallery, "field 'btnGallery' and method 'onViewClicked'");
    target.btnGallery = Utils.castView(view, R.id.btn_gallery, "field 'btnGallery'", Button.class);
    galleryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view, so R.id.btn_gallery sets the gallery flag in the activity.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_picturey, "field 'btnPicturey' and method 'onViewClicked'");
    target.btnPicturey = Utils.castView(view, R.id.btn_picturey, "field 'btnPicturey'", Button.class);
    pictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Same handler as the gallery button; R.id.btn_picturey selects the camera path.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingProfileActivity target = this.target;
    // Guards against a second unbind, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProfile = null;
    target.btnGallery = null;
    target.btnPicturey = null;

    galleryView.setOnClickListener(null);
    galleryView = null;
    pictureView.setOnClickListener(null);
    pictureView = null;
  }
}
