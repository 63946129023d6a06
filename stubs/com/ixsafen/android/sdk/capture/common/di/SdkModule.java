/*
 * Stand-in for the capture SDK's internals (not served): the bindings of the SDK's capture screens.
 */
package com.ixsafen.android.sdk.capture.common.di;

import com.google.zxing.pdf417.PDF417Reader;
import com.ixsafen.android.sdk.capture.analytics.AnalyticsInteractor;
import com.ixsafen.android.sdk.capture.analytics.IdentityInteractor;
import com.ixsafen.android.sdk.capture.barcode.BarcodeDetector;
import com.ixsafen.android.sdk.capture.common.permissions.RuntimePermissionsManager;
import com.ixsafen.android.sdk.capture.config.ConfigurationInteractor;
import com.ixsafen.android.sdk.capture.ui.camera.CapturePresenter;
import com.ixsafen.android.sdk.capture.document.DocumentConfigurationManager;
import com.ixsafen.android.sdk.capture.face.FaceDetector;
import com.ixsafen.android.sdk.capture.native_detector.NativeDetector;
import com.ixsafen.android.sdk.capture.ui.camera.liveness.LivenessInteractor;
import com.ixsafen.android.sdk.capture.ui.camera.liveness.TimestampProvider;
import com.ixsafen.android.sdk.capture.utils.ImageUtils;
import com.ixsafen.android.sdk.capture.validation.BackendDocumentValidationsManager;
import com.ixsafen.android.sdk.capture.validation.OnDeviceValidationTransformer;
import com.ixsafen.android.sdk.capture.validation.PostCaptureDocumentValidationsManager;
import com.ixsafen.android.sdk.capture.validation.RealTimeDocumentValidationsManager;
import com.ixsafen.segment.analytics.Analytics;

import dagger.Module;
import dagger.Provides;

@Module
public class SdkModule {

    @Provides
    AnalyticsInteractor provideAnalyticsInteractor(Analytics analytics, IdentityInteractor identityInteractor) {
        return new AnalyticsInteractor(analytics, identityInteractor);
    }

    @Provides
    BackendDocumentValidationsManager provideBackendValidationsManager(NativeDetector nativeDetector) {
        return new BackendDocumentValidationsManager(nativeDetector);
    }

    @Provides
    BarcodeDetector provideBarcodeDetector(ImageUtils imageUtils) {
        return new BarcodeDetector(new PDF417Reader(), imageUtils);
    }

    @Provides
    CapturePresenter provideCapturePresenter(NativeDetector nativeDetector,
            AnalyticsInteractor analyticsInteractor,
            LivenessInteractor livenessInteractor,
            BackendDocumentValidationsManager backendDocumentValidationsManager,
            RealTimeDocumentValidationsManager realTimeDocumentValidationsManager,
            PostCaptureDocumentValidationsManager postCaptureDocumentValidationsManager,
            OnDeviceValidationTransformer onDeviceValidationTransformer,
            RuntimePermissionsManager runtimePermissionsManager,
            FaceDetector faceDetector,
            IdentityInteractor identityInteractor,
            DocumentConfigurationManager documentConfigurationManager,
            TimestampProvider timestampProvider) {
        return new CapturePresenter(nativeDetector, analyticsInteractor, livenessInteractor, backendDocumentValidationsManager, realTimeDocumentValidationsManager, postCaptureDocumentValidationsManager, onDeviceValidationTransformer, runtimePermissionsManager, faceDetector, identityInteractor, documentConfigurationManager, timestampProvider);
    }

    @Provides
    ConfigurationInteractor provideConfigurationInteractor() {
        return new ConfigurationInteractor();
    }
}
