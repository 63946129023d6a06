/*
 * Fills the preferences field of an already built DoubleCheckFragment; the constructor and create
 * only keep the PreferencesManager provider, and nothing is fetched from it until injectMembers
 * runs.
 */
package com.ralrator.mewconnect.feature.backup.fragment;

import com.ralrator.mewconnect.core.persist.prefenreces.PreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DoubleCheckFragment_MembersInjector implements MembersInjector<DoubleCheckFragment> {
  private final Provider<PreferencesManager> preferencesProvider;

  public DoubleCheckFragment_MembersInjector(Provider<PreferencesManager> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<DoubleCheckFragment> create(Provider<PreferencesManager> preferencesProvider) {
    return new DoubleCheckFragment_MembersInjector(preferencesProvider);
  }

  public static void injectPreferences(DoubleCheckFragment instance,
      PreferencesManager preferences) {
    // Writes the field directly, so it cannot be private; being static, it lets a caller that
    // already holds a PreferencesManager set the field without a provider.
    instance.preferences = preferences;
  }

  @Override
  public void injectMembers(DoubleCheckFragment instance) {
    injectPreferences(instance, preferencesProvider.get());
  }
}
