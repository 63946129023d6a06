/*
 * Shows a bottom-anchored dialog that collects an SMS code, an email code, an authenticator code
 * and a payment password, and publishes them on EventBus as a CodeResultSetBean when confirm is
 * tapped. onCreateDialog builds the window and binds the views. onActivityCreated reads the stored
 * LoginBean, calls showVerifyInfo to pick verifyType and hide the rows that type does not use,
 * then attaches this fragment as the text watcher of all four inputs. Every text change reruns
 * afterTextChanged, which enables confirm only when the fields required by verifyType are filled.
 * The send buttons call VerifyCodeApi and start a SendCodeTimer countdown on success, and a
 * CodeSendLoseBean event re-enables tv_send_phone_code.
 */
package com.ralvovel.xwallet.view;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.VerifyCodeApi;
import com.ralvovel.xwallet.bean.CodeResultBean;
import com.ralvovel.xwallet.bean.CodeResultSetBean;
import com.ralvovel.xwallet.bean.CodeSendLoseBean;
import com.ralvovel.xwallet.bean.LoginBean;
import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.EmailUtils;
import com.ralvovel.xwallet.utils.FastClickUtils;
import com.ralvovel.xwallet.utils.MaskUtils;
import com.ralvovel.xwallet.utils.Md5Utils;
import com.ralvovel.xwallet.utils.PhoneUtils;
import com.ralvovel.xwallet.utils.SendCodeTimer;
import com.ralvovel.xwallet.utils.ToastUtils3;

import network.http.client.core.result.ApiResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CodeVerifactionDialogFragment extends DialogFragment implements TextWatcher {

    @BindView(R.id.rl_close)
    RelativeLayout rlClose;
    /**
     * Created in onCreateDialog and kept so onActivityCreated can attach the back-key listener to
     * it.
     */
    Dialog dialog;
    @BindView(R.id.tv_email_title)
    TextView tvEmailTitle;
    @BindView(R.id.tv_phone_info)
    TextView tvPhoneInfo;
    @BindView(R.id.tv_send_sms_code)
    TextView tvSendSmsCode;
    @BindView(R.id.ll_layout_verifivation)
    LinearLayout llLayoutVerifivation;
    @BindView(R.id.v_layout)
    View vLayout;
    @BindView(R.id.rl_layout_phone)
    RelativeLayout rlLayoutPhone;
    @BindView(R.id.tv_2fa_info)
    TextView tv2faInfo;
    @BindView(R.id.tv_paste)
    TextView tvPaste;
    @BindView(R.id.ed_2fa_code)
    EditText ed2faCode;
    @BindView(R.id.v_line_2fa_code)
    View vLine2faCode;
    @BindView(R.id.rl_layout_2fa_code)
    RelativeLayout rlLayout2faCode;
    @BindView(R.id.edSmsCode)
    EditText edSmsCode;
    @BindView(R.id.tv_email_info)
    TextView tvEmailInfo;
    @BindView(R.id.tv_send_email_code)
    TextView tvSendEmailCode;
    @BindView(R.id.edEmailCode)
    EditText edEmailCode;
    @BindView(R.id.tv_pay_info)
    TextView tvPayInfo;
    @BindView(R.id.edPayPassword)
    EditText edPayPassword;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.rl_layout_email)
    RelativeLayout rlLayoutEmail;
    @BindView(R.id.v_layout_phone)
    View vLayoutPhone;
    @BindView(R.id.v_layout_email)
    View vLayoutEmail;
    @BindView(R.id.tv_send_phone_code)
    TextView tvSendPhoneCode;
    @BindView(R.id.layout_pass)
    LinearLayout layout_pass;
    /**
     * Both timers are created only in showVerifyInfo, so they stay null when no LoginBean is
     * stored; onDestroyView checks for that.
     */
    private SendCodeTimer emailCountDown;
    private SendCodeTimer smsCountDown;
    /**
     * Last value pushed to btnConfirm by afterTextChanged.
     */
    private boolean confirmEnabled = false;
    DismissCallback dismissCallback;
    /**
     * Optional password set from outside through setPayPass; when non-empty, the password row is
     * hidden and this value is sent as is, in place of the MD5 of the typed password.
     */
    private String payPass;
    //0:仅邮箱 1:仅手机 2:手机和邮箱 3:开通otpAuth
    private int verifyType = 2;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {


    }

    /**
     * One watcher serves all four inputs, so it ignores s and recomputes the button state from
     * every field.
     */
    @Override
    public void afterTextChanged(Editable s) {
        // A preset payPass satisfies the password requirement in every case. Example for type 2:
        // SMS "1234", email "5678", an empty password field and a null payPass give false; setting
        // payPass makes it true.
        switch (verifyType) {
            case 0:
                if (TextUtils.isEmpty(edEmailCode.getText())) {
                    confirmEnabled = false;
                } else if (TextUtils.isEmpty(edPayPassword.getText()) && TextUtils.isEmpty(payPass)) {
                    confirmEnabled = false;
                } else {
                    confirmEnabled = true;
                }
                break;
            case 1:
                if (TextUtils.isEmpty(edSmsCode.getText())) {
                    confirmEnabled = false;
                } else if (TextUtils.isEmpty(edPayPassword.getText()) && TextUtils.isEmpty(payPass)) {
                    confirmEnabled = false;
                } else {
                    confirmEnabled = true;
                }
                break;
            case 2:
                if (TextUtils.isEmpty(edSmsCode.getText())) {
                    confirmEnabled = false;
                } else if (TextUtils.isEmpty(edEmailCode.getText())) {
                    confirmEnabled = false;
                } else if (TextUtils.isEmpty(edPayPassword.getText()) && TextUtils.isEmpty(payPass)) {
                    confirmEnabled = false;
                } else {
                    confirmEnabled = true;
                }
                break;
            case 3:
                if (TextUtils.isEmpty(edPayPassword.getText()) && TextUtils.isEmpty(payPass)) {
                    confirmEnabled = false;
                } else if (ed2faCode.getText().length() < 6) {
                    confirmEnabled = false;
                } else {
                    confirmEnabled = true;
                }
                break;
        }
        btnConfirm.setEnabled(confirmEnabled);

    }

    /**
     * Single click handler for the seven views the binding wires up; it dispatches on the view id.
     */
    @OnClick({R.id.rl_close, R.id.tv_send_sms_code, R.id.tv_send_email_code, R.id.btn_confirm, R.id.v_layout, R.id.tv_send_phone_code,R.id.tv_paste})
    public void onViewClicked(View view) {
        String payPassword = "";
        switch (view.getId()) {
            case R.id.rl_close:
            case R.id.v_layout:
                // The close button and the v_layout area both dismiss first and then notify the
                // optional DismissCallback; the back key does the same in onActivityCreated.
                dismiss();
                if (dismissCallback != null) {
                    dismissCallback.onDismiss();
                }
                break;
            case R.id.tv_send_sms_code:
                // All three send buttons pass the same R.id.btnComplete key and a 500 ms window to
                // FastClickUtils; when it reports a double click, the tap is dropped before any
                // request is made.
                if (FastClickUtils.isFastDoubleClick(R.id.btnComplete, 500)) {
                    return;
                }
                // The SMS button passes "1" and tv_send_phone_code passes "0"; sendSmsCode treats
                // "0" differently on success.
                sendSmsCode("1");
                break;
            case R.id.tv_send_phone_code:
                if (FastClickUtils.isFastDoubleClick(R.id.btnComplete, 500)) {
                    return;
                }
                sendSmsCode("0");
                break;
            case R.id.tv_send_email_code:
                //发送邮箱验证码
                if (FastClickUtils.isFastDoubleClick(R.id.btnComplete, 500)) {
                    return;
                }
                sendEmailCode();
                break;
            case R.id.btn_confirm:
                // A typed password is hashed with Md5Utils; a preset payPass is used unchanged.
                if (TextUtils.isEmpty(payPass)) {
                    payPassword = Md5Utils.md5(edPayPassword.getText().toString());
                }else {
                    payPassword = payPass;
                }
                // Results are only published, so the dialog stays open and subscribers decide what
                // happens next. Fields hidden for the current verifyType are still read and sent.
                EventBus.getDefault().post(new CodeResultSetBean(edSmsCode.getText().toString(), edEmailCode.getText().toString(),
                        payPassword,ed2faCode.getText().toString()));
                break;
            case R.id.tv_paste:
                pasteCode(getActivity());
                break;
        }
    }

    public void setOnDismissListener(DismissCallback callback) {
        this.dismissCallback = callback;
    }

    public void setPayPass(String payPass) {
        this.payPass = payPass;
    }

    /**
     * 发送邮箱验证码
     */
    public void sendEmailCode() {
        // The loading dialog is shown before the request, and both callbacks dismiss it.
        DialogUtils.showLoadingDialog(getActivity());
        VerifyCodeApi.sendEmailCodeByLogin("1", new ErrorHandlingCallback<ApiResponse<CodeResultBean>>(getActivity()) {
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                DialogUtils.dismissCurrentDialog();
            }

            @Override
            public void onSuccess(ApiResponse<CodeResultBean> bean) {
                DialogUtils.dismissCurrentDialog();
                // isAdded guards getString, which needs an attached fragment, because the response
                // can arrive after the dialog is gone.
                if (bean.data.isResult() && isAdded()) {
                    // The email timer gets the send button, the number 60 and the R.string.pwt
                    // text.
                    emailCountDown.startCountdown(tvSendEmailCode, 60, getString(R.string.pwt));
                }
            }
        });
    }


    /**
     * 发送短信验证码
     */
    public void sendSmsCode(String voiceSMS) {
        DialogUtils.showLoadingDialog(getActivity());
        VerifyCodeApi.sendMobileCodeByLogin(voiceSMS, "1", new ErrorHandlingCallback<ApiResponse<CodeResultBean>>(getActivity()) {
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                DialogUtils.dismissCurrentDialog();
            }

            @Override
            public void onSuccess(ApiResponse<CodeResultBean> bean) {
                DialogUtils.dismissCurrentDialog();
                if (bean.data.isResult() && isAdded()) {
                    // The countdown always runs on tvSendSmsCode, whichever button started the
                    // request.
                    smsCountDown.startCountdown(tvSendSmsCode, 60, getString(R.string.pwt));
                    // For "0", tv_send_phone_code is greyed out and made unclickable until
                    // showPhoneCode receives an SMS CodeSendLoseBean.
                    if (voiceSMS.equals("0")) {
                        tvSendPhoneCode.setTextColor(ContextCompat.getColor(getActivity(), R.color.light_gray_3));
                        tvSendPhoneCode.setClickable(false);
                        ToastUtils3.showToastThrottled(getString(R.string.sms_sended));
                    }
                }
            }
        });
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When no LoginBean is stored, showVerifyInfo is skipped, verifyType stays 2 and the
        // timers are never created.
        LoginBean loginBean = AppPreferences.requireInstance().getLoginBean();
        if (loginBean != null) {
            showVerifyInfo(loginBean.getMobile(), loginBean.getEmail(), loginBean.getMobileNumLength());
        }
        if (dialog != null) {
            // Acting only on ACTION_DOWN makes the callback fire once per press; returning true
            // consumes the key, so the dialog's own back handling does not run.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                        dismiss();
                        if (dismissCallback != null) {
                            dismissCallback.onDismiss();
                        }
                        return true;
                    }
                    return false;
                }
            });
        }
        // The same watcher goes on all four inputs, and confirm starts disabled until
        // afterTextChanged enables it.
        edSmsCode.addTextChangedListener(this);
        edEmailCode.addTextChangedListener(this);
        edPayPassword.addTextChangedListener(this);
        ed2faCode.addTextChangedListener(this);
        btnConfirm.setEnabled(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run more than once for the same instance; the check avoids a second
        // registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Runs before onActivityCreated, so the views bound here already exist when that method
        // uses them.
        dialog = new Dialog(getActivity(), R.style.PasswordDialog);
        dialog.setContentView(R.layout.dialog_verification_code);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The keyboard starts hidden, and the window resizes when it opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setAttributes(params);
        // Fills the @BindView fields and click handlers from the dialog's content view.
        ButterKnife.bind(this, dialog);
        // The password row is hidden only if setPayPass was called before the dialog was created.
        if (!TextUtils.isEmpty(payPass)) {
            layout_pass.setVisibility(View.GONE);
        }
        return dialog;
    }

    /**
     * Chooses verifyType from the stored otpAuthStatus and from which contact values exist, hides
     * the unused rows, masks the phone and email for display, and creates the two timers.
     */
    public void showVerifyInfo(String phone, String email, String mobileNumLength) {
        // Any non-zero status switches to authenticator mode, type 3, whatever the phone and email
        // are.
        int otpAuthStatus = (int) AppPreferences.requireInstance().getValue("otpAuthStatus", 0);
        if (otpAuthStatus == 0) {
            // An empty phone means email only (0), even if the email is also empty. An empty email
            // alone means phone only (1). With both present, verifyType keeps its current value,
            // initially 2.
            if (TextUtils.isEmpty(phone)) {
                rlLayoutPhone.setVisibility(View.GONE);
                vLayoutPhone.setVisibility(View.GONE);
                tvPhoneInfo.setVisibility(View.GONE);
                verifyType = 0;
            } else if (TextUtils.isEmpty(email)) {
                verifyType = 1;
                rlLayoutEmail.setVisibility(View.GONE);
                vLayoutEmail.setVisibility(View.GONE);
                tvEmailInfo.setVisibility(View.GONE);
            }
            // An empty length is replaced by "0" before masking.
            if (TextUtils.isEmpty(mobileNumLength)) {
                mobileNumLength = "0";
            }
            tvPhoneInfo.setText(PhoneUtils.maskMiddle(phone, mobileNumLength));
            tvEmailInfo.setText(MaskUtils.maskEmail(email));
            rlLayout2faCode.setVisibility(View.GONE);
            vLine2faCode.setVisibility(View.GONE);
            tv2faInfo.setVisibility(View.GONE);
            tvEmailTitle.setVisibility(View.VISIBLE);
        } else {
            verifyType = 3;
            rlLayout2faCode.setVisibility(View.VISIBLE);
            vLine2faCode.setVisibility(View.VISIBLE);
            tv2faInfo.setVisibility(View.VISIBLE);
            rlLayoutPhone.setVisibility(View.GONE);
            vLayoutPhone.setVisibility(View.GONE);
            tvPhoneInfo.setVisibility(View.GONE);
            rlLayoutEmail.setVisibility(View.GONE);
            vLayoutEmail.setVisibility(View.GONE);
            tvEmailInfo.setVisibility(View.GONE);
            tvEmailTitle.setVisibility(View.GONE);
        }
        // Timers are created on every call, tagged "Email" and "SMS".
        emailCountDown = new SendCodeTimer("Email");
        smsCountDown = new SendCodeTimer("SMS");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration made in onStart.
        EventBus.getDefault().unregister(this);
        // Both timers are created together, so a non-null email timer means the SMS timer exists
        // too.
        if (emailCountDown != null) {
            emailCountDown.cancelTimer();
            smsCountDown.cancelTimer();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showPhoneCode(CodeSendLoseBean bean) {
        // Only events tagged "SMS" count; they make tv_send_phone_code visible, blue and clickable
        // again after sendSmsCode("0") disabled it.
        if (bean.getLoseCode().equals("SMS")) {
            if (tvSendPhoneCode.getVisibility() == View.GONE) {
                tvSendPhoneCode.setVisibility(View.VISIBLE);
            }
            tvSendPhoneCode.setTextColor(ContextCompat.getColor(getActivity(), R.color.dialog_blue));
            tvSendPhoneCode.setClickable(true);
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Any exception from showing, such as a commit after the state was saved, is printed
            // and ignored, so the dialog may simply not appear.
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the authenticator field from the clipboard when EmailUtils.isVerifyCode accepts the
     * text, and shows a toast otherwise. setText also triggers afterTextChanged, so confirm
     * updates at once.
     */
    public void pasteCode(Context context) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (!clipboardManager.hasPrimaryClip()) {
            ToastUtils3.showToastThrottled(getString(R.string.no_clipboard_data));
            return;
        }
        // Only the first clip item is read; an item without text yields null.
        CharSequence clipText = clipboardManager.getPrimaryClip().getItemAt(0).getText();
        if (clipText == null) {
            ToastUtils3.showToastThrottled(getString(R.string.no_clipboard_data));
            return;
        }
        String pastedText = clipText.toString();
        if (EmailUtils.isVerifyCode(pastedText)) {
            ed2faCode.setText(pastedText);
            // Moves the cursor after the pasted code.
            ed2faCode.setSelection(ed2faCode.getText().length());
        }else {
            ToastUtils3.showToastThrottled(getString(R.string.no_verify_clipboard_data));
        }
    }

    /**
     * Notified after dismissal by the close button, the outside area or the back key; confirm does
     * not call it.
     */
    public interface DismissCallback {
        public void onDismiss();
    }
}
