/*
 * Bottom dialog that asks for a password, shows the keyboard after a short delay, and keeps the
 * Next button disabled until at least eight characters are typed. onCreateDialog builds the window
 * and binds views to the dialog, and onActivityCreated, which runs after it, wires the back key,
 * the text watcher and the reset link. User actions go out through OnBinancePasswordListener: Next
 * passes the typed text, close and back report a dismissal, and a confirmed reset clears the
 * stored Binance DEX settings before reporting the reset.
 */
package com.ralvovel.xwallet.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.utils.BinanceDexConfig;
import com.ralvovel.xwallet.utils.FastClickUtils;
import com.ralvovel.xwallet.view.dialogutils.ConfirmDialog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class BinancePasswordDialogFragment extends DialogFragment implements TextWatcher {

    EditText edPassword;
    ImageView ivEye;
    RelativeLayout rlEyeOffOn;
    TextView tvTitle;
    RelativeLayout rlLayoutClose;
    TextView tvResetWallet;
    Button btnNext;
    /**
     * Same Dialog that onCreateDialog returns; onActivityCreated installs the back-key handler on
     * it.
     */
    Dialog dialog;

    /**
     * Current eye toggle state; starts false, matching a masked field.
     */
    private boolean passwordVisible;
    private OnBinancePasswordListener listener;
    /**
     * Read once in onActivityCreated, so setResetWalletVisible must be called before the dialog is
     * shown.
     */
    private boolean hasResetWallet = false;

    /**
     * Holds the pending keyboard timer so onDestroyView can cancel it; each showKeyboardDelayed
     * call replaces it.
     */
    private Disposable disposable; //管理rx订阅

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Re-evaluated on every edit: 7 characters leave Next disabled, 8 or more enable it.
        btnNext.setEnabled(false);
        if (s.length() >= 8) {
            btnNext.setEnabled(true);
        }
    }

    public interface OnBinancePasswordListener {
        void onDismissed();
        void onWalletReset();
        void onPasswordEntered(String password);
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edPassword.getWindowToken(), 0);
    }

    public void showKeyboardDelayed() {
        // Waits 100 ms off the main thread, then focuses the field and requests the keyboard on
        // the main thread; the subscription disposes itself once that is done.
        Observable.timer(100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onNext(Long aLong) {
                edPassword.setFocusable(true);
                edPassword.setFocusableInTouchMode(true);
                edPassword.requestFocus();
                showKeyboard(getContext());
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

                disposable = d;
            }
        });
    }


    @Override
    public void onDestroyView() {
        // Cancels a timer that is still pending, so its callback cannot reach edPassword after the
        // view is destroyed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (dialog != null) {
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Acting only on ACTION_DOWN keeps the key-up of the same press from firing a
                    // second dismissal; returning true consumes the event.
                    if (keyCode == KeyEvent.KEYCODE_BACK
                            && event.getAction() == KeyEvent.ACTION_DOWN) {
                        hideKeyboard();
                        dismiss();
                        if (listener != null) {
                            listener.onDismissed();
                        }
                        return true;
                    }
                    return false;
                }
            });

        }

        // INVISIBLE keeps the reset link's space in the layout, unlike GONE.
        if (hasResetWallet) {
            tvResetWallet.setVisibility(View.VISIBLE);
        } else {
            tvResetWallet.setVisibility(View.INVISIBLE);
        }
        // Starts disabled because the watcher only runs on later edits.
        btnNext.setEnabled(false);
        edPassword.addTextChangedListener(this);
        showKeyboardDelayed();
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        this.dialog = dialog;
        dialog.setContentView(R.layout.dialog_binance_password);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Anchors the dialog to the bottom edge at full screen width.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        //软键盘默认隐藏，窗口随软键盘调整大小
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        window.setAttributes(params);
        // Binds views from the dialog's content view; the fields are usable only from here on.
        ButterKnife.bind(this, dialog);
        return dialog;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlEyeOffOn:
                // Changing the transformation method moves the cursor, so both branches put it
                // back at the end of the text.
                if (passwordVisible) {
                    passwordVisible = false;
                    ivEye.setImageResource(R.drawable.wallet_switch);
                    //隐藏密码
                    edPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    edPassword.setSelection(edPassword.getText().toString().length());//将光标移至文字末尾
                } else {
                    passwordVisible = true;
                    ivEye.setImageResource(R.drawable.wallet_switch_2);
                    //显示密码
                    edPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    edPassword.setSelection(edPassword.getText().toString().length());
                }
                break;
            case R.id.btnNext:
                // Taps repeated within 500 ms, as judged by FastClickUtils, are dropped; this path
                // calls the listener without a null check, so one must be registered.
                if (!FastClickUtils.isFastDoubleClick(R.id.btnNext, 500)) {
                    listener.onPasswordEntered(edPassword.getText().toString());
                }
                break;
            case R.id.rlLayoutClose:
                hideKeyboard();
                dismiss();
                if (listener != null) {
                    listener.onDismissed();
                }
                break;
            case R.id.tvResetWallet:
                // The confirmation is shown before its listener is attached; both callbacks reach
                // back into this fragment.
                ConfirmDialog confirmDialog = new ConfirmDialog(getActivity(), R.style.Dialog);
                confirmDialog.setPositiveText(getString(R.string.ok));
                confirmDialog.setNegativeText(getString(R.string.binance_card_setting_text_3));
                confirmDialog.setMessage(getString(R.string.binance_card_setting_message));
                confirmDialog.setDialogTitle(getString(R.string.binance_card_setting_text));
                confirmDialog.show();
                confirmDialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Clears the base URL and the DEX client's stored data, then closes and
                        // reports the reset.
                        BinanceDexConfig.getInstance().setBaseUrl(null);
                        BinanceDexConfig.createDexClient(getActivity()).clear();
                        hideKeyboard();
                        dismiss();
                        if (listener != null) {
                            listener.onWalletReset();
                        }
                    }

                    @Override
                    public void onCancel() {
                        // Declining brings the keyboard back for the password field.
                        showKeyboardDelayed();
                    }
                });
                break;
        }
    }

    public void setOnBinancePasswordListener(OnBinancePasswordListener listener) {
        this.listener = listener;
    }

    public void setResetWalletVisible(boolean visible) {
        hasResetWallet = visible;
    }

    public void showKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT marks the request as not explicitly made by the user, so the system may
        // decline to show the keyboard.
        imm.showSoftInput(edPassword, InputMethodManager.SHOW_IMPLICIT);
    }
}
