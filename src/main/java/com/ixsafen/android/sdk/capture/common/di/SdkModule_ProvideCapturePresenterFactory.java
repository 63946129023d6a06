/*
 * Builds a CapturePresenter from twelve collaborators: a native detector, analytics, liveness,
 * three document validation managers, an on-device validation transformer, runtime permissions,
 * face detection, identity, document configuration and a timestamp source. Each collaborator comes
 * through its own Provider held in a final field. get fetches all twelve and passes them by
 * position to SdkModule.provideCapturePresenter. create and the constructor are two ways to build
 * the factory, and both expect the module and every provider to be non-null. A null presenter from
 * the module becomes a NullPointerException instead of being returned.
 */
package com.ixsafen.android.sdk.capture.common.di;

import com.ixsafen.android.sdk.capture.analytics.AnalyticsInteractor;
import com.ixsafen.android.sdk.capture.analytics.IdentityInteractor;
import com.ixsafen.android.sdk.capture.common.permissions.RuntimePermissionsManager;
import com.ixsafen.android.sdk.capture.document.DocumentConfigurationManager;
import com.ixsafen.android.sdk.capture.face.FaceDetector;
import com.ixsafen.android.sdk.capture.native_detector.NativeDetector;
import com.ixsafen.android.sdk.capture.ui.camera.CapturePresenter;
import com.ixsafen.android.sdk.capture.ui.camera.liveness.LivenessInteractor;
import com.ixsafen.android.sdk.capture.ui.camera.liveness.TimestampProvider;
import com.ixsafen.android.sdk.capture.validation.BackendDocumentValidationsManager;
import com.ixsafen.android.sdk.capture.validation.OnDeviceValidationTransformer;
import com.ixsafen.android.sdk.capture.validation.PostCaptureDocumentValidationsManager;
import com.ixsafen.android.sdk.capture.validation.RealTimeDocumentValidationsManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SdkModule_ProvideCapturePresenterFactory implements Factory<CapturePresenter> {
  private final SdkModule module;
  /**
   * The twelve provider fields are declared in the same order as the arguments get passes to
   * provideCapturePresenter. Adding a dependency means adding a field, a constructor parameter, a
   * create parameter and a get argument, each in that same position.
   */
  private final Provider<NativeDetector> nativeDetectorProvider;
  private final Provider<AnalyticsInteractor> analyticsInteractorProvider;
  private final Provider<LivenessInteractor> livenessInteractorProvider;
  private final Provider<BackendDocumentValidationsManager> backendDocumentValidationsManagerProvider;
  private final Provider<RealTimeDocumentValidationsManager> realTimeDocumentValidationsManagerProvider;
  private final Provider<PostCaptureDocumentValidationsManager> postCaptureDocumentValidationsManagerProvider;
  private final Provider<OnDeviceValidationTransformer> onDeviceValidationTransformerProvider;
  private final Provider<RuntimePermissionsManager> runtimePermissionsManagerProvider;
  private final Provider<FaceDetector> faceDetectorProvider;
  private final Provider<IdentityInteractor> identityInteractorProvider;
  private final Provider<DocumentConfigurationManager> documentConfigurationManagerProvider;
  /**
   * Holds a Provider of TimestampProvider. get calls it once per request to obtain the
   * TimestampProvider handed to the module.
   */
  private final Provider<TimestampProvider> timestampProvider;

  /**
   * Takes the module first, then the twelve providers in field order, and stores each as given. No
   * provider is asked for a value here, so building the factory creates none of the dependencies.
   */
  public SdkModule_ProvideCapturePresenterFactory(SdkModule module,
      Provider<NativeDetector> nativeDetectorProvider,
      Provider<AnalyticsInteractor> analyticsInteractorProvider,
      Provider<LivenessInteractor> livenessInteractorProvider,
      Provider<BackendDocumentValidationsManager> backendDocumentValidationsManagerProvider,
      Provider<RealTimeDocumentValidationsManager> realTimeDocumentValidationsManagerProvider,
      Provider<PostCaptureDocumentValidationsManager> postCaptureDocumentValidationsManagerProvider,
      Provider<OnDeviceValidationTransformer> onDeviceValidationTransformerProvider,
      Provider<RuntimePermissionsManager> runtimePermissionsManagerProvider,
      Provider<FaceDetector> faceDetectorProvider,
      Provider<IdentityInteractor> identityInteractorProvider,
      Provider<DocumentConfigurationManager> documentConfigurationManagerProvider,
      Provider<TimestampProvider> timestampProvider) {
    // Each assert guards one argument, but only when assertions are enabled. With them off, a null
    // is stored and shows up as a NullPointerException at get.
    assert module != null;
    this.module = module;
    assert nativeDetectorProvider != null;
    this.nativeDetectorProvider = nativeDetectorProvider;
    assert analyticsInteractorProvider != null;
    this.analyticsInteractorProvider = analyticsInteractorProvider;
    assert livenessInteractorProvider != null;
    this.livenessInteractorProvider = livenessInteractorProvider;
    assert backendDocumentValidationsManagerProvider != null;
    this.backendDocumentValidationsManagerProvider = backendDocumentValidationsManagerProvider;
    assert realTimeDocumentValidationsManagerProvider != null;
    this.realTimeDocumentValidationsManagerProvider = realTimeDocumentValidationsManagerProvider;
    assert postCaptureDocumentValidationsManagerProvider != null;
    this.postCaptureDocumentValidationsManagerProvider = postCaptureDocumentValidationsManagerProvider;
    assert onDeviceValidationTransformerProvider != null;
    this.onDeviceValidationTransformerProvider = onDeviceValidationTransformerProvider;
    assert runtimePermissionsManagerProvider != null;
    this.runtimePermissionsManagerProvider = runtimePermissionsManagerProvider;
    assert faceDetectorProvider != null;
    this.faceDetectorProvider = faceDetectorProvider;
    assert identityInteractorProvider != null;
    this.identityInteractorProvider = identityInteractorProvider;
    assert documentConfigurationManagerProvider != null;
    this.documentConfigurationManagerProvider = documentConfigurationManagerProvider;
    assert timestampProvider != null;
    this.timestampProvider = timestampProvider;
  }

  /**
   * Every call fetches all twelve dependencies afresh and then calls the module. Java evaluates
   * arguments left to right, so if one provider throws, the providers after it are never asked. A
   * null presenter throws a NullPointerException with the message given.
   */
  @Override
  public CapturePresenter get() {
    return Preconditions.checkNotNull(
        module.provideCapturePresenter(nativeDetectorProvider.get(), analyticsInteractorProvider.get(), livenessInteractorProvider.get(), backendDocumentValidationsManagerProvider.get(), realTimeDocumentValidationsManagerProvider.get(), postCaptureDocumentValidationsManagerProvider.get(), onDeviceValidationTransformerProvider.get(), runtimePermissionsManagerProvider.get(), faceDetectorProvider.get(), identityInteractorProvider.get(), documentConfigurationManagerProvider.get(), timestampProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor with the same parameter order; it only forwards to new
   * and adds no checks of its own.
   */
  public static Factory<CapturePresenter> create(SdkModule module,
      Provider<NativeDetector> nativeDetectorProvider,
      Provider<AnalyticsInteractor> analyticsInteractorProvider,
      Provider<LivenessInteractor> livenessInteractorProvider,
      Provider<BackendDocumentValidationsManager> backendDocumentValidationsManagerProvider,
      Provider<RealTimeDocumentValidationsManager> realTimeDocumentValidationsManagerProvider,
      Provider<PostCaptureDocumentValidationsManager> postCaptureDocumentValidationsManagerProvider,
      Provider<OnDeviceValidationTransformer> onDeviceValidationTransformerProvider,
      Provider<RuntimePermissionsManager> runtimePermissionsManagerProvider,
      Provider<FaceDetector> faceDetectorProvider,
      Provider<IdentityInteractor> identityInteractorProvider,
      Provider<DocumentConfigurationManager> documentConfigurationManagerProvider,
      Provider<TimestampProvider> timestampProvider) {
    return new SdkModule_ProvideCapturePresenterFactory(module, nativeDetectorProvider, analyticsInteractorProvider, livenessInteractorProvider, backendDocumentValidationsManagerProvider, realTimeDocumentValidationsManagerProvider, postCaptureDocumentValidationsManagerProvider, onDeviceValidationTransformerProvider, runtimePermissionsManagerProvider, faceDetectorProvider, identityInteractorProvider, documentConfigurationManagerProvider, timestampProvider);
  }
}
