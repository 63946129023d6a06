/*
 * Stand-in for the capture SDK's internals (not served):
 * NV21 frame helpers.
 */
package com.ixsafen.android.sdk.capture.utils;

public class ImageUtils {

    /** The frame's luminance as opaque grey ARGB pixels, row by row. */
    public int[] getPixelsForByteArray(byte[] nv21, int width, int height) {
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            int y = nv21[i] & 0xff;
            pixels[i] = 0xff000000 | (y << 16) | (y << 8) | y;
        }
        return pixels;
    }

    /** The NV21 frame turned clockwise by 0, 90, 180 or 270 degrees. */
    public byte[] rotateNV21(byte[] nv21, int width, int height, int degrees) {
        if (degrees % 360 == 0) {
            return nv21;
        }
        byte[] out = new byte[nv21.length];
        boolean swap = degrees % 180 != 0;
        int outWidth = swap ? height : width;
        int frameSize = width * height;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int[] p = rotate(x, y, width, height, degrees);
                out[p[1] * outWidth + p[0]] = nv21[y * width + x];
                if (x % 2 == 0 && y % 2 == 0) {
                    int[] c = rotate(x / 2, y / 2, width / 2, height / 2, degrees);
                    int from = frameSize + (y / 2) * width + x;
                    int to = frameSize + c[1] * outWidth + c[0] * 2;
                    out[to] = nv21[from];
                    out[to + 1] = nv21[from + 1];
                }
            }
        }
        return out;
    }

    private static int[] rotate(int x, int y, int width, int height, int degrees) {
        switch ((degrees % 360 + 360) % 360) {
            case 90:
                return new int[]{height - 1 - y, x};
            case 180:
                return new int[]{width - 1 - x, height - 1 - y};
            default:
                return new int[]{y, width - 1 - x};
        }
    }
}
