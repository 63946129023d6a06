package com.ralvovel.xwallet.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.request.BaseRequestOptions;

import java.io.File;

/**
 * Typed wrapper over the superclass request builder. Each override only narrows the return type so
 * chains stay GlideRequestBuilder<TranscodeType>. The casts assume super returns a
 * GlideRequestBuilder; anything else throws ClassCastException.
 */
public class GlideRequestBuilder<TranscodeType> extends com.bumptech.glide.RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Package-private, so builders are created only from this package, as GlideRequestManager
     * does.
     */
    GlideRequestBuilder(@NonNull Glide glide, @NonNull com.bumptech.glide.RequestManager requestManager,
                        @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> cloneBuilder() {
        // Delegates to super.c(), which is separate from clone() below; both casts assume the copy
        // keeps this class.
        return (GlideRequestBuilder<TranscodeType>)super.c();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> J() {
        return (GlideRequestBuilder<TranscodeType>)super.J();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> K() {
        return (GlideRequestBuilder<TranscodeType>)super.K();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> L() {
        return (GlideRequestBuilder<TranscodeType>)super.L();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> b(boolean skipMemoryCache) {
        return (GlideRequestBuilder<TranscodeType>)super.b(skipMemoryCache);
    }

    /**
     * Overloaded with b(boolean); a literal 0 or 1 selects this int version.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> b(@DrawableRes int resourceId) {
        return (GlideRequestBuilder<TranscodeType>)super.b(resourceId);
    }

    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        // Raw cast, so the type argument is not checked.
        return (GlideRequestBuilder)super.clone();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> dontAnimate() {
        return (GlideRequestBuilder<TranscodeType>) super.dontAnimate();
    }

    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> thumbnailMultiplier(float sizeMultiplier) {
        // Ignores the value super.b returns and hands back this, so it relies on super.b changing
        // this object.
        super.b(sizeMultiplier);
        return this;
    }

    /**
     * The 0.0 to 1.0 range is only an annotation; nothing here checks it.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> a(@FloatRange(from = 0.0,to = 1.0) float sizeMultiplier) {
        return (GlideRequestBuilder<TranscodeType>)super.a(sizeMultiplier);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> a(@NonNull com.bumptech.glide.load.engine.DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequestBuilder<TranscodeType>)super.a(diskCacheStrategy);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> a(@NonNull com.bumptech.glide.Priority priority) {
        return (GlideRequestBuilder<TranscodeType>)super.a(priority);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> a(@DrawableRes int resourceId) {
        return (GlideRequestBuilder<TranscodeType>)super.a(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> a(boolean onlyRetrieveFromCache) {
        return (GlideRequestBuilder<TranscodeType>)super.a(onlyRetrieveFromCache);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> a(int width, int height) {
        return (GlideRequestBuilder<TranscodeType>)super.a(width,height);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> a(@NonNull Key o) {
        return (GlideRequestBuilder<TranscodeType>)super.a(o);
    }

    @NonNull
    @CheckResult
    @Override
    public <Y> GlideRequestBuilder<TranscodeType> a(@NonNull com.bumptech.glide.load.Option<Y> option, @NonNull Y value) {
        return (GlideRequestBuilder<TranscodeType>)super.a(option,value);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> a(@NonNull Class<?> value) {
        return (GlideRequestBuilder<TranscodeType>)super.a(value);
    }
    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> a(@NonNull com.bumptech.glide.load.resource.bitmap.DownsampleStrategy downsampleStrategy) {
        return (GlideRequestBuilder<TranscodeType>)super.a(downsampleStrategy);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> a(
            @NonNull com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        return (GlideRequestBuilder<TranscodeType>)super.a(transformation);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> a(@NonNull BaseRequestOptions<?> options) {
        return (GlideRequestBuilder<TranscodeType>)super.a(options);
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> transitionOptions(
            @NonNull com.bumptech.glide.TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        // Like thumbnailMultiplier, this returns this whatever super returns.
        super.a(transitionOptions);
        return this;
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> a(@Nullable com.bumptech.glide.request.RequestListener<TranscodeType> listener) {
        // The listener, Object, String, Uri and File overloads return this directly. The Integer
        // and byte[] overloads cast what super returns instead.
        super.a(listener);
        return this;
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> a(
            @Nullable Object model) {
        super.a(model);
        return this;
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> a(
            @Nullable String model) {
        super.a(model);
        return this;
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> a(
            @Nullable Uri model) {
        super.a(model);
        return this;
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> a(
            @Nullable File model) {
        super.a(model);
        return this;
    }

    /**
     * The Integer may be null. Its drawable or raw resource id annotations are checked by lint
     * only.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> a(
            @DrawableRes @Nullable @RawRes Integer model) {
        return (GlideRequestBuilder<TranscodeType>)super.a(model);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> a(
            @Nullable byte[] model) {
        return (GlideRequestBuilder<TranscodeType>)super.a(model);
    }
}
