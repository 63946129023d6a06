/*
 * Round-trips an address through QrCodeUtils and the ZXing QR reader, and checks that empty or
 * null text yields no bitmap.
 */
package com.ralvovel.xwallet.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The receive screens show the wallet address as a QR code that a scanner reads back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QrCodeUtilsTest {

    @Test
    public void addressQrCodeScansBackToTheAddress() throws Exception {
        String address = "0x52908400098527886E0F7030069857D2E4169EE7";
        Bitmap bitmap = QrCodeUtils.createQrCodeBitmap(address, 240, 240);
        int[] pixels = new int[240 * 240];
        // Reads all 240 by 240 pixels row by row (stride 240) into the int array the ZXing
        // luminance source expects.
        bitmap.getPixels(pixels, 0, 240, 0, 0, 240, 240);

        // HybridBinarizer turns the luminance into black and white before QRCodeReader decodes it;
        // the text must match exactly, letter case included.
        BinaryBitmap scanned = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(240, 240, pixels)));
        assertEquals(address, new QRCodeReader().decode(scanned).getText());
    }

    @Test
    public void nothingToShowGivesNoBitmap() {
        // Both empty and null text return null rather than a blank image.
        assertNull(QrCodeUtils.createQrCodeBitmap("", 240, 240));
        assertNull(QrCodeUtils.createQrCodeBitmap(null, 240, 240));
    }
}
