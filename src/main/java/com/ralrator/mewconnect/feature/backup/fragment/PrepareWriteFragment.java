package com.ralrator.mewconnect.feature.backup.fragment;

import com.ralrator.mewconnect.core.di.ApplicationComponent;
import com.ralrator.mewconnect.core.ui.fragment.BaseDiFragment;

/**
 * Backup step: before writing the words down. Its fields come from the module's component.
 */
public class PrepareWriteFragment extends BaseDiFragment {
    @Override
    protected void inject(ApplicationComponent appComponent) {
        appComponent.inject(this);
    }
}
