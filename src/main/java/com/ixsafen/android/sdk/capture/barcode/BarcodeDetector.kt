/*
 * Checks whether a PDF417 barcode can be decoded inside the frame's outer rectangle, either from a
 * captured image or from an NV21 preview frame. Both paths turn the frame into a luminance source
 * limited to outerRect and pass it to one shared check, which resets the reader after every
 * attempt.
 */
package com.ixsafen.android.sdk.capture.barcode

import com.ixsafen.android.sdk.capture.ui.camera.CameraFrameData
import com.ixsafen.android.sdk.capture.utils.ImageUtils
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.LuminanceSource
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.pdf417.PDF417Reader

open class BarcodeDetector(private val pdf417Reader: PDF417Reader, private val imageUtils: ImageUtils) {

    /**
     * These hints limit the reader to the PDF417 format only.
     */
    private val hints = mapOf(
        DecodeHintType.POSSIBLE_FORMATS to listOf(BarcodeFormat.PDF_417)
    )

    /**
     * Only a non-null result from the reader counts as readable; a thrown NotFoundException yields false, and
     * any other exception propagates.
     */
    private fun isBarcodeReadable(source: LuminanceSource): Boolean {
        val binaryBitmap = BinaryBitmap(HybridBinarizer(source))
        return try {
            pdf417Reader.decode(binaryBitmap, hints) != null
        } catch (e: NotFoundException) {
            return false
        } finally {
            // The reset runs after a success, a NotFoundException or any other exception, so the
            // shared reader starts clean on the next call.
            pdf417Reader.reset()
        }
    }

    open fun detectOnCapture(frameData: CameraFrameData): Boolean {
        val pixels = imageUtils.getPixelsForByteArray(frameData.data, frameData.frameWidth, frameData.frameHeight)
        // The luminance source takes frameHeight as its width and frameWidth as its height. The
        // crop then uses outerRect's left, top, width and height in that layout.
        val source = RGBLuminanceSource(frameData.frameHeight, frameData.frameWidth, pixels).crop(
            frameData.outerRect.left,
            frameData.outerRect.top,
            frameData.outerRect.width,
            frameData.outerRect.height
        )
        return isBarcodeReadable(source)
    }

    open fun detectOnPreview(frameData: CameraFrameData): Boolean {
        // Rotation counts quarter turns, so a rotation of 1 rotates the data by 90 degrees. The
        // source below swaps the frame's axes and outerRect's axes to match, and false means no
        // horizontal mirroring.
        val rotatedData = imageUtils.rotateNV21(frameData.data, frameData.frameWidth, frameData.frameHeight, frameData.rotation*90)
        return isBarcodeReadable(
            PlanarYUVLuminanceSource(
                rotatedData,
                frameData.frameHeight,
                frameData.frameWidth,
                frameData.outerRect.top,
                frameData.outerRect.left,
                frameData.outerRect.height,
                frameData.outerRect.width,
                false
            )
        )
    }
}
