package com.ralrator.mewconnect.core.ui.fragment;

import android.arch.lifecycle.ViewModelProvider;

import javax.inject.Inject;

/**
 * A screen that takes its view models from the component's factory.
 */
public abstract class BaseViewModelFragment extends BaseDiFragment {
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
}
