/*
 * Sets the preferences field of an AuthFragment from a PreferencesManager provider under Dagger's
 * MembersInjector contract. injectMembers fetches one instance per call from the provider given to
 * the constructor or to create. The static injectPreferences can also be called alone with an
 * instance already in hand.
 */
package com.ralrator.mewconnect.feature.auth.fragment;

import com.ralrator.mewconnect.core.persist.prefenreces.PreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthFragment_MembersInjector implements MembersInjector<AuthFragment> {
  private final Provider<PreferencesManager> preferencesProvider;

  public AuthFragment_MembersInjector(Provider<PreferencesManager> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<AuthFragment> create(Provider<PreferencesManager> preferencesProvider) {
    return new AuthFragment_MembersInjector(preferencesProvider);
  }

  @Override
  public void injectMembers(AuthFragment instance) {
    injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectPreferences(AuthFragment instance, PreferencesManager preferences) {
    instance.preferences = preferences;
  }
}
