package com.ralrator.mewconnect.feature.scan.fragment;

import com.ralrator.mewconnect.core.di.ApplicationComponent;
import com.ralrator.mewconnect.core.platform.NetworkHandler;
import com.ralrator.mewconnect.core.ui.fragment.BaseViewModelFragment;

import javax.inject.Inject;

/**
 * Scans a connection code. Its fields come from the module's component.
 */
public class ScanFragment extends BaseViewModelFragment {
    @Inject
    NetworkHandler networkHandler;

    @Override
    protected void inject(ApplicationComponent appComponent) {
        appComponent.inject(this);
    }
}
