package com.ralrator.mewconnect.feature.register.fragment.setwallet;

import android.support.v4.app.Fragment;

import com.ralrator.mewconnect.core.di.ApplicationComponent;
import com.ralrator.mewconnect.feature.backup.fragment.PrepareWriteFragment;
import com.ralrator.mewconnect.feature.backup.fragment.WriteMnemonicFragment;

/**
 * New wallet: before writing its mnemonic down, the backup's own first step with the new phrase.
 */
public class PrepareWriteMnemonicFragment extends PrepareWriteFragment {
    @Override
    protected void inject(ApplicationComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    protected Fragment writeStep() {
        return new WriteMnemonicFragment();
    }
}
