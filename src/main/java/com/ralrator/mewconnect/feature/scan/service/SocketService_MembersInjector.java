/*
 * Injects a PreferencesManager into a SocketService by assigning it straight to the service's
 * preferences field, using a value taken from a provider on each injectMembers call.
 */
package com.ralrator.mewconnect.feature.scan.service;

import com.ralrator.mewconnect.core.persist.prefenreces.PreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocketService_MembersInjector implements MembersInjector<SocketService> {
  private final Provider<PreferencesManager> preferencesProvider;

  public SocketService_MembersInjector(Provider<PreferencesManager> preferencesProvider) {
    // Stored without a null check; a null provider fails only when injectMembers runs.
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<SocketService> create(
      Provider<PreferencesManager> preferencesProvider) {
    return new SocketService_MembersInjector(preferencesProvider);
  }

  @Override
  public void injectMembers(SocketService instance) {
    injectPreferences(instance, preferencesProvider.get());
  }

  /**
   * Writes the field directly, so preferences cannot be private and must be visible from this
   * package. Until this runs, the field keeps its earlier value.
   */
  public static void injectPreferences(SocketService instance, PreferencesManager preferences) {
    instance.preferences = preferences;
  }
}
