/*
 * Injects a PreferencesManager into a ForgotPasswordFragment's preferences field under Dagger's
 * MembersInjector contract. create and the constructor only keep the provider, and nothing is
 * fetched until injectMembers runs. It then delegates to the static injectPreferences, a direct
 * field write that replaces any value already there.
 */
package com.ralrator.mewconnect.feature.auth.fragment;

import com.ralrator.mewconnect.core.persist.prefenreces.PreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgotPasswordFragment_MembersInjector implements MembersInjector<ForgotPasswordFragment> {
  private final Provider<PreferencesManager> preferencesProvider;

  public ForgotPasswordFragment_MembersInjector(Provider<PreferencesManager> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<ForgotPasswordFragment> create(Provider<PreferencesManager> preferencesProvider) {
    return new ForgotPasswordFragment_MembersInjector(preferencesProvider);
  }

  @Override
  public void injectMembers(ForgotPasswordFragment instance) {
    injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectPreferences(ForgotPasswordFragment instance,
      PreferencesManager preferences) {
    instance.preferences = preferences;
  }
}
