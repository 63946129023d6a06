/*
 * Loads images into ImageViews through one lazily created shared instance, with one method for
 * each preset mix of source, shape transformation, placeholder and error drawables, disk caching
 * and cross-fade. Sources are a resource id, a resource URI, a URL string or a File. Each loading
 * method builds a fresh request from GlideUtils.getRequestManager(context), optionally applies
 * RequestOptions that hold the transformation, and ends with into(imageView); nothing is kept
 * between calls. Most rounded corners take their radius from DensityUtils.dipToPx with 8 or 16.
 */
package com.ralvovel.xwallet.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.ralvovel.xwallet.R;

import java.io.File;

/**
 * Glide图片加载单例工具类
 */
public class GlideImageLoader {

    /**
     * Holder idiom: the JVM initializes SingletonHolder, and so creates the instance, only on the
     * first getInstance call, and class initialization runs once even across threads.
     */
    private static class SingletonHolder {
        private static final GlideImageLoader instance = new GlideImageLoader();
    }

    public static final GlideImageLoader getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Private, so getInstance is the only way to obtain the instance.
     */
    private GlideImageLoader() {}

    // ========== 本地资源图片加载方法 ==========

    /**
     * 加载本地资源图片（不使用占位图）
     */
    public void loadResourceImage(Context context, int resourceId, ImageView imageView) {
        // Loads through buildResourceUri rather than the raw id used by loadResourceImageFade, and
        // sets no placeholder or error drawable.
        GlideUtils.getRequestManager(context)
                .loadUri(buildResourceUri(context, resourceId))
                .transitionOptions(DrawableTransitionOptions.withCrossFade())
                .dontAnimate()
                .into(imageView);
    }

    /**
     * 加载本地资源图片（使用淡入动画）
     */
    public void loadResourceImageFade(Context context, int resourceId, ImageView imageView) {
        // Takes the id directly, keeps the cross-fade and has no dontAnimate call.
        GlideUtils.getRequestManager(context)
                .loadResourceId(resourceId)
                .transitionOptions(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    /**
     * 加载本地资源图片（圆角）
     */
    public void loadRoundedResourceImage(Context context, int resourceId, ImageView imageView) {
        // RoundedCorners takes its radius in pixels, hence the conversion of 8 through
        // DensityUtils.dipToPx; bitmapTransform makes the rounding the only transformation in
        // these options.
        int radiusPx = DensityUtils.dipToPx(context, 8.0F);
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(radiusPx));
        GlideUtils.getRequestManager(context)
                .loadResourceId(resourceId)
                .apply(options)
                .transitionOptions(DrawableTransitionOptions.withCrossFade())
                .thumbnailMultiplier(0.6f)
                .into(imageView);
    }

    /**
     * 加载本地资源图片（大圆角 - 16dp圆角）
     */
    public void loadRoundedResourceImageLarge(Context context, int resourceId, ImageView imageView) {
        // Same as loadRoundedResourceImage except for the 16 passed to dipToPx.
        int radiusPx = DensityUtils.dipToPx(context, 16.0F);
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(radiusPx));
        GlideUtils.getRequestManager(context)
                .loadResourceId(resourceId)
                .apply(options)
                .transitionOptions(DrawableTransitionOptions.withCrossFade())
                .thumbnailMultiplier(0.6f)
                .into(imageView);
    }

    // ========== 网络图片加载方法 ==========

    /**
     * 加载网络图片（基础版本 - 统一默认占位图）
     */
    public void loadUrlImage(Context context, String url, ImageView imageView) {
        // Only one drawable is set here, through a single call; the rounded variant below sets the
        // same drawable through both placeholder and error.
        GlideUtils.getRequestManager(context)
                .load(url)
                .transitionOptions(DrawableTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.cards_default_logo)
                .into(imageView);
    }

    @SuppressLint("CheckResult")
    /**
     * 加载网络图片（圆角 - 统一使用默认占位图）
     */
    public void loadRoundedUrlImage(Context context, String url, ImageView imageView) {
        int radiusPx = DensityUtils.dipToPx(context, 8.0F);
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(radiusPx));
        // DiskCacheStrategy.ALL keeps both the downloaded data and the transformed result on disk,
        // so a later load of the same URL with the same rounding can skip both the download and
        // the transform.
        GlideUtils.getRequestManager(context)
                .load(url)
                .apply(options)
                .transitionOptions(DrawableTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.cards_default_logo)
                .error(R.drawable.cards_default_logo)
                .thumbnailMultiplier(0.6f)
                .into(imageView);
    }


    /**
     * 加载网络图片（带占位图）
     */
    public void loadUrlImageWithPlaceholder(Context context, String url, ImageView imageView) {
        // Unlike the rounded URL loaders, this sets no diskCacheStrategy and no transformation.
        GlideUtils.getRequestManager(context)
                .load(url)
                .placeholder(R.drawable.logo_cb_compaign)
                .error(R.drawable.logo_cb_compaign)
                .transitionOptions(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    /**
     * 加载网络图片（边框变换）
     */
    public void loadBorderedUrlImage(Context context, String url, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.image_box_black)
                .error(R.drawable.image_box_black);

        // Fully qualified because the Glide CircleCrop imported at the top has the same simple
        // name; this one takes the context, 2 and a color read from resources.
        options = options.transform(new com.ralvovel.xwallet.utils.CircleCrop(context, 2, context.getResources().getColor(R.color.color_primary)));

        GlideUtils.getRequestManager(context)
                .load(url)
                .apply(options)
                .transitionOptions(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    /**
     * 加载网络图片（边框变换，另一种边框颜色）
     */
    public void loadBorderedUrlImageAlt(Context context, String url, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.cards_default_logo_bg)
                .error(R.drawable.cards_default_logo_bg);

        // Same as loadBorderedUrlImage, with color_app_gary and cards_default_logo_bg in place of
        // color_primary and image_box_black.
        options = options.transform(new com.ralvovel.xwallet.utils.CircleCrop(context, 2, context.getResources().getColor(R.color.color_app_gary)));

        GlideUtils.getRequestManager(context)
                .load(url)
                .apply(options)
                .transitionOptions(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    /**
     * 加载网络图片（无特殊效果 - 仅使用默认占位图）
     */
    public void loadUrlImageSimple(Context context, String url, ImageView imageView) {
        // The app icon is both the placeholder and the error image, the same pair loadFileImage
        // uses.
        GlideUtils.getRequestManager(context)
                .load(url)
                .transitionOptions(DrawableTransitionOptions.withCrossFade())
                .placeholder(R.drawable.app_icon)
                .error(R.drawable.app_icon)
                .into(imageView);
    }

    // ========== 文件图片加载方法 ==========

    /**
     * 加载文件图片
     */
    public void loadFileImage(Context context, File file, ImageView imageView) {
        // Takes a File instead of a URL; otherwise the chain matches loadUrlImageSimple.
        GlideUtils.getRequestManager(context)
                .load(file)
                .transitionOptions(DrawableTransitionOptions.withCrossFade())
                .placeholder(R.drawable.app_icon)
                .error(R.drawable.app_icon)
                .into(imageView);
    }

    /**
     * 加载文件图片（淡入效果）
     */
    public void loadFileImageFaded(Context context, File file, ImageView imageView) {
        // 0.2 is passed to thumbnailMultiplier here, against 0.6 in the rounded loaders and 0.5 in
        // loadCircularUrlImage.
        GlideUtils.getRequestManager(context)
                .load(file)
                .transitionOptions(DrawableTransitionOptions.withCrossFade())
                .thumbnailMultiplier(0.2f)
                .into(imageView);
    }

    // ========== 其他网络图片加载方法 ==========

    /**
     * 加载网络图片（带变换）
     */
    public void loadCircularUrlImage(Context context, String url, ImageView imageView) {
        // Unlike most loaders in this class, this chain has no transitionOptions call.
        RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop());

        // This is Glide's own CircleCrop from the imports, not the bordered one in this package,
        // and it takes no arguments.
        GlideUtils.getRequestManager(context)
                .load(url)
                .apply(options)
                .thumbnailMultiplier(0.5f)
                .placeholder(R.drawable.glide_image_loader_bg)
                .error(R.drawable.glide_image_loader_bg)
                .into(imageView);
    }

    /**
     * 加载网络图片（大圆角 - 16dp圆角）
     */
    public void loadRoundedUrlImageLarge(Context context, String url, ImageView imageView) {
        // Same radius handling as loadRoundedResourceImageLarge, with smt_symbol_default set
        // through both placeholder and error.
        int radiusPx = DensityUtils.dipToPx(context, 16.0F);
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(radiusPx));
        GlideUtils.getRequestManager(context)
                .load(url)
                .apply(options)
                .transitionOptions(DrawableTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.smt_symbol_default)
                .error(R.drawable.smt_symbol_default)
                .thumbnailMultiplier(0.6f)
                .into(imageView);
    }

    @SuppressLint("CheckResult")
    public void loadCroppedUrlImage(Context context,@DrawableRes int resourceId, String url, ImageView imageView) {
        int radiusPx = DensityUtils.dipToPx(context, 16.0F);
        RoundedCorners transformation = new RoundedCorners(radiusPx);
        // A new RequestOptions is not locked, so transform, error and placeholder below change it
        // in place and their return values can be dropped; dropping them is what the CheckResult
        // suppression covers.
        BaseRequestOptions<RequestOptions> options = new RequestOptions();
        // CenterCrop is listed before RoundedCorners, so the image is first cropped to the view
        // and then rounded; in the other order the crop would cut away the rounded corners.
        options.transform(new Transformation[]{new CenterCrop(), transformation});
        // The caller's drawable is set through both error and placeholder, the way the fixed
        // drawables are in the other loaders.
        options.error(resourceId);
        options.placeholder(resourceId);
        GlideUtils.getRequestManager(context)
                .load(url)
                .thumbnailMultiplier(0.6f)
                .apply(options)
                .transitionOptions(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    /**
     * 加载网络图片（带占位图和过渡效果）
     */
    public void loadUrlImageNoFade(Context context, String url, ImageView imageView) {
        // Same chain as loadUrlImagePlain plus the transitionOptions call.
        GlideUtils.getRequestManager(context)
                .load(url)
                .placeholder(R.drawable.main_icon_sy_nor)
                .error(R.drawable.main_icon_sy_nor)
                .dontAnimate()
                .transitionOptions(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    /**
     * 加载网络图片（简单版本 - 不使用动画）
     */
    public void loadUrlImagePlain(Context context, String url, ImageView imageView) {
        GlideUtils.getRequestManager(context)
                .load(url)
                .placeholder(R.drawable.main_icon_sy_nor)
                .error(R.drawable.main_icon_sy_nor)
                .dontAnimate()
                .into(imageView);
    }

    /**
      * 构建资源 Uri
      */
     public Uri buildResourceUri(Context context, int resourceId) {
         // The package segment is the fixed string com.ralvovel.xwallet rather than one read from
         // context, and resourceId is appended in decimal.
         return Uri.parse("android.resource://com.ralvovel.xwallet/" + resourceId);
     }

    /**
     *  加载 本地 File（圆角处理）
     * @param file
     * @param iv
     */
    public void loadRoundedFileImage(Context context,File file, ImageView iv) {
        // The 16 here goes to RoundedCorners as raw pixels, without the dipToPx conversion used
        // elsewhere, so the visible radius shrinks as screen density grows; no placeholder, error
        // or transition is set.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(16));
        GlideUtils.getRequestManager(context).load(file).apply(options).into(iv);
   }

}
