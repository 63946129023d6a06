/*
 * Shows the phrase as a numbered list and passes it on to the check step. When no words came in
 * the arguments, it pushes the unlock screen with itself as target; onAuthResult reads the phrase
 * with the accepted password and pops the unlock screen, and the next onViewCreated finds words
 * set. checkStep lets a subclass pick the check fragment that follows.
 */
package com.ralrator.mewconnect.feature.backup.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralrator.mewconnect.R;
import com.ralrator.mewconnect.core.di.ApplicationComponent;
import com.ralrator.mewconnect.core.persist.prefenreces.PreferencesManager;
import com.ralrator.mewconnect.core.ui.fragment.BaseDiFragment;
import com.ralrator.mewconnect.feature.auth.callback.AuthCallback;
import com.ralrator.mewconnect.feature.auth.fragment.AuthFragment;
import com.ralrator.mewconnect.feature.register.interactor.CreateWallets;

import javax.inject.Inject;

/**
 * Backup step: the words to write down, numbered. Without them in its arguments it unlocks the
 * stored phrase with the wallet password first.
 */
public class WriteTheseFragment extends BaseDiFragment implements AuthCallback {
    @Inject
    PreferencesManager preferences;

    private String words;
    private boolean askedPassword;

    @Override
    protected void inject(ApplicationComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_mew_step;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Words set by onAuthResult are kept; the arguments are read only while none are held yet.
        if (words == null && getArguments() != null) {
            words = getArguments().getString(PrepareWriteFragment.EXTRA_WORDS);
        }
        if (words == null) {
            // Only the first pass without words pushes the unlock screen; later passes leave the
            // step text unset and just return.
            if (!askedPassword) {
                askedPassword = true;
                AuthFragment auth = AuthFragment.Companion.newInstance(0);
                auth.setTargetFragment(this, 0);
                addFragment(auth);
            }
            return;
        }
        StringBuilder numbered = new StringBuilder();
        String[] list = words.split(" ");
        for (int i = 0; i < list.length; i++) {
            // e.g. "cat dog" becomes "1. cat\n2. dog\n", and trim drops the last newline.
            numbered.append(i + 1).append(". ").append(list[i]).append('\n');
        }
        ((TextView) view.findViewById(R.id.step_text)).setText(getString(R.string.mew_write_these, numbered.toString().trim()));
        Button next = view.findViewById(R.id.step_button);
        next.setText(R.string.mew_words_written);
        next.setOnClickListener(v -> addFragment(PrepareWriteFragment.withWords(checkStep(), words)));
    }

    protected Fragment checkStep() {
        return new DoubleCheckFragment();
    }

    /**
     * The password the unlock screen accepted opens the phrase; back here the words show.
     */
    @Override
    public void onAuthResult(String password) {
        // The phrase read with the accepted password becomes words, which the check step later
        // receives in its arguments.
        words = new CreateWallets(getContext(), preferences).mnemonic(password);
        getFragmentManager().popBackStack();
    }

    @Override
    public void onAuthCancel() {
        // With the unlock cancelled there are no words to show, so this step closes as well.
        close();
    }
}
