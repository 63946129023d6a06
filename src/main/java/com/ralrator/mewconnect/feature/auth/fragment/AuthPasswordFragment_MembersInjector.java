/*
 * Fills the preferences field of an AuthPasswordFragment with a PreferencesManager. The provider
 * captured by the constructor or create is queried once on every injectMembers call, so whether
 * fragments share one manager depends on how that provider is scoped. The static injectPreferences
 * performs the plain field assignment.
 */
package com.ralrator.mewconnect.feature.auth.fragment;

import com.ralrator.mewconnect.core.persist.prefenreces.PreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthPasswordFragment_MembersInjector implements MembersInjector<AuthPasswordFragment> {
  private final Provider<PreferencesManager> preferencesProvider;

  public AuthPasswordFragment_MembersInjector(Provider<PreferencesManager> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<AuthPasswordFragment> create(Provider<PreferencesManager> preferencesProvider) {
    return new AuthPasswordFragment_MembersInjector(preferencesProvider);
  }

  @Override
  public void injectMembers(AuthPasswordFragment instance) {
    injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectPreferences(AuthPasswordFragment instance,
      PreferencesManager preferences) {
    instance.preferences = preferences;
  }
}
