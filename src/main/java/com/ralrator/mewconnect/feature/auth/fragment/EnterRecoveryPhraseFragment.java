package com.ralrator.mewconnect.feature.auth.fragment;

import com.ralrator.mewconnect.core.di.ApplicationComponent;
import com.ralrator.mewconnect.core.ui.fragment.BaseDiFragment;

/**
 * Restores a wallet from its recovery phrase. Its fields come from the module's component.
 */
public class EnterRecoveryPhraseFragment extends BaseDiFragment {
    @Override
    protected void inject(ApplicationComponent appComponent) {
        appComponent.inject(this);
    }
}
