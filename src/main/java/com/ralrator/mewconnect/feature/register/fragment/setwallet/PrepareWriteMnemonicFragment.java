package com.ralrator.mewconnect.feature.register.fragment.setwallet;

import com.ralrator.mewconnect.core.di.ApplicationComponent;
import com.ralrator.mewconnect.core.ui.fragment.BaseDiFragment;

/**
 * New wallet: before writing its mnemonic down. Its fields come from the module's component.
 */
public class PrepareWriteMnemonicFragment extends BaseDiFragment {
    @Override
    protected void inject(ApplicationComponent appComponent) {
        appComponent.inject(this);
    }
}
