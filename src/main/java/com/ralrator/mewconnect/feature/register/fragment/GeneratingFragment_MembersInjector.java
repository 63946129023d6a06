package com.ralrator.mewconnect.feature.register.fragment;

import android.arch.lifecycle.ViewModelProvider;

import com.ralrator.mewconnect.core.ui.fragment.BaseViewModelFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Supplies a GeneratingFragment with its ViewModelProvider.Factory, the only dependency set here.
 * The assignment is delegated to BaseViewModelFragment_MembersInjector.injectViewModelFactory, so
 * the way the field is written is decided in that base injector and not in this class.
 */
public final class GeneratingFragment_MembersInjector implements MembersInjector<GeneratingFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public GeneratingFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<GeneratingFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new GeneratingFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(GeneratingFragment instance) {
    // The factory is fetched from the provider at injection time, so each injectMembers call
    // receives whatever instance the provider returns then.
    BaseViewModelFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
