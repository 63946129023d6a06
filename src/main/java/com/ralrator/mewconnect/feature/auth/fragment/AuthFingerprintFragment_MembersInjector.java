/*
 * Supplies an AuthFingerprintFragment with its PreferencesManager through Dagger's MembersInjector
 * contract. The provider is held from construction. Each injectMembers call asks it for an
 * instance and hands that to the static injectPreferences, which writes the fragment's preferences
 * field directly, so that field must stay non-private and in this package.
 */
package com.ralrator.mewconnect.feature.auth.fragment;

import com.ralrator.mewconnect.core.persist.prefenreces.PreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthFingerprintFragment_MembersInjector implements MembersInjector<AuthFingerprintFragment> {
  private final Provider<PreferencesManager> preferencesProvider;

  public AuthFingerprintFragment_MembersInjector(Provider<PreferencesManager> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<AuthFingerprintFragment> create(Provider<PreferencesManager> preferencesProvider) {
    return new AuthFingerprintFragment_MembersInjector(preferencesProvider);
  }

  @Override
  public void injectMembers(AuthFingerprintFragment instance) {
    injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectPreferences(AuthFingerprintFragment instance,
      PreferencesManager preferences) {
    instance.preferences = preferences;
  }
}
