package com.ralrator.mewconnect.core.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ralrator.mewconnect.core.persist.prefenreces.PreferencesManager;

import javax.inject.Inject;

/**
 * Toolbar of the module's static screens; the component sets its preferences.
 */
public class StaticToolbar extends FrameLayout {
    @Inject
    PreferencesManager preferences;

    public StaticToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
