/*
 * Sets the viewModelFactory field on a BaseViewModelFragment. injectMembers takes one factory from
 * the provider on each call, and injectViewModelFactory writes the field directly with any factory
 * it is given. Because of that direct write, the field must stay visible to this class.
 */
package com.ralrator.mewconnect.core.ui.fragment;

import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseViewModelFragment_MembersInjector implements MembersInjector<BaseViewModelFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public BaseViewModelFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<BaseViewModelFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new BaseViewModelFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BaseViewModelFragment instance) {
    // The provider is asked once for each fragment injected.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(BaseViewModelFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
