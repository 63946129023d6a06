/*
 * Connects the KYC2Activity layout views to the activity's fields by id. Clicks on the sample
 * link, both camera icons and the submit button all go to the activity's onViewClicked. Lookups
 * use ButterKnife's Utils helpers, which throw if a required view is missing or has the wrong
 * type. The four clickable views are also kept here, so unbind, which may run once, can clear the
 * activity's fields and then remove their listeners.
 */
package com.ralvovel.xwallet.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvovel.xwallet.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class KYC2Activity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so a null value means the bindings have already been released.
   */
  private KYC2Activity target;

  /**
   * These are this class's own references to the four clickable views. They are needed because
   * unbind sets the activity's fields to null before it removes the listeners.
   */
  private View viewTvLookSample;

  private View viewIvCameraBack;

  private View viewIvCameraFront;

  private View viewBtnSubmit;

  @UiThread
  public KYC2Activity_ViewBinding(final KYC2Activity target, View source) {
    this.target = target;

    View view;
    target.tvTitlePromptName = Utils.findRequiredViewAsType(source, R.id.tv_title_prompt_name, "field 'tvTitlePromptName'", TextView.class);
    // The sample link is fetched as a plain View, so the same instance can be cast into its typed
    // field and also kept for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_look_sample, "field 'tvLookSample' and method 'onViewClicked'");
    target.tvLookSample = Utils.castView(view, R.id.tv_look_sample, "field 'tvLookSample'", TextView.class);
    viewTvLookSample = view;
    // The debouncing listener ignores taps until the main thread re-enables clicks, so a quick
    // double tap on a camera icon opens one popup instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Each of the four views passes itself to onViewClicked, and the activity tells them apart
        // by id.
        target.onViewClicked(v);
      }
    });
    target.rlHeadLayout = Utils.findRequiredViewAsType(source, R.id.rl_head_layout, "field 'rlHeadLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_camera_front, "field 'ivCameraFront' and method 'onViewClicked'");
    target.ivCameraFront = Utils.castView(view, R.id.iv_camera_front, "field 'ivCameraFront'", ImageView.class);
    viewIvCameraFront = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitleFront = Utils.findRequiredViewAsType(source, R.id.tv_title_front, "field 'tvTitleFront'", TextView.class);
    target.ivPictureFront = Utils.findRequiredViewAsType(source, R.id.iv_picture_front, "field 'ivPictureFront'", ImageView.class);
    target.rlLayoutFront = Utils.findRequiredViewAsType(source, R.id.rl_layout_front, "field 'rlLayoutFront'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_camera_back, "field 'ivCameraBack' and method 'onViewClicked'");
    target.ivCameraBack = Utils.castView(view, R.id.iv_camera_back, "field 'ivCameraBack'", ImageView.class);
    viewIvCameraBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitleBack = Utils.findRequiredViewAsType(source, R.id.tv_title_back, "field 'tvTitleBack'", TextView.class);
    target.ivPictureBack = Utils.findRequiredViewAsType(source, R.id.iv_picture_back, "field 'ivPictureBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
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
    KYC2Activity target = this.target;
    // On a second call this check throws, because the first call set target to null on the next
    // line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitlePromptName = null;
    target.tvLookSample = null;
    target.rlHeadLayout = null;
    target.ivCameraFront = null;
    target.tvTitleFront = null;
    target.ivPictureFront = null;
    target.rlLayoutFront = null;
    target.ivCameraBack = null;
    target.tvTitleBack = null;
    target.ivPictureBack = null;
    target.btnSubmit = null;

    // Listeners are removed only after the fields are cleared, using the stored references, since
    // the activity's fields are already null at this point.
    viewTvLookSample.setOnClickListener(null);
    viewTvLookSample = null;
    viewIvCameraFront.setOnClickListener(null);
    viewIvCameraFront = null;
    viewIvCameraBack.setOnClickListener(null);
    viewIvCameraBack = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
