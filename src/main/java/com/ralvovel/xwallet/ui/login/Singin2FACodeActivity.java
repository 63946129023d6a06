/*
 * Collects a two-factor code and sends it with the ticket and mode from the launching intent
 * through UserAccountApi.loginByTicket. On success it stores the returned token and key and calls
 * searchUserInfo. The callBackUserInfo override saves the login, using the nation id as the mobile
 * number, opens NewMainActivity and finishes the stacked activities. The confirm button is enabled
 * only while the field holds at least six characters. Paste fills the field only from plain-text
 * clipboard content made of digits. Showing and hiding the keyboard are delayed by a 150 ms RxJava
 * timer that delivers on the main thread.
 */
package com.ralvovel.xwallet.ui.login;

import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.api.UserAccountApi;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.LoginBean;
import com.ralvovel.xwallet.bean.RecaptchaLoginBean;
import com.ralvovel.xwallet.ui.newhome.NewMainActivity;
import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.AccountUtils;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.ToastUtils3;

import network.http.client.core.result.ApiResponse;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public class Singin2FACodeActivity extends BaseAppCompatActivity implements TextWatcher {
    @BindView(R.id.tvPaste)
    TextView tvPaste;
    @BindView(R.id.et2faCode)
    EditText et2faCode;
    @BindView(R.id.btConfirm)
    Button btConfirm;

    /**
     * Starts false, so confirm is disabled until afterTextChanged sees six or more characters.
     */
    private boolean confirmEnabled;
    /**
     * ticket, mode and nationId come from intent extras; nationId is later trimmed and saved as
     * the mobile number.
     */
    private String ticket;
    private String mode;
    private String nationId;
    private Disposable hideKeyboardDisposable;
    private Disposable showKeyboardDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_singin_2fa;
    }

    /**
     * Only the value "1" selects the branch that clears the activity stack and forwards comeFrom
     * to the main screen.
     */
    private String comeFrom;

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            ticket = intent.getStringExtra("ticket");
            mode = intent.getStringExtra("mode");
            nationId = intent.getStringExtra("NationId");
            comeFrom = intent.getStringExtra("comeFrom");
        }
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.title_2fa_code));
        showKeyboardDelayed();
        btConfirm.setEnabled(confirmEnabled);
        et2faCode.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // For example "12345" (5 characters) disables confirm, while "123456" or anything longer
        // enables it; no digit check is made here.
        if (et2faCode.getText().length() < 6) {
            confirmEnabled = false;
        } else {
            confirmEnabled = true;
        }
        btConfirm.setEnabled(confirmEnabled);
    }

    @OnClick({R.id.tvPaste, R.id.btConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btConfirm:
                verify2FACode(et2faCode.getText().toString());
                break;
            case R.id.tvPaste:
                pasteFromClipboard(this);
                break;
        }
    }

    public void pasteFromClipboard(Context context) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(CLIPBOARD_SERVICE);
        // Clipboard content without a description, or not described as plain text, is ignored with
        // no toast.
        if (clipboardManager.getPrimaryClipDescription() != null && clipboardManager.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
            if (clipboardManager.hasPrimaryClip()) {
                CharSequence text = clipboardManager.getPrimaryClip().getItemAt(0).getText();
                // "[0-9]*" also matches an empty string, which is why the isEmpty test follows:
                // "123456" is accepted, while "12 34" or "" shows the error toast.
                Pattern compile = Pattern.compile("[0-9]*");
                if (compile.matcher(text.toString()).matches() && !TextUtils.isEmpty(text.toString())) {
                    et2faCode.setText(text);
                    // Puts the cursor after the pasted code.
                    et2faCode.setSelection(et2faCode.getText().length());
                } else {
                    ToastUtils3.showToastThrottled(getString(R.string.paste_text_error));
                }
            } else {
                ToastUtils3.showToastThrottled(getString(R.string.paste_text_clipboard_error));
            }
        }
    }


    public void verify2FACode(String code) {
        // The loading dialog stays up on success; it is dismissed in onError or at the end of
        // callBackUserInfo.
        DialogUtils.showLoadingDialog(this);
        UserAccountApi.loginByTicket(mode, ticket, code, new ErrorHandlingCallback<ApiResponse<RecaptchaLoginBean>>(this) {

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                // A rejected code clears the field, which via afterTextChanged disables confirm
                // again, and the keyboard is reopened for retyping.
                et2faCode.setText("");
                showKeyboardDelayed();
                DialogUtils.dismissCurrentDialog();
            }

            @Override
            public void onSuccess(ApiResponse<RecaptchaLoginBean> response) {
                RecaptchaLoginBean loginBean = response.data;
                // The key is stored under "encryption_key"; the loading dialog remains while user
                // info is fetched.
                AppPreferences.requireInstance().saveToken(loginBean.getLoginToken());
                AppPreferences.requireInstance().putValue("encryption_key", loginBean.getKey());
                searchUserInfo();
            }
        });
    }

    @Override
    public void callBackFailUserInfo(int errorId, String errorMsg) {
        super.callBackFailUserInfo(errorId, errorMsg);
        showKeyboardDelayed();
        et2faCode.setText("");
    }

    @Override
    public void callBackUserInfo(LoginBean loginBean) {
        super.callBackUserInfo(loginBean);
        hideKeyboardDelayed();
        if (loginBean != null) {
            // The mobile number length is the length of the trimmed nation id, e.g. " 5551234 "
            // gives "7".
            loginBean.setMobileNumLength(String.valueOf(nationId.trim().length()));
            loginBean.setMobileNum(nationId.trim());
            loginBean.setStartTime(System.currentTimeMillis());
            // The token is read back from preferences under "token" rather than taken from the
            // response object.
            loginBean.setLoginToken(AppPreferences.requireInstance().getString("token", ""));
            AppPreferences.requireInstance().putValue("otpAuthStatus", loginBean.getOtpAuthStatus());
            AppPreferences.requireInstance().putValue("tips_2fa", true);
            AccountUtils.saveLogin(this, loginBean);
        }
        // For comeFrom "1" the stack is cleared before the main screen starts with comeFrom=1;
        // either way the stack is cleared again afterwards and this activity finishes.
        if ("1".equals(comeFrom)) {
            ActivityStackManager.getInstance().finishAllActivities();
            ActivityStackManager.getInstance().finishOtherActivities();
            Intent intent = new Intent(this, NewMainActivity.class);
            intent.putExtra("comeFrom", "1");
            startActivity(intent);
        } else {
            startActivity(new Intent(this, NewMainActivity.class));
        }
        DialogUtils.dismissCurrentDialog();
        ActivityStackManager.getInstance().finishAllActivities();
        finish();
    }


    //延时收起软键盘
    public void hideKeyboardDelayed() {
        // The timer emits once after 150 ms; the subscription is kept in hideKeyboardDisposable,
        // and onError and onComplete do nothing.
        Observable.timer(150L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                hideKeyboardDisposable = d;
            }

            @Override
            public void onNext(Long aLong) {
                hideSoftKeyboard();
                if (hideKeyboardDisposable != null && hideKeyboardDisposable.isDisposed())
                    hideKeyboardDisposable.dispose();
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }


    //延时弹起软键盘
    public void showKeyboardDelayed() {
        // Mirrors hideKeyboardDelayed, but opens the keyboard and keeps its subscription in
        // showKeyboardDisposable.
        Observable.timer(150L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                showKeyboardDisposable = d;
            }

            @Override
            public void onNext(Long aLong) {
                showSoftKeyboard();
                if (showKeyboardDisposable != null && showKeyboardDisposable.isDisposed())
                    showKeyboardDisposable.dispose();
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
