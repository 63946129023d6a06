/*
 * A Throwable for face detection failures that passes its message to the base class.
 */
package com.ixsafen.android.sdk.capture.face

class FaceDetectionError(override val message: String = "") : Throwable(message)
