package com.ralrator.mewconnect.feature.register.interactor;

import android.content.Context;

import com.ralrator.mewconnect.core.persist.prefenreces.PreferencesManager;

/**
 * Wallet creation for the register screens, over the context and the preferences it writes to.
 */
public class CreateWallets {
    private final Context context;
    private final PreferencesManager preferences;

    public CreateWallets(Context context, PreferencesManager preferences) {
        this.context = context;
        this.preferences = preferences;
    }
}
