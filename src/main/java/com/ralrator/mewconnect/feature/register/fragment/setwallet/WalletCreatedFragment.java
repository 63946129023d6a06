/*
 * Reads the new phrase from the activity-scoped GeneratingViewModel that GeneratingFragment filled
 * and shows the address derived from it in the shared step layout. One button adds the backup flow
 * on top of this screen; the other replaces this screen with the wallet.
 */
package com.ralrator.mewconnect.feature.register.fragment.setwallet;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralrator.mewconnect.R;
import com.ralrator.mewconnect.core.di.ApplicationComponent;
import com.ralrator.mewconnect.core.ui.fragment.BaseViewModelFragment;
import com.ralrator.mewconnect.feature.backup.fragment.PrepareWriteFragment;
import com.ralrator.mewconnect.feature.main.fragment.WalletFragment;
import com.ralrator.mewconnect.feature.register.interactor.CreateWallets;
import com.ralrator.mewconnect.feature.register.viewmodel.GeneratingViewModel;

/**
 * New wallet created: its address, then a backup of its phrase or the wallet itself.
 */
public class WalletCreatedFragment extends BaseViewModelFragment {
    @Override
    protected void inject(ApplicationComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_mew_step;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The value is read once, not observed, and GeneratingFragment opens this screen only
        // after the phrase is set. CreateWallets.address derives the BIP44 key from the phrase
        // again here, on the main thread.
        String mnemonic = ViewModelProviders.of(requireActivity(), viewModelFactory).get(GeneratingViewModel.class).mnemonic.getValue();
        ((TextView) view.findViewById(R.id.step_text)).setText(getString(R.string.mew_wallet_created, CreateWallets.address(mnemonic)));
        Button backup = view.findViewById(R.id.step_button);
        backup.setText(R.string.mew_backup_now);
        // addFragment keeps this screen underneath the backup flow, and the phrase reaches that
        // flow through PrepareWriteFragment.withWords.
        backup.setOnClickListener(v -> addFragment(PrepareWriteFragment.withWords(new PrepareWriteMnemonicFragment(), mnemonic)));
        Button wallet = view.findViewById(R.id.step_other_button);
        wallet.setVisibility(View.VISIBLE);
        wallet.setText(R.string.mew_go_to_wallet);
        // replaceFragment removes this screen instead of stacking the wallet screen on top of it.
        wallet.setOnClickListener(v -> replaceFragment(WalletFragment.Companion.newInstance(0)));
    }
}
