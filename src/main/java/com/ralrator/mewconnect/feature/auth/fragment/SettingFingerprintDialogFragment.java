/*
 * Shows a dialog that encrypts the pay password given through setPayPass, using the cipher from
 * the authentication result once a fingerprint or biometric match succeeds. The IV and ciphertext
 * go into KeyCache in URL-safe Base64 under MEWConstant keys, and the enabled flag is saved as
 * true through PreferUtils. Callers learn the outcome through OnFingerprintListener: OnSuccess
 * after a saved result, and OnClose after a failed save or a press of the close button. Both
 * success paths, lockout and the close button dismiss the dialog.
 */
package com.ralrator.mewconnect.feature.auth.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.biometrics.BiometricPrompt;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.DialogFragment;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrator.mewconnect.R;
import com.ralrator.mewconnect.feature.auth.fingerprint.KeyCache;
import com.ralrator.mewconnect.feature.main.utils.DensityMewUtils;
import com.ralrator.mewconnect.feature.main.utils.PreferUtils;

import javax.crypto.Cipher;

public class SettingFingerprintDialogFragment extends BaseFingerprintDialogFragment implements View.OnClickListener {
    /**
     * Assigned in onCreateView, and the authentication callbacks write status and error text into
     * it.
     */
    private TextView tvSettingTip;

    public void setOnFingerprintListener(OnFingerprintListener onFingerprintListener) {
        this.onFingerprintListener = onFingerprintListener;
    }

    /**
     * Optional, and each call site checks it for null, so a dialog with no listener still saves
     * and dismisses.
     */
    private OnFingerprintListener onFingerprintListener;
    private KeyCache keyCache;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Obtained from the host activity on each attach, and both success paths write into it.
        keyCache = KeyCache.get(getActivity());
    }

    public interface OnFingerprintListener {
        void OnClose();

        void OnSuccess();
    }

    public void setPayPass(String payPass) {
        this.payPass = payPass;
    }

    /**
     * Must be set before authentication succeeds. If it is null, getBytes throws inside the try,
     * so nothing is saved and the listener gets OnClose.
     */
    private String payPass;


    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        tvSettingTip.setText(R.string.fingerprint_success);
        try {
            Cipher cipher = result.getCryptoObject().getCipher();
            // doFinal encrypts the whole password in one call, and getBytes uses the platform
            // default charset.
            byte[] encrypted = cipher.doFinal(payPass.getBytes());// 进行加密
            // The IV is read from the cipher after encryption and stored beside the ciphertext,
            // because decryption needs the same IV.
            String ivBase64 = Base64.encodeToString(cipher.getIV(), Base64.URL_SAFE);// 转为base64编码，用于存储
            String encryptedStrBase64 = Base64.encodeToString(encrypted, Base64.URL_SAFE);

            keyCache.put(MEWConstant.MEW_FINGERPRINT_IV,ivBase64);
            keyCache.put(MEWConstant.MEW_FINGERPRINT_PASS,encryptedStrBase64);
            // The enabled flag is written only after both KeyCache entries, so any exception
            // before this point leaves it unset.
            PreferUtils.init(getActivity()).saveBoolean(MEWConstant.MEW_FINGERPRINT_STATUS, true);
            if (onFingerprintListener != null) {
                onFingerprintListener.OnSuccess();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (onFingerprintListener != null) {
                onFingerprintListener.OnClose();
            }

        }
        // Runs after both success and failure, so the dialog does not stay open after a match.
        dismiss();
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    @Override
    protected void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        tvSettingTip.setText(R.string.fingerprint_success);
        try {
            Cipher cipher = result.getCryptoObject().getCipher();
            // Same steps as the fingerprint path, except that the IV is encoded after the
            // ciphertext and the flag is saved through getContext().
            byte[] encrypted = cipher.doFinal(payPass.getBytes());// 进行加密
            String encryptedStrBase64 = Base64.encodeToString(encrypted, Base64.URL_SAFE);

            String ivBase64 = Base64.encodeToString(cipher.getIV(), Base64.URL_SAFE);// 转为base64编码，用于存储

            keyCache.put(MEWConstant.MEW_FINGERPRINT_IV,ivBase64);
            keyCache.put(MEWConstant.MEW_FINGERPRINT_PASS,encryptedStrBase64);
            PreferUtils.init(getContext()).saveBoolean(MEWConstant.MEW_FINGERPRINT_STATUS, true);
            if (onFingerprintListener != null) {
                onFingerprintListener.OnSuccess();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (onFingerprintListener != null) {
                onFingerprintListener.OnClose();
            }

        }
        dismiss();
    }

    @Override
    protected void onAuthenticationError(String error) {
        tvSettingTip.setText(error);
    }


    @Override
    protected void onAuthenticationErrorLockOut() {
        // Lockout informs the user by toast and closes without calling the listener, so callers
        // receive neither OnSuccess nor OnClose.
        Toast.makeText(getContext(), R.string.touch_more_error, Toast.LENGTH_LONG).show();
        dismiss();
    }

    @Override
    public void onClick(View v) {
        // Only the close icon is given this click listener, in onCreateView.
        if (v.getId() == R.id.iv_close) {
            if (this.onFingerprintListener != null) {
                this.onFingerprintListener.OnClose();
            }
            dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the MyMewDialog theme, which must be set in onCreate, before the dialog is
        // built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.MyMewDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_setting_fingerprint, container, false);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        tvSettingTip = view.findViewById(R.id.tv_setting_tip);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();
        // The transparent drawable removes the default window background. The width is then fixed
        // at 320 dp converted to pixels, and the height wraps the content.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DensityMewUtils.dp2px(getContext(), 320);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

}
