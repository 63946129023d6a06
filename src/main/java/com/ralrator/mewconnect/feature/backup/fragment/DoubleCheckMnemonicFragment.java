package com.ralrator.mewconnect.feature.backup.fragment;

import com.ralrator.mewconnect.core.di.ApplicationComponent;
import com.ralrator.mewconnect.core.persist.prefenreces.PreferencesManager;
import com.ralrator.mewconnect.core.ui.fragment.BaseViewModelFragment;

import javax.inject.Inject;

/**
 * Backup step: checks the mnemonic. Its fields come from the module's component.
 */
public class DoubleCheckMnemonicFragment extends BaseViewModelFragment {
    @Inject
    PreferencesManager preferences;

    @Override
    protected void inject(ApplicationComponent appComponent) {
        appComponent.inject(this);
    }
}
