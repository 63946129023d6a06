/*
 * Yields a BarcodeDetector by passing the ImageUtils from its provider to
 * SdkModule.provideBarcodeDetector, and rejects a null result.
 */
package com.ixsafen.android.sdk.capture.common.di;

import com.ixsafen.android.sdk.capture.barcode.BarcodeDetector;
import com.ixsafen.android.sdk.capture.utils.ImageUtils;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SdkModule_ProvideBarcodeDetectorFactory implements Factory<BarcodeDetector> {
  private final SdkModule module;
  private final Provider<ImageUtils> imageUtilsProvider;

  public SdkModule_ProvideBarcodeDetectorFactory(SdkModule module,
      Provider<ImageUtils> imageUtilsProvider) {
    // Checked only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert imageUtilsProvider != null;
    this.imageUtilsProvider = imageUtilsProvider;
  }

  /**
   * Fetches ImageUtils on every call before calling the module. A null detector ends in a
   * NullPointerException carrying the message shown.
   */
  @Override
  public BarcodeDetector get() {
    return Preconditions.checkNotNull(
        module.provideBarcodeDetector(imageUtilsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BarcodeDetector> create(SdkModule module,
      Provider<ImageUtils> imageUtilsProvider) {
    return new SdkModule_ProvideBarcodeDetectorFactory(module, imageUtilsProvider);
  }
}
