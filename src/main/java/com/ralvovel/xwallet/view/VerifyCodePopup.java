/*
 * Bottom popup that sends a verification code to the user's email or phone and submits the typed
 * code with the session id to bind OTP authentication. The constructor builds the views, picks the
 * channel in showAccount and sends the first code at once, so creating the popup already makes a
 * request. The Send button repeats the request behind a loading dialog. Each success starts a
 * 60-step countdown on the button through the shared CountdownTextHelper, which dismissal resets.
 * Submit stays disabled while the field is empty, and a submit closes the popup only when the
 * result is 1. Opening dims the activity window and closing restores it, each after 300 ms.
 */
package com.ralvovel.xwallet.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.bean.ResultBean;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.api.UserAccountApi;
import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.utils.CountdownTextHelper;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.ToastUtils3;

import network.http.client.core.result.ApiResponse;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class VerifyCodePopup extends PopupWindow {

    Context context;
    private TextView accountText;
    private TextView sendButton;
    private EditText codeInput;
    private Button submitButton;
    private Activity activity;
    private Disposable dimDisposable;
    private Disposable restoreDisposable;
    /**
     * Decides which send method runs; only showAccount sets it.
     */
    private boolean useEmail;
    private String email;
    private String phone;
    /**
     * Passed to bindOtpAuth together with the typed code.
     */
    private String sessionId;

    public VerifyCodePopup(Context context,String email,String phone,String sessionId) {
        super(context);
        this.context = context;
        activity = (Activity) context;
        this.email=email;
        this.phone=phone;
        this.sessionId=sessionId;
        // setupWindow must run before showAccount, which writes to accountText and codeInput that
        // initViews assigns.
        setupWindow();
        showAccount(email,phone);
    }

    private void sendEmailCode(){
        // The address comes from the login bean in AppPreferences, not from the email given to the
        // constructor.
        ServerApi.getEmailCode(AppPreferences.requireInstance().getLoginBean().getEmail(), new ErrorHandlingCallback<ApiResponse<Boolean>>(context) {
            @Override
            public void onError(int code, String error) {
                // Lets the base callback handle the error, then closes the loading dialog; no
                // countdown is started.
                super.onError(code, error);
                DialogUtils.dismissCurrentDialog();
            }

            @Override
            public void onSuccess(ApiResponse<Boolean> response) {
                DialogUtils.dismissCurrentDialog();
                // Starts a 60-step countdown on the Send button, passing "send" as the text
                // argument.
                CountdownTextHelper.getInstance().start(sendButton,60,"send");
            }
        });
    }

    private void sendSmsCode(){
        // No number is passed; the API call takes only the callback.
        UserAccountApi.sendMobileCode(new ErrorHandlingCallback<ApiResponse<Boolean>>(context) {
            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                DialogUtils.dismissCurrentDialog();
            }

            @Override
            public void onSuccess(ApiResponse<Boolean> response) {
                DialogUtils.dismissCurrentDialog();
                CountdownTextHelper.getInstance().start(sendButton,60,"send");
            }
        });
    }

    private void setupWindow() {
        // Height wraps the content and width spans the screen.
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.PopupAnimationEntryExit);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setFocusable(true);
        setOutsideTouchable(true);
        // Any dismissal resets the shared countdown helper, then restores window opacity after 300
        // ms.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                CountdownTextHelper.getInstance().reset();
                restoreWindow();
            }
        });
        initViews();
    }

    /**
     * The 300 ms delay runs on the io scheduler, and the alpha change is delivered on the main
     * thread.
     */
    private void dimWindow() {
        Observable.timer(300L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        dimDisposable = d;
                    }

                    @Override
                    public void onNext(Long o) {
                        setWindowAlpha(0.4f);
                        if (dimDisposable != null && dimDisposable.isDisposed()) {
                            dimDisposable.dispose();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same 300 ms delay, ending at full opacity once the popup is gone.
     */
    private void restoreWindow() {
        Observable.timer(300L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        restoreDisposable = d;
                    }

                    @Override
                    public void onNext(Long o) {
                        setWindowAlpha(1.0f);
                        if (restoreDisposable != null && restoreDisposable.isDisposed()) {
                            restoreDisposable.dispose();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * useEmail is true only when email is non-empty and phone is empty. In every other case,
     * including both empty, the phone text and phone hint are shown. The same flag chooses the
     * request for later Send clicks.
     */
    public void showAccount(String email,String phone) {
        if (TextUtils.isEmpty(email)) {
            useEmail = false;
            accountText.setText(phone);
            codeInput.setHint(R.string.input_phone_code_text);
        } else if (TextUtils.isEmpty(phone)) {
            useEmail = true;
            accountText.setText(email);
            codeInput.setHint(R.string.input_email_code_text);
        } else {
            useEmail = false;
            accountText.setText(phone);
            codeInput.setHint(R.string.input_phone_code_text);
        }
        // This first request runs without a loading dialog from this class, unlike the Send
        // button, while its callbacks still call DialogUtils.dismissCurrentDialog.
        if(useEmail){
            sendEmailCode();
        }else{
            sendSmsCode();
        }
    }

    public void showAt(View anchor) {
        dimWindow();
        // Opens below the anchor, aligned to it by the gravity argument, with no offset.
        showAsDropDown(anchor, 0, 0, Gravity.BOTTOM);
    }

    public void setWindowAlpha(float alpha) {
        // Changes the alpha of the whole activity window, not the popup's own, and sets
        // FLAG_DIM_BEHIND on every call.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    private void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.verify_code_layout, null);
        RelativeLayout containerLayout=view.findViewById(R.id.layout_container);
        accountText = view.findViewById(R.id.account_text);
        sendButton = view.findViewById(R.id.send_btn);
        codeInput = view.findViewById(R.id.code_input);
        submitButton = view.findViewById(R.id.submit_btn);
        RelativeLayout closeLayout = view.findViewById(R.id.dismiss_layout);
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The send callbacks close this loading dialog on both success and error.
                DialogUtils.showLoadingDialog(context);
                if(useEmail){
                    sendEmailCode();
                }else{
                    sendSmsCode();
                }
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // submitCode's callbacks close this loading dialog in both outcomes.
                DialogUtils.showLoadingDialog(context);
                submitCode(codeInput.getText().toString());
            }
        });
        // Disabled until the field has text, and the watcher below updates it after every edit, so
        // the button never submits an empty code.
        submitButton.setEnabled(false);
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    submitButton.setEnabled(true);
                } else {
                    submitButton.setEnabled(false);
                }
            }
        });
        setContentView(view);
    }

    private void submitCode(String code) {
        // A result of 1 shows a success toast and closes the popup. Any other result shows a retry
        // toast and leaves the popup open with the typed code, and a server error also leaves it
        // open.
        UserAccountApi.bindOtpAuth(sessionId, code, new ErrorHandlingCallback<ApiResponse<ResultBean>>(context) {
            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                DialogUtils.dismissCurrentDialog();
            }

            @Override
            public void onSuccess(ApiResponse<ResultBean> response) {
                DialogUtils.dismissCurrentDialog();
                if(response.data.getResult()==1){
                    ToastUtils3.showToastThrottled(context.getString(R.string.successful));
                    dismiss();
                }else{
                    ToastUtils3.showToastThrottled(context.getString(R.string.fail_try_again));
                }
            }
        });
    }
}
