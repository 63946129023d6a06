/*
 * Collects a recovery phrase on the generic step layout and passes it to the target fragment's
 * restore. A false answer puts an error on the field; what happens on success is up to the target.
 */
package com.ralrator.mewconnect.feature.auth.fragment;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralrator.mewconnect.R;
import com.ralrator.mewconnect.core.di.ApplicationComponent;
import com.ralrator.mewconnect.core.ui.fragment.BaseDiFragment;

/**
 * Restores a wallet from its recovery phrase, for the ForgotPasswordFragment that opened it.
 */
public class EnterRecoveryPhraseFragment extends BaseDiFragment {
    @Override
    protected void inject(ApplicationComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    protected int layoutId() {
        // The shared step layout; its text, field and button are set up in onViewCreated.
        return R.layout.fragment_mew_step;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.step_text)).setText(R.string.mew_enter_phrase);
        TextInputLayout inputLayout = view.findViewById(R.id.step_input_layout);
        inputLayout.setVisibility(View.VISIBLE);
        EditText phrase = view.findViewById(R.id.step_input);
        Button restore = view.findViewById(R.id.step_button);
        restore.setText(R.string.mew_restore);
        restore.setOnClickListener(v -> {
            // The target must be a ForgotPasswordFragment set with setTargetFragment; any other
            // target fails the cast, and no target throws NullPointerException.
            if (!((ForgotPasswordFragment) getTargetFragment()).restore(phrase.getText().toString())) {
                inputLayout.setError(getString(R.string.mew_phrase_wrong));
            }
        });
    }
}
