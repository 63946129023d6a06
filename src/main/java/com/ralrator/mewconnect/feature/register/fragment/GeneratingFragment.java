/*
 * Shows the generating step in the shared step layout and starts wallet creation with the password
 * from its arguments. Once the activity-scoped GeneratingViewModel publishes a phrase, it tells
 * the add-wallet module through ModuleEventBus and swaps itself for WalletCreatedFragment. It must
 * be built with newInstance so the password argument exists when the view is created.
 */
package com.ralrator.mewconnect.feature.register.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralrator.mewconnect.R;
import com.ralrator.mewconnect.core.di.ApplicationComponent;
import com.ralrator.mewconnect.core.ui.fragment.BaseViewModelFragment;
import com.ralrator.mewconnect.feature.register.fragment.setwallet.WalletCreatedFragment;
import com.ralrator.mewconnect.feature.register.viewmodel.GeneratingViewModel;
import com.ralvovel.xwallet.basemodule.ModuleConfig;
import com.ralvovel.xwallet.basemodule.event.ModuleEventBus;

/**
 * Wallet creation in progress. When the wallet is stored, the app adds its card and the created
 * screen follows; Back waits for it.
 */
public class GeneratingFragment extends BaseViewModelFragment {
    private static final String KEY_PASSWORD = "password";

    /**
     * The password travels in the fragment's arguments, so a recreated fragment calls createWallet
     * again with it; the view model ignores that repeat call.
     */
    public static GeneratingFragment newInstance(String password) {
        GeneratingFragment fragment = new GeneratingFragment();
        Bundle args = new Bundle();
        args.putString(KEY_PASSWORD, password);
        fragment.setArguments(args);
        return fragment;
    }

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
        ((TextView) view.findViewById(R.id.step_text)).setText(R.string.mew_generating);
        // While keys are being derived there is nothing to confirm, so the step's button is
        // hidden.
        view.findViewById(R.id.step_button).setVisibility(View.GONE);
        // Held by the activity, so the created screen reads the same phrase.
        GeneratingViewModel viewModel = ViewModelProviders.of(requireActivity(), viewModelFactory).get(GeneratingViewModel.class);
        // The observer is tied to this fragment's lifecycle. LiveData redelivers a phrase that
        // already arrived, so a fragment recreated after creation finished still moves on.
        viewModel.mnemonic.observe(this, mnemonic -> {
            if (mnemonic != null) {
                ModuleEventBus.turnToActivity(getContext(), ModuleConfig.MODULE_ADD_WALLET);
                replaceFragment(new WalletCreatedFragment());
            }
        });
        viewModel.createWallet(getArguments().getString(KEY_PASSWORD));
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }
}
