/*
 * Screen where the user types a verification code, which is checked on the server together with
 * the "ticket" intent extra. initData schedules the soft keyboard to open 100 ms later on the main
 * thread and starts listening to the code field. Each code reported by onCodeChanged shows a
 * loading dialog and calls verifyCode. A result of 1 opens VerifyCodePopup with the returned email
 * and mobile, and dismissing that popup finishes the activity. Any other result clears the field
 * and shows a throttled toast, so the user can try again.
 */
package com.ralvovel.xwallet.ui.my;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.PopupWindow;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.UserAccountApi;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.VerifyQRBarcodeBean;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.ToastUtils3;
import com.ralvovel.xwallet.view.VerificationCodeEditText;
import com.ralvovel.xwallet.view.VerifyCodePopup;
import com.ralvovel.xwallet.widget.VerificationCodeInput;

import network.http.client.core.result.ApiResponse;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class Code2AFActivity extends BaseAppCompatActivity {

    VerificationCodeEditText etCodeValue;
    /**
     * Null when the activity was started without an intent or without the extra; passed unchanged
     * to the server call and the popup.
     */
    String ticket;
    /**
     * Subscription of the delayed keyboard timer, kept so onDestroy can cancel it if the screen
     * closes within the 100 ms.
     */
    Disposable disposable;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_code2_af;
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.code2_af_title));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops onNext from reaching etCodeValue after the activity is gone.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        showSoftKeyboard();
    }

    public void verifyCode(String code) {
        UserAccountApi.verifyQRBarcode(code, ticket, new ErrorHandlingCallback<ApiResponse<VerifyQRBarcodeBean>>(this) {
            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
                // Both outcomes dismiss the loading dialog opened in onCodeChanged, so a failed
                // request does not leave it on screen.
                DialogUtils.dismissCurrentDialog();
            }

            @Override
            public void onSuccess(ApiResponse<VerifyQRBarcodeBean> response) {
                DialogUtils.dismissCurrentDialog();
                VerifyQRBarcodeBean bean = response.data;
                if (bean.getResult() == 1) {
                    VerifyCodePopup verifyCodePopup = new VerifyCodePopup(Code2AFActivity.this, bean.getEmail(), bean.getMobile(), ticket);
                    verifyCodePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            Code2AFActivity.this.finish();
                        }
                    });
                    verifyCodePopup.showAt(etCodeValue);
                } else {
                    // Clears a non-empty field so the next attempt starts from an empty input.
                    if (!TextUtils.isEmpty(etCodeValue.getText())) {
                        etCodeValue.getText().clear();
                    }
                    ToastUtils3.showToastThrottled(Code2AFActivity.this.getString(R.string.code2_af_toast));
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The timer runs on the io scheduler and delivers on the main thread, where showKeyboard
        // can touch the view.
        Observable.timer(100L, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        etCodeValue.showKeyboard(Code2AFActivity.this);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
        Intent intent = getIntent();
        if (intent != null) {
            ticket = intent.getStringExtra("ticket");
        }
        etCodeValue.setOnVerificationCodeChangedListener(new VerificationCodeInput.OnCodeChangedListener() {
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {

            }

            @Override
            public void onCodeChanged(CharSequence code) {
                // The dialog is shown before the request and dismissed in either callback of
                // verifyCode.
                DialogUtils.showLoadingDialog(Code2AFActivity.this);
                verifyCode(code.toString());
            }
        });
    }
}
