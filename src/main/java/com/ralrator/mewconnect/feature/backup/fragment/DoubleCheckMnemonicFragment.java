package com.ralrator.mewconnect.feature.backup.fragment;

import android.arch.lifecycle.ViewModelProviders;

import com.ralrator.mewconnect.core.di.ApplicationComponent;
import com.ralrator.mewconnect.feature.register.viewmodel.GeneratingViewModel;

/**
 * Backup step of a wallet just made: checks the mnemonic as DoubleCheckFragment does, against the
 * phrase the creation screens hold.
 */
public class DoubleCheckMnemonicFragment extends DoubleCheckFragment {
    @Override
    protected void inject(ApplicationComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    protected String[] words() {
        return ViewModelProviders.of(requireActivity(), viewModelFactory).get(GeneratingViewModel.class).mnemonic.getValue().split(" ");
    }
}
