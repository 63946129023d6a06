package com.ralrator.mewconnect.feature.scan.fragment;

import com.ralrator.mewconnect.core.di.ApplicationComponent;
import com.ralrator.mewconnect.core.persist.prefenreces.PreferencesManager;
import com.ralrator.mewconnect.core.ui.fragment.BaseViewModelFragment;

import javax.inject.Inject;

/**
 * Signs a message on request. Its fields come from the module's component.
 */
public class SignMessageFragment extends BaseViewModelFragment {
    @Inject
    PreferencesManager preferences;

    @Override
    protected void inject(ApplicationComponent appComponent) {
        appComponent.inject(this);
    }
}
