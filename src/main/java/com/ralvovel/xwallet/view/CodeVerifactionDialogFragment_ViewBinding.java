/*
 * Connects CodeVerifactionDialogFragment's annotated fields to the views of its dialog layout and
 * routes their clicks to onViewClicked. The constructor looks up each required id in source, casts
 * the view to the field's type and stores it on target. For the seven clickable views it also
 * keeps the view in a private field and attaches a DebouncingOnClickListener that forwards to
 * onViewClicked. unbind reverses this: it nulls all 24 target fields, detaches each listener, and
 * may be called only once. ButterKnife.bind locates this class by the target's class name plus
 * _ViewBinding, so renaming either class breaks the link.
 */
package com.ralvovel.xwallet.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;

public class CodeVerifactionDialogFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the bindings as already released.
   */
  private CodeVerifactionDialogFragment target;

  /**
   * These seven fields keep the clickable views so unbind can still remove their listeners after
   * the target's fields are nulled.
   */
  private View viewRlClose;

  private View viewTvSendSmsCode;

  private View viewTvSendEmailCode;

  private View viewBtnConfirm;

  private View viewVLayout;

  private View viewTvSendPhoneCode;

  private View viewTvPaste;

  @UiThread
  public CodeVerifactionDialogFragment_ViewBinding(final CodeVerifactionDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails, with a message built from the description string, if the layout
    // lacks the id, so every id bound here must exist in the dialog layout.
    view = Utils.findRequiredView(source, R.id.rl_close, "field 'rlClose' and method 'onViewClicked'");
    target.rlClose = Utils.castView(view, R.id.rl_close, "field 'rlClose'", RelativeLayout.class);
    viewRlClose = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, then passes the
    // view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are found and cast in a single call.
    target.tvEmailTitle = Utils.findRequiredViewAsType(source, R.id.tv_email_title, "field 'tvEmailTitle'", TextView.class);
    target.tvPhoneInfo = Utils.findRequiredViewAsType(source, R.id.tv_phone_info, "field 'tvPhoneInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send_sms_code, "field 'tvSendSmsCode' and method 'onViewClicked'");
    target.tvSendSmsCode = Utils.castView(view, R.id.tv_send_sms_code, "field 'tvSendSmsCode'", TextView.class);
    viewTvSendSmsCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edSmsCode = Utils.findRequiredViewAsType(source, R.id.edSmsCode, "field 'edSmsCode'", EditText.class);
    target.tvEmailInfo = Utils.findRequiredViewAsType(source, R.id.tv_email_info, "field 'tvEmailInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send_email_code, "field 'tvSendEmailCode' and method 'onViewClicked'");
    target.tvSendEmailCode = Utils.castView(view, R.id.tv_send_email_code, "field 'tvSendEmailCode'", TextView.class);
    viewTvSendEmailCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edEmailCode = Utils.findRequiredViewAsType(source, R.id.edEmailCode, "field 'edEmailCode'", EditText.class);
    target.tvPayInfo = Utils.findRequiredViewAsType(source, R.id.tv_pay_info, "field 'tvPayInfo'", TextView.class);
    target.edPayPassword = Utils.findRequiredViewAsType(source, R.id.edPayPassword, "field 'edPayPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llLayoutVerifivation = Utils.findRequiredViewAsType(source, R.id.ll_layout_verifivation, "field 'llLayoutVerifivation'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.v_layout, "field 'vLayout' and method 'onViewClicked'");
    // vLayout is declared as a plain View, so no cast is needed.
    target.vLayout = view;
    viewVLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_phone_code, "field 'tvSendPhoneCode' and method 'onViewClicked'");
    target.tvSendPhoneCode = Utils.castView(view, R.id.tv_send_phone_code, "field 'tvSendPhoneCode'", TextView.class);
    viewTvSendPhoneCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlLayoutPhone = Utils.findRequiredViewAsType(source, R.id.rl_layout_phone, "field 'rlLayoutPhone'", RelativeLayout.class);
    // These separator views are also plain Views, so they are stored uncast.
    target.vLayoutPhone = Utils.findRequiredView(source, R.id.v_layout_phone, "field 'vLayoutPhone'");
    target.rlLayoutEmail = Utils.findRequiredViewAsType(source, R.id.rl_layout_email, "field 'rlLayoutEmail'", RelativeLayout.class);
    target.vLayoutEmail = Utils.findRequiredView(source, R.id.v_layout_email, "field 'vLayoutEmail'");
    target.tv2faInfo = Utils.findRequiredViewAsType(source, R.id.tv_2fa_info, "field 'tv2faInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_paste, "field 'tvPaste' and method 'onViewClicked'");
    target.tvPaste = Utils.castView(view, R.id.tv_paste, "field 'tvPaste'", TextView.class);
    viewTvPaste = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ed2faCode = Utils.findRequiredViewAsType(source, R.id.ed_2fa_code, "field 'ed2faCode'", EditText.class);
    target.vLine2faCode = Utils.findRequiredView(source, R.id.v_line_2fa_code, "field 'vLine2faCode'");
    target.rlLayout2faCode = Utils.findRequiredViewAsType(source, R.id.rl_layout_2fa_code, "field 'rlLayout2faCode'", RelativeLayout.class);
    // onCreateDialog hides layout_pass right after binding when a password is preset, so this
    // lookup must succeed first.
    target.layout_pass = Utils.findRequiredViewAsType(source, R.id.layout_pass, "field 'layout_pass'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CodeVerifactionDialogFragment target = this.target;
    // A second unbind fails here instead of reaching already-nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the fragment must not touch any bound view field, as each is null.
    target.rlClose = null;
    target.tvEmailTitle = null;
    target.tvPhoneInfo = null;
    target.tvSendSmsCode = null;
    target.edSmsCode = null;
    target.tvEmailInfo = null;
    target.tvSendEmailCode = null;
    target.edEmailCode = null;
    target.tvPayInfo = null;
    target.edPayPassword = null;
    target.btnConfirm = null;
    target.llLayoutVerifivation = null;
    target.vLayout = null;
    target.tvSendPhoneCode = null;
    target.rlLayoutPhone = null;
    target.vLayoutPhone = null;
    target.rlLayoutEmail = null;
    target.vLayoutEmail = null;
    target.tv2faInfo = null;
    target.tvPaste = null;
    target.ed2faCode = null;
    target.vLine2faCode = null;
    target.rlLayout2faCode = null;
    target.layout_pass = null;

    // Removing the listeners stops the views from calling back into the released target.
    viewRlClose.setOnClickListener(null);
    viewRlClose = null;
    viewTvSendSmsCode.setOnClickListener(null);
    viewTvSendSmsCode = null;
    viewTvSendEmailCode.setOnClickListener(null);
    viewTvSendEmailCode = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    viewVLayout.setOnClickListener(null);
    viewVLayout = null;
    viewTvSendPhoneCode.setOnClickListener(null);
    viewTvSendPhoneCode = null;
    viewTvPaste.setOnClickListener(null);
    viewTvPaste = null;
  }
}
