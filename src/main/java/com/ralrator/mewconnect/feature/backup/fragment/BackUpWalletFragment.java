package com.ralrator.mewconnect.feature.backup.fragment;

import com.ralrator.mewconnect.core.di.ApplicationComponent;
import com.ralrator.mewconnect.core.ui.fragment.BaseDiFragment;

/**
 * First step of backing up the wallet. Its fields come from the module's component.
 */
public class BackUpWalletFragment extends BaseDiFragment {
    @Override
    protected void inject(ApplicationComponent appComponent) {
        appComponent.inject(this);
    }
}
