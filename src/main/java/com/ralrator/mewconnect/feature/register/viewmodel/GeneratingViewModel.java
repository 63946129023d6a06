package com.ralrator.mewconnect.feature.register.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;

import com.ralrator.mewconnect.feature.register.interactor.CreateWallets;

/**
 * State of the wallet creation screen, holding its CreateWallets.
 */
public class GeneratingViewModel extends AndroidViewModel {
    private final CreateWallets createWallets;

    public GeneratingViewModel(Application application, CreateWallets createWallets) {
        super(application);
        this.createWallets = createWallets;
    }
}
