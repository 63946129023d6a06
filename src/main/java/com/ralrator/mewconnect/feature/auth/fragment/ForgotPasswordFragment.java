/*
 * Collects a new password on the shared password layout, then opens EnterRecoveryPhraseFragment
 * with this fragment as its target so that screen has a way back to restore. restore hands the
 * typed phrase and the kept new password to CreateWallets.restoreWallet and, on success, swaps in
 * the wallet screen. The new password is kept across recreation through the saved instance state,
 * because restore can run after this fragment was rebuilt while the phrase screen sat on top.
 */
package com.ralrator.mewconnect.feature.auth.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralrator.mewconnect.R;
import com.ralrator.mewconnect.core.di.ApplicationComponent;
import com.ralrator.mewconnect.core.persist.prefenreces.PreferencesManager;
import com.ralrator.mewconnect.core.ui.fragment.BaseDiFragment;
import com.ralrator.mewconnect.feature.main.fragment.IntroFragment;
import com.ralrator.mewconnect.feature.main.fragment.WalletFragment;
import com.ralrator.mewconnect.feature.register.interactor.CreateWallets;

import javax.inject.Inject;

/**
 * Reached from the unlock screen when the password is forgotten: a new password, then the
 * recovery phrase (EnterRecoveryPhraseFragment) that stores the same wallet under it.
 */
public class ForgotPasswordFragment extends BaseDiFragment {
    @Inject
    PreferencesManager preferences;

    private static final String KEY_NEW_PASSWORD = "new_password";

    private String newPassword;

    public static ForgotPasswordFragment newInstance() {
        return new ForgotPasswordFragment();
    }

    @Override
    protected void inject(ApplicationComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Brings back the password chosen before recreation; without it restore would pass a null
        // password to restoreWallet.
        if (savedInstanceState != null) {
            newPassword = savedInstanceState.getString(KEY_NEW_PASSWORD);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_NEW_PASSWORD, newPassword);
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_mew_password;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.password_title)).setText(R.string.mew_forgot_password);
        Button next = view.findViewById(R.id.btn_password_next);
        next.setText(R.string.mew_next);
        next.setOnClickListener(v -> {
            // Assigned before the check, so a failed attempt also clears a password accepted
            // earlier; newPassword has already shown the error when it returns null.
            newPassword = IntroFragment.newPassword(view);
            if (newPassword != null) {
                EnterRecoveryPhraseFragment phrase = new EnterRecoveryPhraseFragment();
                // The target is how the phrase screen reaches restore on this fragment.
                phrase.setTargetFragment(this, 0);
                addFragment(phrase);
            }
        });
    }

    /**
     * False when the phrase is not the wallet's; else the wallet opens under the new password.
     */
    boolean restore(String phrase) {
        // The false result goes straight back to the caller so it can report the phrase as wrong;
        // the wallet screen opens only when restoreWallet returns true.
        if (!new CreateWallets(getContext(), preferences).restoreWallet(phrase, newPassword)) {
            return false;
        }
        replaceFragment(WalletFragment.Companion.newInstance(0));
        return true;
    }
}
