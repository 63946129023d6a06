/*
 * Collects a wallet security password across two passes of this same screen. On the first pass,
 * the Next button checks the format with EmailUtils.isValidPassword and restarts this activity in
 * confirm mode, carrying the typed password and the isImport flag as extras. On the confirm pass,
 * the re-entered text is compared with the carried password, and a match opens either the import
 * screen or the mnemonic backup screen. The Next button stays enabled only while the field is
 * non-empty, a one-shot 100 ms timer focuses the field and raises the keyboard, and the eye toggle
 * switches masking.
 */
package com.ralvovel.xwallet.ui.binance;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.EmailUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class BinanceWalletSafeCodeActivity extends BaseAppCompatActivity implements TextWatcher {
    EditText edPassword;
    TextView tvError;
    Button btnNext;
    ImageView ivEye;
    RelativeLayout rlEyeOffOn;
    /**
     * True only on the second pass; read from the "isConfirmPassWord" extra, whose exact spelling
     * must match the key written in onViewClicked.
     */
    private boolean isConfirmPassword;
    /**
     * On the confirm pass, holds the password typed on the first pass; on the first pass the extra
     * is absent, so getStringExtra leaves it null and it is never read.
     */
    private String password;
    /**
     * Kept so the focus timer's subscription can be disposed once it has fired.
     */
    private Disposable focusDisposable;
    //是否是显示密码，默认隐藏
    private boolean passwordVisible;
    /**
     * Passed unchanged from the first pass to the second; on a match it picks the import screen
     * over the mnemonic backup screen.
     */
    private boolean isImport;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_binance_wallet_safe_code;
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.title_security_password));
        Intent intent = getIntent();
        isConfirmPassword = intent.getBooleanExtra("isConfirmPassWord", false);
        isImport = intent.getBooleanExtra("isImport", false);
        password = intent.getStringExtra("password");
        // Starts disabled because the field starts empty; afterTextChanged enables it once text
        // appears.
        btnNext.setEnabled(false);
        edPassword.addTextChangedListener(this);
        if (isConfirmPassword) {
            edPassword.setHint(R.string.hint_re_enter_password);
        }
        focusPasswordInput();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Disabling and then conditionally enabling leaves the button enabled exactly when the
        // text is non-empty, so deleting the last character disables it again.
        btnNext.setEnabled(false);
        if (s.length() > 0) {
            btnNext.setEnabled(true);
        }
    }

    public void focusPasswordInput() {
        // Emits once after 100 ms; the result is observed on the main thread, so the focus and
        // keyboard calls run on the UI thread.
        Observable.timer(100L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                focusDisposable = d;
            }

            @Override
            public void onNext(Long value) {
                edPassword.setFocusable(true);
                edPassword.setFocusableInTouchMode(true);
                edPassword.requestFocus();
                showSoftKeyboard();
                // The timer emits a single value, so disposing here releases the subscription as
                // soon as the focus work is done.
                if (focusDisposable != null) {
                    if (!focusDisposable.isDisposed()) {
                        focusDisposable.dispose();
                    }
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

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                String inputPassword = edPassword.getText().toString();
                if (isConfirmPassword) {
                    // contentEquals compares characters with the first-pass password; on a
                    // mismatch only a toast is shown and the user stays on this screen.
                    if (inputPassword.contentEquals(password)) {
                        ActivityStackManager.getInstance().addToActivityStack(this);
                        if (isImport) {
                            Intent intent = new Intent(this, BinanceImportWalletActivity.class);
                            intent.putExtra("password", password);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(this, BinanceBackUpMnemonicActivity.class);
                            intent.putExtra("password", password);
                            startActivity(intent);
                        }

                    } else {
                        showToast(getString(R.string.hint_error_password));
                    }
                } else {
                    // First pass: a password that passes the format check starts a new instance of
                    // this activity in confirm mode with the raw input; otherwise tvError is
                    // shown, and nothing in this class hides it again.
                    if (EmailUtils.isValidPassword(inputPassword)) {
                        ActivityStackManager.getInstance().addToActivityStack(this);
                        Intent intent = new Intent(this, BinanceWalletSafeCodeActivity.class);
                        intent.putExtra("isConfirmPassWord", true);
                        intent.putExtra("password", inputPassword);
                        intent.putExtra("isImport", isImport);
                        startActivity(intent);
                    } else {
                        tvError.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.rl_eye_off_on:
                //切换是否隐藏密码显示
                if (passwordVisible) {
                    //隐藏密码
                    passwordVisible = false;
                    ivEye.setImageResource(R.drawable.eye_off);
                    edPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    // Moves the cursor back to the end of the text after the transformation method
                    // is swapped.
                    edPassword.setSelection(edPassword.getText().toString().length());
                } else {
                    //显示密码
                    passwordVisible = true;
                    ivEye.setImageResource(R.drawable.eye_on);
                    // HideReturnsTransformationMethod shows the characters as plain text, the
                    // opposite of the masked branch above.
                    edPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    edPassword.setSelection(edPassword.getText().toString().length());
                }
                break;
        }
    }
}
