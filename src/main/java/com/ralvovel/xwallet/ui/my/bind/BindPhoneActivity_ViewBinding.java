/*
 * Binds the views of a BindPhoneActivity layout into the activity's fields and routes clicks on
 * nine of them to the activity's onViewClicked. The nine include the country selector and the
 * news-section phone-code view. Each lookup searches under source by id and fails at once, naming
 * the field, if the view is missing or of the wrong type. The clickable views are also kept in
 * private fields because unbind needs them to remove the listeners. unbind nulls every activity
 * field and listener and may run only once per binding.
 */
package com.ralvovel.xwallet.ui.my.bind;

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
import com.ralvovel.xwallet.view.ClearEditText;
import com.ralvovel.xwallet.view.PhoneEditView;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null value means the binding has already been
   * released.
   */
  private BindPhoneActivity target;

  /**
   * These nine private View fields exist only for unbind. They are exactly the views that got a
   * listener, and unbind clears each one without a null check.
   */
  private View sendSmsCodeView;

  private View sendPhoneCodeView;

  private View sendEmailCodeView;

  private View selectCountryView;

  private View sendNewsCodeView;

  private View pasteView;

  private View confirmView;

  private View newsSendPhoneCodeView;

  private View cannotBeUsedView;

  /**
   * Runs on the main thread and fills the activity's fields in a single pass. A failed lookup
   * throws IllegalStateException partway through, leaving the earlier fields set and the later
   * ones null.
   */
  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    // Shared by every clickable lookup so that one fetched instance serves the field assignment,
    // the stored reference and the listener.
    View view;
    target.tvEmailTitle = Utils.findRequiredViewAsType(source, R.id.tv_email_title, "field 'tvEmailTitle'", TextView.class);
    target.tvPhoneInfo = Utils.findRequiredViewAsType(source, R.id.tv_phone_info, "field 'tvPhoneInfo'", TextView.class);
    // Each clicked view uses findRequiredView and then castView. The description string mentions
    // both the field and onViewClicked so that a failure names both.
    view = Utils.findRequiredView(source, R.id.tv_send_sms_code, "field 'tvSendSmsCode' and method 'onViewClicked'");
    target.tvSendSmsCode = Utils.castView(view, R.id.tv_send_sms_code, "field 'tvSendSmsCode'", TextView.class);
    sendSmsCodeView = view;
    // The debouncing listener ignores a click that comes before it re-arms on the main thread. A
    // fast double tap on the SMS code view therefore sends a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this class calls the same method with the clicked view. Telling the
        // nine clickable views apart is left to the activity, through v.
        target.onViewClicked(v);
      }
    });
    target.edSmsCode = Utils.findRequiredViewAsType(source, R.id.ed_sms_code, "field 'edSmsCode'", EditText.class);
    target.rlLayoutPhone = Utils.findRequiredViewAsType(source, R.id.rl_layout_phone, "field 'rlLayoutPhone'", RelativeLayout.class);
    target.vLayoutPhone = Utils.findRequiredView(source, R.id.v_layout_phone, "field 'vLayoutPhone'");
    view = Utils.findRequiredView(source, R.id.tv_send_phone_code, "field 'tvSendPhoneCode' and method 'onViewClicked'");
    target.tvSendPhoneCode = Utils.castView(view, R.id.tv_send_phone_code, "field 'tvSendPhoneCode'", TextView.class);
    sendPhoneCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvEmailInfo = Utils.findRequiredViewAsType(source, R.id.tv_email_info, "field 'tvEmailInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send_email_code, "field 'tvSendEmailCode' and method 'onViewClicked'");
    target.tvSendEmailCode = Utils.castView(view, R.id.tv_send_email_code, "field 'tvSendEmailCode'", TextView.class);
    sendEmailCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edEmailCode = Utils.findRequiredViewAsType(source, R.id.ed_email_code, "field 'edEmailCode'", EditText.class);
    target.rlLayoutEmail = Utils.findRequiredViewAsType(source, R.id.rl_layout_email, "field 'rlLayoutEmail'", RelativeLayout.class);
    target.vLayoutEmail = Utils.findRequiredView(source, R.id.v_layout_email, "field 'vLayoutEmail'");
    target.tvNewsTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'tvNewsTitle'", TextView.class);
    target.tvSelectCountry = Utils.findRequiredViewAsType(source, R.id.tv_select_country, "field 'tvSelectCountry'", TextView.class);
    // Unlike BindEmailActivity_ViewBinding, this binding makes the country selector clickable.
    // castView accepts it only if the view at this id is a LinearLayout or a subclass.
    view = Utils.findRequiredView(source, R.id.ll_select_country, "field 'llSelectCountry' and method 'onViewClicked'");
    target.llSelectCountry = Utils.castView(view, R.id.ll_select_country, "field 'llSelectCountry'", LinearLayout.class);
    selectCountryView = view;
    // The listener captures the final target parameter, not this.target, so it would keep calling
    // the activity even after unbind nulls the field. That is why unbind also removes it from the
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNationId = Utils.findRequiredViewAsType(source, R.id.tv_nation_id, "field 'tvNationId'", TextView.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", PhoneEditView.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", ClearEditText.class);
    target.rlNewsLayout = Utils.findRequiredViewAsType(source, R.id.rl_news_layout, "field 'rlNewsLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_send_news_code, "field 'tvSendNewsCode' and method 'onViewClicked'");
    target.tvSendNewsCode = Utils.castView(view, R.id.tv_send_news_code, "field 'tvSendNewsCode'", TextView.class);
    sendNewsCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edNewsCode = Utils.findRequiredViewAsType(source, R.id.ed_news_code, "field 'edNewsCode'", EditText.class);
    target.rlLayoutNewsCode = Utils.findRequiredViewAsType(source, R.id.rl_layout_news_code, "field 'rlLayoutNewsCode'", RelativeLayout.class);
    // findRequiredView returns a plain View, so any widget type is accepted at this id.
    target.vLayoutNewsEmail = Utils.findRequiredView(source, R.id.v_layout_news_email, "field 'vLayoutNewsEmail'");
    target.tv2faInfo = Utils.findRequiredViewAsType(source, R.id.tv_2fa_info, "field 'tv2faInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_paste, "field 'tvPaste' and method 'onViewClicked'");
    target.tvPaste = Utils.castView(view, R.id.tv_paste, "field 'tvPaste'", TextView.class);
    pasteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ed2faCode = Utils.findRequiredViewAsType(source, R.id.ed_2fa_code, "field 'ed2faCode'", EditText.class);
    target.rlLayout2faCode = Utils.findRequiredViewAsType(source, R.id.rl_layout_2fa_code, "field 'rlLayout2faCode'", RelativeLayout.class);
    target.vLayout2faCode = Utils.findRequiredView(source, R.id.v_layout_2fa_code, "field 'vLayout2faCode'");
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Here the news-section phone-code view is cast from the shared view variable and given a
    // listener. BindEmailActivity_ViewBinding only assigns the same field.
    view = Utils.findRequiredView(source, R.id.tv_news_send_phone_code, "field 'tvNewsSendPhoneCode' and method 'onViewClicked'");
    target.tvNewsSendPhoneCode = Utils.castView(view, R.id.tv_news_send_phone_code, "field 'tvNewsSendPhoneCode'", TextView.class);
    newsSendPhoneCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cannot_be_used, "field 'tvCannotBeUsed' and method 'onViewClicked'");
    target.tvCannotBeUsed = Utils.castView(view, R.id.tv_cannot_be_used, "field 'tvCannotBeUsed'", TextView.class);
    cannotBeUsedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining fields have no listener, so unbind only nulls them.
    target.tvEmailStep = Utils.findRequiredViewAsType(source, R.id.tv_email_step, "field 'tvEmailStep'", TextView.class);
    target.tvEmailTips = Utils.findRequiredViewAsType(source, R.id.tv_email_tips, "field 'tvEmailTips'", TextView.class);
    target.tvPhoneTips = Utils.findRequiredViewAsType(source, R.id.tv_phone_tips, "field 'tvPhoneTips'", TextView.class);
    target.tvNewsTitleStep = Utils.findRequiredViewAsType(source, R.id.tv_news_title_step, "field 'tvNewsTitleStep'", TextView.class);
    target.tvNewsLayoutTips = Utils.findRequiredViewAsType(source, R.id.tv_news_layout_tips, "field 'tvNewsLayoutTips'", TextView.class);
    target.tvNewsSendPhoneTips = Utils.findRequiredViewAsType(source, R.id.tv_news_send_phone_tips, "field 'tvNewsSendPhoneTips'", TextView.class);
    target.tv2faStep = Utils.findRequiredViewAsType(source, R.id.tv_2fa_step, "field 'tv2faStep'", TextView.class);
    target.tv2faCodeTips = Utils.findRequiredViewAsType(source, R.id.tv_2fa_code_tips, "field 'tv2faCodeTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    // Double-unbind guard: the first call nulls target below, so any repeat throws here before
    // touching a view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Field resets follow the constructor's order. Afterwards, reading any bound view from the
    // activity gives null.
    target.tvEmailTitle = null;
    target.tvPhoneInfo = null;
    target.tvSendSmsCode = null;
    target.edSmsCode = null;
    target.rlLayoutPhone = null;
    target.vLayoutPhone = null;
    target.tvSendPhoneCode = null;
    target.tvEmailInfo = null;
    target.tvSendEmailCode = null;
    target.edEmailCode = null;
    target.rlLayoutEmail = null;
    target.vLayoutEmail = null;
    target.tvNewsTitle = null;
    target.tvSelectCountry = null;
    target.llSelectCountry = null;
    target.tvNationId = null;
    target.etPhoneNumber = null;
    target.etEmail = null;
    target.rlNewsLayout = null;
    target.tvSendNewsCode = null;
    target.edNewsCode = null;
    target.rlLayoutNewsCode = null;
    target.vLayoutNewsEmail = null;
    target.tv2faInfo = null;
    target.tvPaste = null;
    target.ed2faCode = null;
    target.rlLayout2faCode = null;
    target.vLayout2faCode = null;
    target.btnConfirm = null;
    target.tvNewsSendPhoneCode = null;
    target.tvCannotBeUsed = null;
    target.tvEmailStep = null;
    target.tvEmailTips = null;
    target.tvPhoneTips = null;
    target.tvNewsTitleStep = null;
    target.tvNewsLayoutTips = null;
    target.tvNewsSendPhoneTips = null;
    target.tv2faStep = null;
    target.tv2faCodeTips = null;

    // Listener removal walks the nine stored views after the field resets. Skipping it would leave
    // each view holding a listener that still references the activity.
    sendSmsCodeView.setOnClickListener(null);
    sendSmsCodeView = null;
    sendPhoneCodeView.setOnClickListener(null);
    sendPhoneCodeView = null;
    sendEmailCodeView.setOnClickListener(null);
    sendEmailCodeView = null;
    selectCountryView.setOnClickListener(null);
    selectCountryView = null;
    sendNewsCodeView.setOnClickListener(null);
    sendNewsCodeView = null;
    pasteView.setOnClickListener(null);
    pasteView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    newsSendPhoneCodeView.setOnClickListener(null);
    newsSendPhoneCodeView = null;
    cannotBeUsedView.setOnClickListener(null);
    cannotBeUsedView = null;
  }
}
