package com.ralrator.mewconnect.feature.register.fragment.setwallet;

import android.arch.lifecycle.ViewModelProvider;

import com.ralrator.mewconnect.core.ui.fragment.BaseViewModelFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Gives a WalletCreatedFragment its ViewModelProvider.Factory. The held provider is read only when
 * injectMembers runs. The value is handed to
 * BaseViewModelFragment_MembersInjector.injectViewModelFactory, which performs the actual
 * assignment for the base fragment type.
 */
public final class WalletCreatedFragment_MembersInjector implements MembersInjector<WalletCreatedFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public WalletCreatedFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<WalletCreatedFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new WalletCreatedFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(WalletCreatedFragment instance) {
    // This is the one dependency set for this fragment, and a new lookup on the provider happens
    // on every call.
    BaseViewModelFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
