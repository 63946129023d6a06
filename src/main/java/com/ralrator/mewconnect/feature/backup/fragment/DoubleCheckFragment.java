package com.ralrator.mewconnect.feature.backup.fragment;

import com.ralrator.mewconnect.core.di.ApplicationComponent;
import com.ralrator.mewconnect.core.persist.prefenreces.PreferencesManager;
import com.ralrator.mewconnect.core.ui.fragment.BaseDiFragment;

import javax.inject.Inject;

/**
 * Backup step: checks the written-down words. Its fields come from the module's component.
 */
public class DoubleCheckFragment extends BaseDiFragment {
    @Inject
    PreferencesManager preferences;

    @Override
    protected void inject(ApplicationComponent appComponent) {
        appComponent.inject(this);
    }
}
