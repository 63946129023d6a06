package com.ralrator.mewconnect.feature.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ralrator.mewconnect.core.persist.prefenreces.PreferencesManager;

import javax.inject.Inject;

/**
 * Card that shows the wallet; the component sets its preferences.
 */
public class WalletCardView extends FrameLayout {
    @Inject
    PreferencesManager preferences;

    public WalletCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
