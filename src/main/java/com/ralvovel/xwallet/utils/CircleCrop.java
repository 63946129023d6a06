/*
 * Glide bitmap transformation that takes the largest centred square of the source, paints it as an
 * anti-aliased filled circle, and draws a ring of the configured width and colour along its edge.
 * The output bitmap comes from Glide's bitmap pool when one of the right size is free. equals,
 * hashCode and updateDiskCacheKey all build identity from the stroke width and colour, so Glide's
 * memory and disk caches keep differently bordered results apart.
 */
package com.ralvovel.xwallet.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class CircleCrop extends BitmapTransformation {
    private float strokeWidth;
    private Paint borderPaint;
    private final String cacheId = CircleCrop.class.getName();

    /**
     * The context is not used. The int stroke width is stored as a float and is also set on the
     * border paint.
     */
    public CircleCrop(Context context, int strokeWidth, int strokeColor){
        this.strokeWidth= strokeWidth;
        borderPaint = new Paint();
        borderPaint.setColor(strokeColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(this.strokeWidth);
        borderPaint.setDither(true);
    }
    private  Bitmap cropToCircle(BitmapPool pool, Bitmap source) {
        // Example: a 300x200 source gives size 200, x 50 and y 0, so the middle 200x200 square is
        // kept.
        final int size = Math.min(source.getWidth(), source.getHeight());

        final int x = (source.getWidth() - size) / 2;
        final int y = (source.getHeight() - size) / 2;

        final Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
        // A pooled bitmap is reused when one is available; otherwise a new one is created, so
        // result is never null.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The shader maps the square at the canvas origin at the same size, so each point of the
        // circle samples the matching source pixel.
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        // The ring is centred half a stroke inside the edge so the whole stroke stays in the
        // bitmap. With size 200 and stroke 4 the radius is 98, and the stroke covers 96 to 100.
        canvas.drawCircle(r, r, r-strokeWidth/2, borderPaint);

        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CircleCrop && ((CircleCrop) o).strokeWidth == strokeWidth
                && ((CircleCrop) o).borderPaint.getColor() == borderPaint.getColor();
    }

    @Override
    public int hashCode() {
        return (cacheId + strokeWidth + borderPaint.getColor()).hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The digest input is the class name followed by the float width and the int colour, for
        // example a name then "4.0" then the colour value.
        messageDigest.update((cacheId + strokeWidth + borderPaint.getColor()).getBytes(Key.CHARSET));
    }

    /**
     * outWidth and outHeight are ignored. The output side is always the source's shorter side.
     */
    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return cropToCircle(pool, toTransform);
    }
}
