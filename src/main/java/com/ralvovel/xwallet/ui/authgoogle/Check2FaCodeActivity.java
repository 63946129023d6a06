/*
 * Collects a code from the user and sends it, with the ticket passed in by the launching screen,
 * to UserAccountApi.bindOtpAuth to switch one-time-password checking on. The confirm button stays
 * disabled until the field holds at least six characters, because the text watcher recomputes
 * confirmEnabled on every edit. Clicks reach onViewClicked through the view binding, and initData
 * and initView already use the bound views, so binding must have happened before they run. On a
 * result of 1 the status is saved in preferences as 1, the stack manager's activities are finished
 * and this screen closes.
 */
package com.ralvovel.xwallet.ui.authgoogle;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.UserAccountApi;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.ResultBean;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.EmailUtils;
import com.ralvovel.xwallet.utils.FastClickUtils;
import com.ralvovel.xwallet.utils.ToastUtils3;

import network.http.client.core.result.ApiResponse;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 验证2FA
 */
public class Check2FaCodeActivity extends BaseAppCompatActivity implements TextWatcher {

    TextView tvPaste;
    EditText et2faCode;
    Button btnConfirm;
    /**
     * Handles for the two delayed keyboard timers, stored in onSubscribe; each call of the
     * matching method overwrites its handle.
     */
    private Disposable hideKeyboardDisposable;
    private Disposable showKeyboardDisposable;
    /**
     * Mirrors the button's enabled state; false until afterTextChanged sees six or more
     * characters.
     */
    private boolean confirmEnabled;

    /**
     * Read from the "ticket" intent extra and passed unchanged to bindOtpAuth; it stays null when
     * the extra is absent or there is no intent.
     */
    String ticket;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_2fa_code;
    }

    @Override
    protected void initData() {
        // confirmEnabled still holds its default false here, so the button starts disabled before
        // anything is typed.
        btnConfirm.setEnabled(confirmEnabled);
        Intent intent = getIntent();
        if (intent != null) {
            ticket = intent.getStringExtra("ticket");
        }
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.google_2fa));
        et2faCode.addTextChangedListener(this);
        // Opens the soft keyboard 150 ms later through the timer below.
        showKeyboardDelayed();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Only the length is checked, not the content: "12345" keeps the button disabled, while
        // "123456" or any longer text enables it.
        if (et2faCode.getText().length() < 6) {
            confirmEnabled = false;
        } else {
            confirmEnabled = true;
        }
        btnConfirm.setEnabled(confirmEnabled);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_paste:
                pasteFromClipboard(context);
                break;
            case R.id.btn_confirm:
                /*防止快速点击*/
                boolean fastClick = FastClickUtils.isFastDoubleClick(R.id.btn_confirm, 500);
                if (!fastClick) {
                    verifyCode();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reads the text of the first item of the primary clip, or an empty string when the clip, the
     * item or its text is null. Only text that EmailUtils.isValid accepts is written into the
     * field, with the cursor moved to its end; other text and an empty clipboard each give a
     * throttled toast instead.
     */
    public void pasteFromClipboard(Context context) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager.hasPrimaryClip()) {
            ClipData clipData = clipboardManager.getPrimaryClip();
            String addressText = "";
            if (clipData != null && clipData.getItemAt(0) != null && clipData.getItemAt(0).getText() != null) {
                addressText = clipData.getItemAt(0).getText().toString();
            }
            boolean isEmail = EmailUtils.isValid(addressText);
            if (isEmail) {
                et2faCode.setText(addressText);
                // Setting the text above fires afterTextChanged, so the button state follows the
                // pasted length.
                et2faCode.setSelection(et2faCode.getText().length());
            } else {
                ToastUtils3.showToastThrottled(getString(R.string.botton_paste_check));
            }
        } else {
            ToastUtils3.showToastThrottled(getString(R.string.clipboard_null));
        }
    }

    /**
     * 验证2fa
     */
    public void verifyCode() {
        DialogUtils.showLoadingDialog(this);
        // The code is sent exactly as typed, with no trimming; the loading dialog opened above is
        // closed in both callbacks.
        UserAccountApi.bindOtpAuth(ticket, et2faCode.getText().toString(),new ErrorHandlingCallback<ApiResponse<ResultBean>>(this) {
            @Override
            public void onSuccess(ApiResponse<ResultBean> data) {
                ResultBean resultBean = data.data;
                DialogUtils.dismissCurrentDialog();
                hideKeyboardDelayed();//隐藏键盘
                // Any result other than 1, for example 0, is treated as a wrong code, and the
                // screen stays open so the user can try again.
                if (resultBean.getResult() != 1) {
                    ToastUtils3.showToastThrottled(getString(R.string.google_auth_wrong));
                } else {
                    // 1 records that OTP checking is now on; CloseGoogleAuthActivity writes 0
                    // under the same key.
                    AppPreferences.requireInstance().putValue("otpAuthStatus", 1);//开启了otp验证
                    ToastUtils3.showToastThrottled(getString(R.string.google_auth_open));
                    // Finishes the activities held by the stack manager and then this one, so
                    // earlier screens of the flow close too.
                    ActivityStackManager.getInstance().finishStackActivities();
                    finish();
                }
            }

            @Override
            public void onError(int error, String msg) {
                // Runs the base callback's own error handling, then closes the loading dialog; the
                // typed code stays in the field for another try.
                super.onError(error, msg);
                DialogUtils.dismissCurrentDialog();
            }
        });
    }

    /**
     * Waits 150 ms on the io scheduler and then hides the keyboard on the main thread, because
     * views may only be touched there.
     */
    public void hideKeyboardDelayed() {
        Observable.timer(150, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onNext can reach the subscription after the timer fires.
                        hideKeyboardDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        hideSoftKeyboard();
                        if (hideKeyboardDisposable != null && hideKeyboardDisposable.isDisposed()) {
                            hideKeyboardDisposable.dispose();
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
     * The same delayed pattern as hideKeyboardDelayed, used once from initView to open the
     * keyboard.
     */
    public void showKeyboardDelayed() {
        Observable.timer(150, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        showKeyboardDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        showSoftKeyboard();
                        if (showKeyboardDisposable != null && showKeyboardDisposable.isDisposed()) {
                            showKeyboardDisposable.dispose();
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
}
