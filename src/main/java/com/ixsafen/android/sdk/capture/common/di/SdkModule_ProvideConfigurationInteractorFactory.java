/*
 * Supplies ConfigurationInteractor instances by calling SdkModule.provideConfigurationInteractor,
 * which needs no dependencies, and refuses a null result.
 */
package com.ixsafen.android.sdk.capture.common.di;

import com.ixsafen.android.sdk.capture.config.ConfigurationInteractor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SdkModule_ProvideConfigurationInteractorFactory implements Factory<ConfigurationInteractor> {
  private final SdkModule module;

  public SdkModule_ProvideConfigurationInteractorFactory(SdkModule module) {
    // Checked only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  /**
   * Calls the module on every request with nothing cached; a null return throws a
   * NullPointerException.
   */
  @Override
  public ConfigurationInteractor get() {
    return Preconditions.checkNotNull(
        module.provideConfigurationInteractor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConfigurationInteractor> create(SdkModule module) {
    return new SdkModule_ProvideConfigurationInteractorFactory(module);
  }
}
