/*
 * Shows the preparation text and passes any words it was given on to the write step. withWords is
 * the helper the backup steps share to attach the phrase as an argument, and writeStep lets a
 * subclass choose which write fragment comes next.
 */
package com.ralrator.mewconnect.feature.backup.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralrator.mewconnect.R;
import com.ralrator.mewconnect.core.di.ApplicationComponent;
import com.ralrator.mewconnect.core.ui.fragment.BaseDiFragment;

/**
 * Backup step: before writing the words down. The words come along when the phrase is known
 * (a wallet just made); else the next step asks for the password.
 */
public class PrepareWriteFragment extends BaseDiFragment {
    static final String EXTRA_WORDS = "words";

    /**
     * Replaces any arguments the fragment already had with one EXTRA_WORDS entry and returns the
     * same fragment; a null phrase is stored as null, which the write step treats as having no
     * words.
     */
    public static <F extends Fragment> F withWords(F fragment, String words) {
        Bundle args = new Bundle();
        args.putString(EXTRA_WORDS, words);
        fragment.setArguments(args);
        return fragment;
    }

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
        ((TextView) view.findViewById(R.id.step_text)).setText(R.string.mew_prepare_write);
        Button next = view.findViewById(R.id.step_button);
        next.setText(R.string.mew_continue);
        // No arguments and no words both give null here, and that null reaches the write step
        // through withWords.
        String words = getArguments() == null ? null : getArguments().getString(EXTRA_WORDS);
        next.setOnClickListener(v -> addFragment(withWords(writeStep(), words)));
    }

    protected Fragment writeStep() {
        return new WriteTheseFragment();
    }
}
