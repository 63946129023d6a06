/*
 * Injects only a ViewModelProvider.Factory into a ScanAddressFragment. It does this entirely
 * through the base fragment's injector, so this class has no setter of its own and writes no field
 * itself.
 */
package com.ralrator.mewconnect.feature.main.fragment;

import android.arch.lifecycle.ViewModelProvider;

import com.ralrator.mewconnect.core.ui.fragment.BaseViewModelFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScanAddressFragment_MembersInjector implements MembersInjector<ScanAddressFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ScanAddressFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ScanAddressFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ScanAddressFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ScanAddressFragment instance) {
    // The provider is asked for a factory on every call, and whatever it returns is passed on to
    // the base fragment's setter.
    BaseViewModelFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
