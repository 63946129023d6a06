package com.ralrator.mewconnect.feature.register.fragment.setwallet;

import com.ralrator.mewconnect.core.di.ApplicationComponent;
import com.ralrator.mewconnect.feature.backup.fragment.PrepareWriteFragment;

/**
 * New wallet: before writing its mnemonic down, the backup's own first step with the new phrase.
 */
public class PrepareWriteMnemonicFragment extends PrepareWriteFragment {
    @Override
    protected void inject(ApplicationComponent appComponent) {
        appComponent.inject(this);
    }
}
