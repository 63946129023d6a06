package com.ralrator.mewconnect.feature.register.fragment.setwallet;

import com.ralrator.mewconnect.core.di.ApplicationComponent;
import com.ralrator.mewconnect.core.ui.fragment.BaseViewModelFragment;

/**
 * New wallet created. Its fields come from the module's component.
 */
public class WalletCreatedFragment extends BaseViewModelFragment {
    @Override
    protected void inject(ApplicationComponent appComponent) {
        appComponent.inject(this);
    }
}
