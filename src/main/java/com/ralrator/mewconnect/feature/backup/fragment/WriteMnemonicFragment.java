package com.ralrator.mewconnect.feature.backup.fragment;

import android.support.v4.app.Fragment;

import com.ralrator.mewconnect.core.di.ApplicationComponent;

/**
 * Backup step of a wallet just made: shows its mnemonic to write down, as WriteTheseFragment does,
 * then checks it against the new wallet's phrase.
 */
public class WriteMnemonicFragment extends WriteTheseFragment {
    @Override
    protected void inject(ApplicationComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    protected Fragment checkStep() {
        return new DoubleCheckMnemonicFragment();
    }
}
