package com.ralrator.mewconnect.feature.auth.fragment;

import com.ralrator.mewconnect.core.di.ApplicationComponent;
import com.ralrator.mewconnect.core.persist.prefenreces.PreferencesManager;
import com.ralrator.mewconnect.core.ui.fragment.BaseDiFragment;

import javax.inject.Inject;

/**
 * Reached from the unlock screen when the password is forgotten. Its fields come from the module's component.
 */
public class ForgotPasswordFragment extends BaseDiFragment {
    @Inject
    PreferencesManager preferences;

    public static ForgotPasswordFragment newInstance() {
        return new ForgotPasswordFragment();
    }

    @Override
    protected void inject(ApplicationComponent appComponent) {
        appComponent.inject(this);
    }
}
