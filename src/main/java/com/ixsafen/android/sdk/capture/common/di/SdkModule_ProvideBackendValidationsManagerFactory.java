/*
 * Builds a BackendDocumentValidationsManager by passing the NativeDetector from its provider to
 * SdkModule.provideBackendValidationsManager, and refuses a null result.
 */
package com.ixsafen.android.sdk.capture.common.di;

import com.ixsafen.android.sdk.capture.native_detector.NativeDetector;
import com.ixsafen.android.sdk.capture.validation.BackendDocumentValidationsManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SdkModule_ProvideBackendValidationsManagerFactory implements Factory<BackendDocumentValidationsManager> {
  private final SdkModule module;
  private final Provider<NativeDetector> nativeDetectorProvider;

  public SdkModule_ProvideBackendValidationsManagerFactory(SdkModule module,
      Provider<NativeDetector> nativeDetectorProvider) {
    // These null checks take effect only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert nativeDetectorProvider != null;
    this.nativeDetectorProvider = nativeDetectorProvider;
  }

  /**
   * The detector provider is asked on every call, so any reuse is decided by that provider and the
   * module, not here. A null manager throws a NullPointerException.
   */
  @Override
  public BackendDocumentValidationsManager get() {
    return Preconditions.checkNotNull(
        module.provideBackendValidationsManager(nativeDetectorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, with the same rules for its arguments.
   */
  public static Factory<BackendDocumentValidationsManager> create(SdkModule module,
      Provider<NativeDetector> nativeDetectorProvider) {
    return new SdkModule_ProvideBackendValidationsManagerFactory(module, nativeDetectorProvider);
  }
}
