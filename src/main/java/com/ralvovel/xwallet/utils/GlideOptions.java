package com.ralvovel.xwallet.utils;

import android.graphics.Bitmap;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Each override below only narrows the return type to GlideOptions so chained calls keep this
 * type. Each cast assumes the superclass returns a GlideOptions and would throw ClassCastException
 * otherwise.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {

    @NonNull
    @Override
    public GlideOptions I() {
        // Unlike the other overrides, this returns this rather than the result of super, so it
        // relies on super.I() acting on this same object.
        super.I();
        return this;
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions J() {
        return (GlideOptions) super.J();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions K() {
        return (GlideOptions) super.K();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions L() {
        return (GlideOptions) super.L();
    }

    /**
     * The cast assumes the superclass clone keeps the runtime class of this object.
     */
    @CheckResult
    @Override
    public GlideOptions clone() {
        return (GlideOptions) super.clone();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions b(boolean skipMemoryCache) {
        return (GlideOptions) super.b(skipMemoryCache);
    }

    /**
     * Overloaded with b(boolean); a literal 0 or 1 selects this int version, not the boolean one.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions b(@DrawableRes int resourceId) {
        return (GlideOptions) super.b(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions b() {
        return (GlideOptions) super.b();
    }

    /**
     * The 0.0 to 1.0 range is only an annotation for lint; nothing here checks it.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions a(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (GlideOptions) super.a(sizeMultiplier);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions a(@NonNull com.bumptech.glide.load.engine.DiskCacheStrategy diskCacheStrategy) {
        return (GlideOptions) super.a(diskCacheStrategy);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions a(@NonNull com.bumptech.glide.Priority priority) {
        return (GlideOptions) super.a(priority);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions a(@DrawableRes int resourceId) {
        return (GlideOptions) super.a(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions a(boolean onlyRetrieveFromCache) {
        return (GlideOptions) super.a(onlyRetrieveFromCache);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions a(int width, int height) {
        return (GlideOptions) super.a(width, height);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions a(@NonNull Key o) {
        return (GlideOptions) super.a(o);
    }

    @NonNull
    @CheckResult
    @Override
    public <Y> GlideOptions a(@NonNull com.bumptech.glide.load.Option<Y> option, @NonNull Y value) {
        return (GlideOptions) super.a(option, value);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions a(@NonNull Class<?> value) {
        return (GlideOptions) super.a(value);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions a(@NonNull com.bumptech.glide.load.resource.bitmap.DownsampleStrategy downsampleStrategy) {
        return (GlideOptions) super.a(downsampleStrategy);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions a(@NonNull com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        return (GlideOptions) super.a(transformation);
    }

    @NonNull
    @CheckResult
    @Override
    public final GlideOptions a(@NonNull com.bumptech.glide.load.Transformation<Bitmap>... transformations) {
        return (GlideOptions) super.a(transformations);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideOptions a(@NonNull BaseRequestOptions<?> options) {
        return (GlideOptions) super.a(options);
    }

    @NonNull
    @Override
    public GlideOptions a() {
        return (GlideOptions) super.a();
    }

}
