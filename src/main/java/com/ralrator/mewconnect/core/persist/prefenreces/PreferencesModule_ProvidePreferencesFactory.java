/*
 * Each get calls providePreferences, which builds a new PreferencesManager over the module's
 * application context; this factory keeps no instance, and a null result would throw a
 * NullPointerException with the message shown.
 */
package com.ralrator.mewconnect.core.persist.prefenreces;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreferencesModule_ProvidePreferencesFactory implements Factory<PreferencesManager> {
  private final PreferencesModule module;

  public PreferencesModule_ProvidePreferencesFactory(PreferencesModule module) {
    this.module = module;
  }

  @Override
  public PreferencesManager get() {
    return Preconditions.checkNotNull(module.providePreferences(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PreferencesModule_ProvidePreferencesFactory create(PreferencesModule module) {
    return new PreferencesModule_ProvidePreferencesFactory(module);
  }
}
