/*
 * Wraps one detection request as a no-argument function so FaceDetector can run it inside its
 * exception guard. Invoking it starts detection on the frame's bytes and routes the result to the
 * emitter.
 */
package com.ixsafen.android.sdk.capture.face

import com.google.firebase.ml.vision.common.FirebaseVisionImage
import com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata
import com.google.firebase.ml.vision.face.FirebaseVisionFaceDetector
import com.ixsafen.android.sdk.capture.ui.camera.FaceDetectionFrameData

import org.reactivestreams.Subscriber

internal class DetectInvoke(
    private val faceDetector: FaceDetector,
    private val frameData: FaceDetectionFrameData,
    private val detector: FirebaseVisionFaceDetector,
    private val metadata: FirebaseVisionImageMetadata,
    private val emitter: Subscriber<in FaceDetectionData>
) : () -> Unit {

    override fun invoke() {
        val task = detector.detectInImage(
            FirebaseVisionImage.fromByteArray(frameData.data, metadata)
        )
        // Rotation and size come from the frame, so the face box is mapped using that frame's own
        // dimensions.
        faceDetector.addSuccessAndFailureListeners(
            task,
            frameData.rotation,
            frameData.frameWidth,
            frameData.frameHeight,
            emitter
        )
    }
}
