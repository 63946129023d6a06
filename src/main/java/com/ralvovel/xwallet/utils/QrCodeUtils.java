/*
 * Works in two directions: it encodes text into a black-on-white bitmap, and it decodes a QR code
 * from an image file into a ZXing Result. Both return null instead of throwing for the expected
 * failures, which are empty input or a WriterException when encoding, and an unreadable file or a
 * ReaderException when decoding.
 */
package com.ralvovel.xwallet.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.EncodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * QR code bitmaps (ZXing). Callers use several names; they all land in createQrCodeBitmap.
 */
public class QrCodeUtils {

    /**
     * Black-on-white QR code of the given size, or null when the content is empty or can't be
     * encoded.
     */
    public static Bitmap createQrCodeBitmap(String content, int width, int height) {
        // A zero or negative size is rejected before any pixel array is allocated.
        if (content == null || content.isEmpty() || width <= 0 || height <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // Declaring UTF-8 lets non-ASCII content, such as labels in other scripts, be encoded.
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // A margin of 1 keeps only a one-module quiet zone around the code.
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // The array is row-major: with width 300, the pixel (5, 2) sits at index 2*300+5=605.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The stride equals width because each row in the array is exactly width pixels long.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            return null;
        }
    }

    /**
     * This and the next three methods are alternate names that pass straight through to
     * createQrCodeBitmap.
     */
    public static Bitmap generateQrCode(String content, int width, int height) {
        return createQrCodeBitmap(content, width, height);
    }

    public static Bitmap createQrBitmap(String content, int width, int height) {
        return createQrCodeBitmap(content, width, height);
    }

    public static Bitmap createQrCode(String content, int width, int height) {
        return createQrCodeBitmap(content, width, height);
    }

    public static Bitmap createQRCode(String content, int width, int height) {
        return createQrCodeBitmap(content, width, height);
    }

    /**
     * Reads the QR code in the image file at path (a gallery pick); null when the file can't be
     * read or holds no QR code.
     */
    public static Result decodeQrCode(String path) {
        // decodeFile returns null for a missing or undecodable file, and that is passed on as
        // null.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Holds one int for every pixel, so a 4000x3000 photo needs 12,000,000 ints (48,000,000
        // bytes).
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            // HybridBinarizer turns the luminance into black and white before QRCodeReader
            // searches it; a missing code, a checksum error or a format error all end up in the
            // catch below.
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
        } catch (ReaderException e) {
            return null;
        }
    }
}
