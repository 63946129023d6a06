/*
 * Glide calls transform with the target size. The image is first centre-cropped to that size, then
 * redrawn through a bitmap shader into a rounded rectangle, and each corner switched off is filled
 * back in as a plain square. The radius and the four flags form one text key that drives equals,
 * hashCode and the disk-cache key, so Glide reuses a cached result only for an identical setup.
 */
package com.ralvovel.xwallet.bean.redpacket;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Glide transformation for red-packet skins: centre-crops the image and rounds only the corners
 * set with setNeedCorner (all four by default), radius in px.
 */
public class CornerTransform extends BitmapTransformation {
    private final float radius;
    private boolean leftTop = true, rightTop = true, leftBottom = true, rightBottom = true;

    public CornerTransform(Context context, float radius) {
        this.radius = radius;
    }

    /**
     * Call this before handing the transformation to Glide, because the flags are part of the key
     * and changing them later alters equals and hashCode of an object Glide may already hold.
     */
    public void setNeedCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        this.leftTop = leftTop;
        this.rightTop = rightTop;
        this.leftBottom = leftBottom;
        this.rightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int w = source.getWidth(), h = source.getHeight();
        // The pool may hand back a reused bitmap of this size and config instead of allocating a
        // new one.
        Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The rectangle matches the bitmap size, so the shader maps source pixels one to one and
        // CLAMP only matters at the edges.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
        // Corners left square are painted over the rounding.
        if (!leftTop) canvas.drawRect(0, 0, radius, radius, paint);
        // Example: with w 200 and radius 16, the square from x 184 to 200 at the top is repainted
        // with source pixels, covering the rounded arc.
        if (!rightTop) canvas.drawRect(w - radius, 0, w, radius, paint);
        if (!leftBottom) canvas.drawRect(0, h - radius, radius, h, paint);
        if (!rightBottom) canvas.drawRect(w - radius, h - radius, w, h, paint);
        return result;
    }

    private String key() {
        // For radius 16 with only the top corners rounded, the key ends in 16.0truetruefalsefalse.
        return CornerTransform.class.getName() + radius + leftTop + rightTop + leftBottom + rightBottom;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CornerTransform && key().equals(((CornerTransform) o).key());
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // CHARSET is Glide's UTF-8 key charset, so the same setup always yields the same
        // disk-cache bytes.
        messageDigest.update(key().getBytes(CHARSET));
    }
}
