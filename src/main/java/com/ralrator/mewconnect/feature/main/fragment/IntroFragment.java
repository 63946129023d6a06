/*
 * Asks for a new password twice and, once newPassword accepts it, opens GeneratingFragment with
 * it. newPassword is static and works on any view with the fragment_mew_password ids, so
 * ForgotPasswordFragment reuses it for its own new password.
 */
package com.ralrator.mewconnect.feature.main.fragment;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralrator.mewconnect.R;
import com.ralrator.mewconnect.core.di.ApplicationComponent;
import com.ralrator.mewconnect.core.ui.fragment.BaseDiFragment;
import com.ralrator.mewconnect.feature.register.fragment.GeneratingFragment;

/**
 * First screen when the user has no wallet yet: the password of the wallet to create.
 */
public class IntroFragment extends BaseDiFragment {
    /**
     * Counts the raw characters, spaces included; the text is not trimmed.
     */
    private static final int MIN_PASSWORD_LENGTH = 8;

    public static IntroFragment newInstance() {
        return new IntroFragment();
    }

    @Override
    protected void inject(ApplicationComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_mew_password;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.password_title)).setText(R.string.mew_intro);
        Button create = view.findViewById(R.id.btn_password_next);
        create.setText(R.string.mew_create_wallet);
        create.setOnClickListener(v -> {
            String password = newPassword(view);
            if (password != null) {
                addFragment(GeneratingFragment.newInstance(password));
            }
        });
    }

    /**
     * The new password typed twice in fragment_mew_password, or null with the fault shown.
     */
    public static String newPassword(View view) {
        TextInputLayout input = view.findViewById(R.id.password_input_layout);
        TextInputLayout repeat = view.findViewById(R.id.password_repeat_input_layout);
        String password = ((EditText) view.findViewById(R.id.password_text)).getText().toString();
        String again = ((EditText) view.findViewById(R.id.password_repeat_text)).getText().toString();
        // Both error fields are set on every call, so an entry that has been fixed loses its old
        // error.
        boolean longEnough = password.length() >= MIN_PASSWORD_LENGTH;
        input.setError(longEnough ? null : view.getContext().getString(R.string.mew_password_short));
        // The mismatch error shows only when the length is fine, so "abc" and "abd" show just the
        // length error.
        repeat.setError(!longEnough || password.equals(again) ? null : view.getContext().getString(R.string.mew_password_mismatch));
        // The password comes back only when it is long enough and equal to the repeat; "password1"
        // typed twice passes.
        return longEnough && password.equals(again) ? password : null;
    }
}
