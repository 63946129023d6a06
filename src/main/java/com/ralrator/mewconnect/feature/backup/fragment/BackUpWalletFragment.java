/*
 * Shows the backup introduction on the shared step layout, and its start button pushes
 * PrepareWriteFragment with no arguments. With no words passed along, PrepareWriteFragment hands
 * WriteTheseFragment a null phrase, so this path makes the write step ask for the wallet password
 * before it can show the words.
 */
package com.ralrator.mewconnect.feature.backup.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralrator.mewconnect.R;
import com.ralrator.mewconnect.core.di.ApplicationComponent;
import com.ralrator.mewconnect.core.ui.fragment.BaseDiFragment;

/**
 * First step of backing up the wallet: why the phrase matters.
 */
public class BackUpWalletFragment extends BaseDiFragment {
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
        ((TextView) view.findViewById(R.id.step_text)).setText(R.string.mew_backup_intro);
        Button start = view.findViewById(R.id.step_button);
        start.setText(R.string.mew_start);
        start.setOnClickListener(v -> addFragment(new PrepareWriteFragment()));
    }
}
