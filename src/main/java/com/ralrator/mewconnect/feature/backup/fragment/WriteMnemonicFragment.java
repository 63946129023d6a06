package com.ralrator.mewconnect.feature.backup.fragment;

import com.ralrator.mewconnect.core.di.ApplicationComponent;
import com.ralrator.mewconnect.core.persist.prefenreces.PreferencesManager;
import com.ralrator.mewconnect.core.ui.fragment.BaseDiFragment;

import javax.inject.Inject;

/**
 * Backup step: shows the mnemonic to write down. Its fields come from the module's component.
 */
public class WriteMnemonicFragment extends BaseDiFragment {
    @Inject
    PreferencesManager preferences;

    @Override
    protected void inject(ApplicationComponent appComponent) {
        appComponent.inject(this);
    }
}
