/*
 * Binds the views of a BindEmailActivity layout into the activity's fields, wires seven of them to
 * the activity's onViewClicked handler, and undoes all of it in unbind. The constructor looks up
 * each view by id under the given root. If a view is missing or has the wrong type, it fails at
 * once with a message naming the field. Each clickable view is also kept in a private field so
 * that unbind can later remove its listener. unbind must be called only once per binding: it nulls
 * every field on the activity and clears the listeners, and a second call throws.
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

public class BindEmailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled here. unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private BindEmailActivity target;

  /**
   * Held only so that unbind can remove the click listener from this view. The same holds for the
   * six View fields below, one for each clickable view.
   */
  private View sendSmsCodeView;

  private View sendPhoneCodeView;

  private View sendEmailCodeView;

  private View sendNewsCodeView;

  private View pasteView;

  private View confirmView;

  private View cannotBeUsedView;

  /**
   * Must run on the main thread; source is the root searched for every id. A missing or mistyped
   * view throws IllegalStateException partway through, so fields assigned before it stay set and
   * the rest stay null.
   */
  @UiThread
  public BindEmailActivity_ViewBinding(final BindEmailActivity target, View source) {
    this.target = target;

    // Reused for every clickable view. It holds the untyped view so that the same instance can be
    // cast into the activity field, stored for unbind and given a listener.
    View view;
    target.tvEmailTitle = Utils.findRequiredViewAsType(source, R.id.tv_email_title, "field 'tvEmailTitle'", TextView.class);
    target.tvPhoneInfo = Utils.findRequiredViewAsType(source, R.id.tv_phone_info, "field 'tvPhoneInfo'", TextView.class);
    // Clickable views take two steps: findRequiredView fetches the untyped view and castView
    // checks its type. The description names both the field and onViewClicked so that an error
    // message points at both.
    view = Utils.findRequiredView(source, R.id.tv_send_sms_code, "field 'tvSendSmsCode' and method 'onViewClicked'");
    target.tvSendSmsCode = Utils.castView(view, R.id.tv_send_sms_code, "field 'tvSendSmsCode'", TextView.class);
    sendSmsCodeView = view;
    // DebouncingOnClickListener drops a click that arrives before it re-arms on the main thread,
    // so a quick double tap on the SMS code view reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven clickable views call this same handler, so the activity can tell them apart
        // only through the View it receives.
        target.onViewClicked(v);
      }
    });
    target.edSmsCode = Utils.findRequiredViewAsType(source, R.id.ed_sms_code, "field 'edSmsCode'", EditText.class);
    target.rlLayoutPhone = Utils.findRequiredViewAsType(source, R.id.rl_layout_phone, "field 'rlLayoutPhone'", RelativeLayout.class);
    // findRequiredView returns a plain View, so any widget type is accepted at this id.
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
    // In this binding the country selector gets no listener, unlike in
    // BindPhoneActivity_ViewBinding. Taps on it therefore do not reach onViewClicked through this
    // class.
    target.tvSelectCountry = Utils.findRequiredViewAsType(source, R.id.tv_select_country, "field 'tvSelectCountry'", TextView.class);
    target.llSelectCountry = Utils.findRequiredViewAsType(source, R.id.ll_select_country, "field 'llSelectCountry'", LinearLayout.class);
    target.tvNationId = Utils.findRequiredViewAsType(source, R.id.tv_nation_id, "field 'tvNationId'", TextView.class);
    // The type check passes only if the view at this id is a PhoneEditView or a subclass of it.
    // The same applies to ClearEditText on the next line.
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
    view = Utils.findRequiredView(source, R.id.tv_cannot_be_used, "field 'tvCannotBeUsed' and method 'onViewClicked'");
    target.tvCannotBeUsed = Utils.castView(view, R.id.tv_cannot_be_used, "field 'tvCannotBeUsed'", TextView.class);
    cannotBeUsedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvEmailStep = Utils.findRequiredViewAsType(source, R.id.tv_email_step, "field 'tvEmailStep'", TextView.class);
    target.tvEmailTips = Utils.findRequiredViewAsType(source, R.id.tv_email_tips, "field 'tvEmailTips'", TextView.class);
    target.tvPhoneTips = Utils.findRequiredViewAsType(source, R.id.tv_phone_tips, "field 'tvPhoneTips'", TextView.class);
    target.tvNewsTitleStep = Utils.findRequiredViewAsType(source, R.id.tv_news_title_step, "field 'tvNewsTitleStep'", TextView.class);
    target.tvNewsLayoutTips = Utils.findRequiredViewAsType(source, R.id.tv_news_layout_tips, "field 'tvNewsLayoutTips'", TextView.class);
    target.tvNewsSendPhoneTips = Utils.findRequiredViewAsType(source, R.id.tv_news_send_phone_tips, "field 'tvNewsSendPhoneTips'", TextView.class);
    // Only a field assignment here, with no listener attached, whereas the phone binding makes
    // this view clickable.
    target.tvNewsSendPhoneCode = Utils.findRequiredViewAsType(source, R.id.tv_news_send_phone_code, "field 'tvNewsSendPhoneCode'", TextView.class);
    target.tv2faStep = Utils.findRequiredViewAsType(source, R.id.tv_2fa_step, "field 'tv2faStep'", TextView.class);
    target.tv2faCodeTips = Utils.findRequiredViewAsType(source, R.id.tv_2fa_code_tips, "field 'tv2faCodeTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindEmailActivity target = this.target;
    // Guards against a double unbind: the first call nulls target just below, so any later call
    // throws here before touching a view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that the binding stops holding the activity and the guard above fires on
    // every later call.
    this.target = null;

    // Nulling each bound field drops the activity's references to the view hierarchy. Any stray
    // use after unbind then fails with a NullPointerException instead of acting on a detached
    // view.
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
    target.tvCannotBeUsed = null;
    target.tvEmailStep = null;
    target.tvEmailTips = null;
    target.tvPhoneTips = null;
    target.tvNewsTitleStep = null;
    target.tvNewsLayoutTips = null;
    target.tvNewsSendPhoneTips = null;
    target.tvNewsSendPhoneCode = null;
    target.tv2faStep = null;
    target.tv2faCodeTips = null;

    // Each anonymous listener captured the final target parameter, so a view that survives would
    // keep the activity reachable until its listener is removed. These seven fields are
    // dereferenced without a null check, which relies on the constructor having set all of them.
    sendSmsCodeView.setOnClickListener(null);
    sendSmsCodeView = null;
    sendPhoneCodeView.setOnClickListener(null);
    sendPhoneCodeView = null;
    sendEmailCodeView.setOnClickListener(null);
    sendEmailCodeView = null;
    sendNewsCodeView.setOnClickListener(null);
    sendNewsCodeView = null;
    pasteView.setOnClickListener(null);
    pasteView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    cannotBeUsedView.setOnClickListener(null);
    cannotBeUsedView = null;
  }
}
