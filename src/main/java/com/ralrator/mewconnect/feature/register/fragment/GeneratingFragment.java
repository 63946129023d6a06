package com.ralrator.mewconnect.feature.register.fragment;

import com.ralrator.mewconnect.core.di.ApplicationComponent;
import com.ralrator.mewconnect.core.ui.fragment.BaseViewModelFragment;

/**
 * Wallet creation in progress. Its fields come from the module's component.
 */
public class GeneratingFragment extends BaseViewModelFragment {
    @Override
    protected void inject(ApplicationComponent appComponent) {
        appComponent.inject(this);
    }
}
