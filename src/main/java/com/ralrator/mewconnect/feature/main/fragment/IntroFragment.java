package com.ralrator.mewconnect.feature.main.fragment;

import com.ralrator.mewconnect.core.di.ApplicationComponent;
import com.ralrator.mewconnect.core.ui.fragment.BaseDiFragment;

/**
 * First screen when the user has no wallet yet.
 */
public class IntroFragment extends BaseDiFragment {

    public static IntroFragment newInstance() {
        return new IntroFragment();
    }

    @Override
    protected void inject(ApplicationComponent appComponent) {
        appComponent.inject(this);
    }
}
