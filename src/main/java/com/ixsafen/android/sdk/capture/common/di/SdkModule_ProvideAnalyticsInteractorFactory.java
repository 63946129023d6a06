/*
 * Supplies AnalyticsInteractor instances. It takes an Analytics and an IdentityInteractor from
 * their providers, passes both to SdkModule.provideAnalyticsInteractor, and rejects a null result.
 */
package com.ixsafen.android.sdk.capture.common.di;

import com.ixsafen.android.sdk.capture.analytics.AnalyticsInteractor;
import com.ixsafen.android.sdk.capture.analytics.IdentityInteractor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.ixsafen.segment.analytics.Analytics;

public final class SdkModule_ProvideAnalyticsInteractorFactory implements Factory<AnalyticsInteractor> {
  private final SdkModule module;
  private final Provider<Analytics> analyticsApiProvider;
  private final Provider<IdentityInteractor> identityInteractorProvider;

  public SdkModule_ProvideAnalyticsInteractorFactory(SdkModule module,
      Provider<Analytics> analyticsApiProvider,
      Provider<IdentityInteractor> identityInteractorProvider) {
    // These asserts run only when Java assertions are enabled. Otherwise a null provider is stored
    // and fails later, at get, with a NullPointerException.
    assert module != null;
    this.module = module;
    assert analyticsApiProvider != null;
    this.analyticsApiProvider = analyticsApiProvider;
    assert identityInteractorProvider != null;
    this.identityInteractorProvider = identityInteractorProvider;
  }

  /**
   * Each call asks both providers again and calls the module method again; nothing is cached here.
   * A null from the module throws a NullPointerException with the message below.
   */
  @Override
  public AnalyticsInteractor get() {
    return Preconditions.checkNotNull(
        module.provideAnalyticsInteractor(analyticsApiProvider.get(), identityInteractorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AnalyticsInteractor> create(SdkModule module,
      Provider<Analytics> analyticsApiProvider,
      Provider<IdentityInteractor> identityInteractorProvider) {
    return new SdkModule_ProvideAnalyticsInteractorFactory(module, analyticsApiProvider, identityInteractorProvider);
  }
}
