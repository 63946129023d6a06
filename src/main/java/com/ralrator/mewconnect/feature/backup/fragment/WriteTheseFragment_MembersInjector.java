/*
 * Sets the preferences field of a WriteTheseFragment after the fragment exists, taking the
 * PreferencesManager from a provider that is stored when the injector is built.
 */
package com.ralrator.mewconnect.feature.backup.fragment;

import com.ralrator.mewconnect.core.persist.prefenreces.PreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WriteTheseFragment_MembersInjector implements MembersInjector<WriteTheseFragment> {
  private final Provider<PreferencesManager> preferencesProvider;

  public WriteTheseFragment_MembersInjector(Provider<PreferencesManager> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<WriteTheseFragment> create(
      Provider<PreferencesManager> preferencesProvider) {
    return new WriteTheseFragment_MembersInjector(preferencesProvider);
  }

  public static void injectPreferences(WriteTheseFragment instance,
      PreferencesManager preferences) {
    instance.preferences = preferences;
  }

  @Override
  public void injectMembers(WriteTheseFragment instance) {
    // get() runs on every call, so injecting the same fragment twice replaces the field with
    // whatever the provider returns the second time.
    injectPreferences(instance, preferencesProvider.get());
  }
}
