package com.ralrator.mewconnect.feature.main.fragment;

import com.ralrator.mewconnect.core.di.ApplicationComponent;
import com.ralrator.mewconnect.core.persist.prefenreces.PreferencesManager;
import com.ralrator.mewconnect.core.ui.fragment.BaseDiFragment;

import javax.inject.Inject;

/**
 * Information about the wallet. Its fields come from the module's component.
 */
public class InfoFragment extends BaseDiFragment {
    @Inject
    PreferencesManager preferences;

    @Override
    protected void inject(ApplicationComponent appComponent) {
        appComponent.inject(this);
    }
}
