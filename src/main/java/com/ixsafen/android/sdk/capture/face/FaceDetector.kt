/*
 * Runs Firebase ML face detection on camera frames and exposes the results as reactive streams.
 * The constructor registers a named FirebaseApp, and the fast and accurate detectors are created
 * from it lazily. Each detect call returns a Publisher that, on subscription, builds NV21 metadata
 * from the frame and runs DetectInvoke under an exception guard. The subscriber then gets the
 * first face's box rotated to the frame's orientation, or an empty result. close releases both
 * detectors and replaces the frame subjects.
 */
package com.ixsafen.android.sdk.capture.face

import android.content.Context
import android.graphics.Rect

import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.ml.vision.FirebaseVision
import com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata
import com.google.firebase.ml.vision.face.FirebaseVisionFace
import com.google.firebase.ml.vision.face.FirebaseVisionFaceDetector
import com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions
import com.ixsafen.android.sdk.capture.analytics.IdentityInteractor
import com.ixsafen.android.sdk.capture.ui.camera.FaceDetectionFrameData
import com.ixsafen.android.sdk.capture.ui.camera.FaceTrackingFrameData

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber

open class FaceDetector(context: Context, identityInteractor: IdentityInteractor) {

    /**
     * Instances with the same appName share this Firebase app name, which is also used below as
     * the API key and application ID.
     */
    private val firebaseAppName = "ixsafen-android-sdk-" + identityInteractor.appName

    init {
        // initializeApp throws IllegalStateException when an app with this name already exists, so
        // a later instance reuses the app registered first.
        try {
            FirebaseApp.initializeApp(
                context,
                FirebaseOptions.Builder()
                    .setApiKey(firebaseAppName)
                    .setApplicationId(firebaseAppName)
                    .build(),
                firebaseAppName
            )
        } catch (error: IllegalStateException) {
            // ignored
        }
    }

    private val accurateFaceDetectionOptions by lazy {
        getFaceDetectorOptions(FirebaseVisionFaceDetectorOptions.ACCURATE)
    }

    private val fastFaceDetectionOptions by lazy {
        getFaceDetectorOptions(FirebaseVisionFaceDetectorOptions.FAST)
    }

    internal val fastDetector by lazy {
        getFaceDetector(fastFaceDetectionOptions)
    }

    internal val accurateDetector by lazy {
        getFaceDetector(accurateFaceDetectionOptions)
    }

    /**
     * All detect calls share one builder, and each call overwrites width, height and rotation
     * before building.
     */
    internal val metadataBuilder by lazy {
        FirebaseVisionImageMetadata.Builder()
            .setFormat(FirebaseVisionImageMetadata.IMAGE_FORMAT_NV21)
    }

    private val faceDetectionErrorsSubject by lazy {
        PublishSubject.create<FaceDetectionError>()
    }

    /**
     * This is a var so close can swap in a fresh subject; callers holding the old subject keep it.
     */
    private var frameDataSubject = PublishSubject.create<FaceDetectionFrameData>()

    private var faceTrackingFrameDataSubject = PublishSubject.create<FaceTrackingFrameData>()

    internal fun addSuccessAndFailureListeners(
        task: Task<List<FirebaseVisionFace>>,
        rotation: Int = 0,
        frameWidth: Int = 0,
        frameHeight: Int = 0,
        subscriber: Subscriber<in FaceDetectionData>
    ) {
        // Only the first face is used. No faces gives an empty rect, not an error.
        task.addOnSuccessListener { faces ->
            if (faces.isNotEmpty()) {
                val rotateRect = rotate(faces.first().boundingBox, rotation, frameWidth, frameHeight)
                val faceData = FaceDetectionData(rotateRect, faces.first().headEulerAngleY)
                subscriber.onNext(faceData)
            } else {
                subscriber.onNext(FaceDetectionData())
            }
        }
            .addOnFailureListener { exception ->
                subscriber.onError(FaceDetectionError(exception.message ?: ""))
            }
    }

    private fun getFaceDetector(options: FirebaseVisionFaceDetectorOptions): FirebaseVisionFaceDetector =
        FirebaseVision.getInstance(FirebaseApp.getInstance(firebaseAppName))
            .getVisionFaceDetector(options)

    private fun getFaceDetectorOptions(performanceMode: Int): FirebaseVisionFaceDetectorOptions {
        return FirebaseVisionFaceDetectorOptions.Builder()
            .setPerformanceMode(performanceMode)
            .build()
    }

    /**
     * Catches only exceptions thrown synchronously while the function runs and reports them on the
     * error subject, not to any subscriber. Task failures that happen later arrive through the
     * failure listener instead.
     */
    internal fun guardForDetectorException(function: () -> Unit) {
        try {
            function()
        } catch (ex: Exception) {
            faceDetectionErrorsSubject.onNext(FaceDetectionError(ex.message ?: ""))
        }
    }

    private fun rotate(rect: Rect, rotationId: Int, frameWidth: Int, frameHeight: Int): Rect {
        // Any identifier outside 0 to 3 finds no entry, so the rect is returned unchanged, as it
        // is for ANGLE_0.
        val rotation = Rotation.values().find { it.identifier == rotationId }
        rotation?.let {
            when (it) {
                Rotation.ANGLE_90 -> {
                    // Example: with frame width 640, the box (10, 20, 110, 220), which is 100 wide
                    // and 200 high, gives left = 640-20-200 = 420 and the result (420, 10, 620,
                    // 110), so width and height swap. All arguments read the original box because
                    // they are evaluated before set runs.
                    val left = frameWidth - rect.top - rect.height()
                    rect.set(left, rect.left, frameWidth - rect.top, rect.left + rect.width())
                }
                Rotation.ANGLE_180 -> {
                    // This mirrors the box vertically only: with frame height 480, the box (10,
                    // 20, 110, 220) becomes (10, 260, 110, 460).
                    rect.set(rect.left, frameHeight - rect.top - rect.height(), rect.right, frameHeight - rect.top)
                }
                Rotation.ANGLE_270 -> {
                    // This transposes the box: (10, 20, 110, 220) becomes (20, 10, 220, 110).
                    rect.set(rect.top, rect.left, rect.top + rect.height(), rect.left + rect.width())
                }
                else -> {}
            }
        }
        // The rect passed in is modified by set and returned; no new rect is created.
        return rect
    }

    open fun close() {
        // Reading the lazy detectors here creates any detector that was never used, only to close
        // it. The error subject is not replaced.
        fastDetector.close()
        accurateDetector.close()
        frameDataSubject = PublishSubject.create<FaceDetectionFrameData>()
        faceTrackingFrameDataSubject = PublishSubject.create<FaceTrackingFrameData>()
    }

    // Runs the fast or the accurate detector, chosen by performance mode, on the frame
    open fun detect(
        faceDetectionFrameData: FaceDetectionFrameData,
        performanceMode: Int = FirebaseVisionFaceDetectorOptions.FAST
    ): Publisher<FaceDetectionData> {
        // Nothing runs until subscription, and each subscriber triggers its own detection.
        return Publisher<FaceDetectionData> { emitter ->
            val detector = if (performanceMode == FirebaseVisionFaceDetectorOptions.ACCURATE) {
                accurateDetector
            } else {
                fastDetector
            }
            val metadata = metadataBuilder
                .setWidth(faceDetectionFrameData.frameWidth)
                .setHeight(faceDetectionFrameData.frameHeight)
                .setRotation(faceDetectionFrameData.rotation)
                .build()
            guardForDetectorException(DetectInvoke(this, faceDetectionFrameData, detector, metadata, emitter))
        }
    }

    open fun getFaceDetectionFrameData(): PublishSubject<FaceDetectionFrameData> {
        return frameDataSubject
    }

    open fun getFaceTrackingFrameData(): PublishSubject<FaceTrackingFrameData> {
        return faceTrackingFrameDataSubject
    }

    open fun observeFaceDetectionErrors(): Observable<FaceDetectionError> {
        return faceDetectionErrorsSubject
    }

    /**
     * rotate compares identifier with the frame's rotation value.
     */
    enum class Rotation(val identifier: Int) {
        ANGLE_0(0),
        ANGLE_90(1),
        ANGLE_180(2),
        ANGLE_270(3)
    }
}
