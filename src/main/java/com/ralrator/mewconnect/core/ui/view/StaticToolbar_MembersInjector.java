package com.ralrator.mewconnect.core.ui.view;

import com.ralrator.mewconnect.core.persist.prefenreces.PreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StaticToolbar_MembersInjector implements MembersInjector<StaticToolbar> {
  private final Provider<PreferencesManager> preferencesProvider;

  public StaticToolbar_MembersInjector(Provider<PreferencesManager> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<StaticToolbar> create(Provider<PreferencesManager> preferencesProvider) {
    return new StaticToolbar_MembersInjector(preferencesProvider);
  }

  @Override
  public void injectMembers(StaticToolbar instance) {
    injectPreferences(instance, preferencesProvider.get());
  }

  /**
   * Writes the field directly, so StaticToolbar.preferences must stay visible to this package.
   * The provider is asked once for each injected view.
   */
  public static void injectPreferences(StaticToolbar instance, PreferencesManager preferences) {
    instance.preferences = preferences;
  }
}
