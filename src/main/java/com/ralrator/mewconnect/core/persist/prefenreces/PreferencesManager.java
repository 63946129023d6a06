package com.ralrator.mewconnect.core.persist.prefenreces;

import android.content.Context;

import com.ralrator.mewconnect.feature.main.activity.MainActivity;

/**
 * Entry to the module's stored settings: the application's, and those of the current user's wallet.
 */
public class PreferencesManager {
    private final Context context;
    private final ApplicationPreferences applicationPreferences;

    public PreferencesManager(Context context) {
        this.context = context;
        this.applicationPreferences = new ApplicationPreferences(context);
    }

    public ApplicationPreferences getApplicationPreferences() {
        return applicationPreferences;
    }

    /**
     * Read afresh on each call, so a user switch (MainActivity.USERNAME) selects that user's wallet.
     */
    public WalletPreferences getCurrentWalletPreferences() {
        return new WalletPreferences(context, MainActivity.getUSERNAME());
    }
}
