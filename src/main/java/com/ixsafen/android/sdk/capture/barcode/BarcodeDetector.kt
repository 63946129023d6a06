package com.ixsafen.android.sdk.capture.barcode

import com.ixsafen.android.sdk.capture.ui.camera.CameraFrameData
import com.ixsafen.android.sdk.capture.utils.ImageUtils
import com.ixsafen.zxing.LuminanceSource
import com.ixsafen.zxing.a.f_2
import com.ixsafen.zxing.a_2
import com.ixsafen.zxing.c_2
import com.ixsafen.zxing.e_2
import com.ixsafen.zxing.h_2
import com.ixsafen.zxing.i_2
import com.ixsafen.zxing.k_2
import com.ixsafen.zxing.pdf417.PDF417Reader

open class BarcodeDetector(private val pdF417Reader: PDF417Reader, private val imageUtils: ImageUtils) {

    private val hints = mapOf(
        e_2.POSSIBLE_FORMATS to listOf(a_2.PDF_417)
    )

    /**
     * Only a non-null result from the reader counts as readable; a thrown k_2 yields false, and
     * any other exception propagates.
     */
    private fun isBarcodeReadable(source: LuminanceSource): Boolean {
        val binaryBitmap = c_2(f_2(source))
        return try {
            pdF417Reader.a(binaryBitmap, hints) != null
        } catch (e: k_2) {
            return false
        } finally {
            pdF417Reader.a()
        }
    }

    open fun detectOnCapture(frameData: CameraFrameData): Boolean {
        val pixels = imageUtils.getPixelsForByteArray(frameData.data, frameData.frameWidth, frameData.frameHeight)
        // Height is passed before width here, and the crop uses outerRect's left, top, width and
        // height.
        val source = i_2(frameData.frameHeight, frameData.frameWidth, pixels).a(
            frameData.outerRect.left,
            frameData.outerRect.top,
            frameData.outerRect.width,
            frameData.outerRect.height
        )
        return isBarcodeReadable(source)
    }

    open fun detectOnPreview(frameData: CameraFrameData): Boolean {
        // rotation counts quarter turns, e.g. 1 becomes 90 degrees. The sizes and crop values
        // below are then given height-first and top-first.
        val bs = imageUtils.rotateNV21(frameData.data, frameData.frameWidth, frameData.frameHeight, frameData.rotation*90)
        return isBarcodeReadable(
            h_2(
                bs,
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
