/*
 * Picks three word positions at random, asks the user to type the words found there, and marks the
 * current wallet as backed up when all three match. The positions are picked once and kept in the
 * saved state, so recreation asks about the same words. words() supplies the phrase from the
 * arguments here and subclasses override it; both the picking and the check read the phrase
 * through it.
 */
package com.ralrator.mewconnect.feature.backup.fragment;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralrator.mewconnect.R;
import com.ralrator.mewconnect.core.di.ApplicationComponent;
import com.ralrator.mewconnect.core.persist.prefenreces.PreferencesManager;
import com.ralrator.mewconnect.core.ui.fragment.BaseViewModelFragment;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * Backup step: checks the written-down words, three of them picked at random. Right, the wallet
 * counts as backed up. (A view model fragment for DoubleCheckMnemonicFragment's sake; this one takes
 * its words from its arguments.)
 */
public class DoubleCheckFragment extends BaseViewModelFragment {
    private static final String KEY_POSITIONS = "positions";
    /**
     * The phrase needs at least three words: subList(0, 3) throws on a shorter list, and the
     * prompt reads positions 0 to 2.
     */
    private static final int CHECKED_WORDS = 3;

    @Inject
    PreferencesManager preferences;

    private int[] positions;

    @Override
    protected void inject(ApplicationComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_mew_step;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new pick happens only on first creation or when no positions were saved.
        positions = savedInstanceState == null ? null : savedInstanceState.getIntArray(KEY_POSITIONS);
        if (positions == null) {
            List<Integer> all = new ArrayList<>();
            for (int i = 0; i < words().length; i++) {
                all.add(i);
            }
            // Shuffling every index and taking the first three gives three distinct positions;
            // e.g. twelve words shuffled to 7, 2, 10, … give 7, 2, 10.
            Collections.shuffle(all, new SecureRandom());
            List<Integer> picked = all.subList(0, CHECKED_WORDS);
            // Sorting makes the order ascending, so 7, 2, 10 becomes 2, 7, 10, shown as words 3, 8
            // and 11, and the user types them in phrase order.
            Collections.sort(picked);
            positions = new int[CHECKED_WORDS];
            for (int i = 0; i < CHECKED_WORDS; i++) {
                positions[i] = picked.get(i);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putIntArray(KEY_POSITIONS, positions);
    }

    protected String[] words() {
        // Words are split on single spaces; with no arguments or no EXTRA_WORDS entry this call
        // throws.
        return getArguments().getString(PrepareWriteFragment.EXTRA_WORDS).split(" ");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.step_text)).setText(
                getString(R.string.mew_double_check, positions[0] + 1, positions[1] + 1, positions[2] + 1));
        TextInputLayout inputLayout = view.findViewById(R.id.step_input_layout);
        inputLayout.setVisibility(View.VISIBLE);
        EditText input = view.findViewById(R.id.step_input);
        Button check = view.findViewById(R.id.step_button);
        check.setText(R.string.mew_check);
        check.setOnClickListener(v -> {
            // The input is trimmed, lower-cased and split on any run of whitespace, so "Cat
            // Dog\nsun" gives cat, dog, sun; the stored words are compared as they are, without
            // lower-casing.
            String[] typed = input.getText().toString().trim().toLowerCase().split("\\s+");
            boolean right = typed.length == CHECKED_WORDS;
            // Stops at the first mismatch; typed[i] must equal the word at positions[i], so the
            // order of the typed words matters.
            for (int i = 0; right && i < CHECKED_WORDS; i++) {
                right = typed[i].equals(words()[positions[i]]);
            }
            if (!right) {
                inputLayout.setError(getString(R.string.mew_words_wrong));
                return;
            }
            // Set only after a fully correct answer; WalletFragment checks this flag to hide its
            // backup button.
            preferences.getCurrentWalletPreferences().setBackedUp(true);
            replaceFragment(new WalletBackedUpFragment());
        });
    }
}
