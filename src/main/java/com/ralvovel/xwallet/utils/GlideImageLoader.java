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

    private static class SingletonHolder {
        private static final GlideImageLoader instance = new GlideImageLoader();
    }

    /**
     * Returns the one shared loader. The holder class is only loaded on the first call, so
     * creation is lazy, and JVM class initialization makes it thread-safe without locking.
     */
    public static final GlideImageLoader getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Private so that every caller goes through getInstance.
     */
    private GlideImageLoader() {}

    // ========== 本地资源图片加载方法 ==========

    /**
     * 加载本地资源图片（不使用占位图）
     */
    public void loadResourceImage(Context context, int resourceId, ImageView imageView) {
        // Loads through the URI from buildResourceUri instead of passing the id directly as the
        // other resource loaders do, so the package fixed in that method applies here.
        GlideUtils.getRequestManager(context)
                .loadUri(buildResourceUri(context, resourceId))
                .transitionOptions(DrawableTransitionOptions.withCrossFade())
                .dontAnimate()
                .a(imageView);
    }

    /**
     * 加载本地资源图片（使用淡入动画）
     */
    public void loadResourceImageFade(Context context, int resourceId, ImageView imageView) {
        GlideUtils.getRequestManager(context)
                .loadResourceId(resourceId)
                .transitionOptions(DrawableTransitionOptions.withCrossFade())
                .a(imageView);
    }

    /**
     * 加载本地资源图片（圆角）
     */
    public void loadRoundedResourceImage(Context context, int resourceId, ImageView imageView) {
        // The radius goes through dipToPx rather than being a raw number, unlike
        // loadRoundedFileImage, which passes 16 as is.
        int radiusPx = DensityUtils.dipToPx(context, 8.0F);
        RequestOptions options = RequestOptions.b(new RoundedCorners(radiusPx));
        GlideUtils.getRequestManager(context)
                .loadResourceId(resourceId)
                .a(options)
                .transitionOptions(DrawableTransitionOptions.withCrossFade())
                .thumbnailMultiplier(0.6f)
                .a(imageView);
    }

    /**
     * 加载本地资源图片（大圆角 - 16dp圆角）
     */
    public void loadRoundedResourceImageLarge(Context context, int resourceId, ImageView imageView) {
        // Same chain as loadRoundedResourceImage; only the dipToPx input differs, 16 instead of 8.
        int radiusPx = DensityUtils.dipToPx(context, 16.0F);
        RequestOptions options = RequestOptions.b(new RoundedCorners(radiusPx));
        GlideUtils.getRequestManager(context)
                .loadResourceId(resourceId)
                .a(options)
                .transitionOptions(DrawableTransitionOptions.withCrossFade())
                .thumbnailMultiplier(0.6f)
                .a(imageView);
    }

    // ========== 网络图片加载方法 ==========

    /**
     * 加载网络图片（基础版本 - 统一默认占位图）
     */
    public void loadUrlImage(Context context, String url, ImageView imageView) {
        // Only one drawable is set here, through a single call; the rounded variant below sets the
        // same drawable through both b and a.
        GlideUtils.getRequestManager(context)
                .a(url)
                .transitionOptions(DrawableTransitionOptions.withCrossFade())
                .a(DiskCacheStrategy.a_4)
                .a(R.drawable.cards_default_logo)
                .a(imageView);
    }

    @SuppressLint("CheckResult")
    /**
     * 加载网络图片（圆角 - 统一使用默认占位图）
     */
    public void loadRoundedUrlImage(Context context, String url, ImageView imageView) {
        int radiusPx = DensityUtils.dipToPx(context, 8.0F);
        RequestOptions options = RequestOptions.b(new RoundedCorners(radiusPx));
        GlideUtils.getRequestManager(context)
                .a(url)
                .a(options)
                .transitionOptions(DrawableTransitionOptions.withCrossFade())
                .a(DiskCacheStrategy.a_4)
                .b(R.drawable.cards_default_logo)
                .a(R.drawable.cards_default_logo)
                .thumbnailMultiplier(0.6f)
                .a(imageView);
    }


    /**
     * 加载网络图片（带占位图）
     */
    public void loadUrlImageWithPlaceholder(Context context, String url, ImageView imageView) {
        GlideUtils.getRequestManager(context)
                .a(url)
                .b(R.drawable.logo_cb_compaign)
                .a(R.drawable.logo_cb_compaign)
                .transitionOptions(DrawableTransitionOptions.withCrossFade())
                .a(imageView);
    }

    /**
     * 加载网络图片（边框变换）
     */
    public void loadBorderedUrlImage(Context context, String url, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .b()
                .b(R.drawable.image_box_black)
                .a(R.drawable.image_box_black);

        // The border width argument is 2, and its color is read from color_primary on every call.
        options = RequestOptions.b(new com.ralvovel.xwallet.utils.CircleCrop(context, 2, context.getResources().getColor(R.color.color_primary)));

        GlideUtils.getRequestManager(context)
                .a(url)
                .a(options)
                .transitionOptions(DrawableTransitionOptions.withCrossFade())
                .a(imageView);
    }

    /**
     * 加载网络图片（边框变换，另一种边框颜色）
     */
    public void loadBorderedUrlImageAlt(Context context, String url, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .b()
                .b(R.drawable.cards_default_logo_bg)
                .a(R.drawable.cards_default_logo_bg);

        // Same as loadBorderedUrlImage except for the border color, color_app_gary.
        options = RequestOptions.b(new com.ralvovel.xwallet.utils.CircleCrop(context, 2, context.getResources().getColor(R.color.color_app_gary)));

        GlideUtils.getRequestManager(context)
                .a(url)
                .a(options)
                .transitionOptions(DrawableTransitionOptions.withCrossFade())
                .a(imageView);
    }

    /**
     * 加载网络图片（无特殊效果 - 仅使用默认占位图）
     */
    public void loadUrlImageSimple(Context context, String url, ImageView imageView) {
        GlideUtils.getRequestManager(context)
                .a(url)
                .transitionOptions(DrawableTransitionOptions.withCrossFade())
                .b(R.drawable.app_icon)
                .a(R.drawable.app_icon)
                .a(imageView);
    }

    // ========== 文件图片加载方法 ==========

    /**
     * 加载文件图片
     */
    public void loadFileImage(Context context, File file, ImageView imageView) {
        GlideUtils.getRequestManager(context)
                .a(file)
                .transitionOptions(DrawableTransitionOptions.withCrossFade())
                .b(R.drawable.app_icon)
                .a(R.drawable.app_icon)
                .a(imageView);
    }

    /**
     * 加载文件图片（淡入效果）
     */
    public void loadFileImageFaded(Context context, File file, ImageView imageView) {
        // 0.2 is passed to thumbnailMultiplier here, against 0.6 in the rounded loaders and 0.5 in
        // loadCircularUrlImage.
        GlideUtils.getRequestManager(context)
                .a(file)
                .transitionOptions(DrawableTransitionOptions.withCrossFade())
                .thumbnailMultiplier(0.2f)
                .a(imageView);
    }

    // ========== 其他网络图片加载方法 ==========

    /**
     * 加载网络图片（带变换）
     */
    public void loadCircularUrlImage(Context context, String url, ImageView imageView) {
        // Unlike most loaders in this class, this chain has no transitionOptions call.
        RequestOptions options = RequestOptions.b(new CircleCrop());

        GlideUtils.getRequestManager(context)
                .a(url)
                .a(options)
                .thumbnailMultiplier(0.5f)
                .b(2131231969)
                .a(2131231969)
                .a(imageView);
    }

    /**
     * 加载网络图片（大圆角 - 16dp圆角）
     */
    public void loadRoundedUrlImageLarge(Context context, String url, ImageView imageView) {
        // Same radius handling as loadRoundedResourceImageLarge, with smt_symbol_default set
        // through both b and a.
        int radiusPx = DensityUtils.dipToPx(context, 16.0F);
        RequestOptions options = RequestOptions.b(new RoundedCorners(radiusPx));
        GlideUtils.getRequestManager(context)
                .a(url)
                .a(options)
                .transitionOptions(DrawableTransitionOptions.withCrossFade())
                .a(DiskCacheStrategy.a_4)
                .b(R.drawable.smt_symbol_default)
                .a(R.drawable.smt_symbol_default)
                .thumbnailMultiplier(0.6f)
                .a(imageView);
    }

    /**
     * The results of the option calls below are not used, which this annotation keeps lint from
     * flagging.
     */
    @SuppressLint("CheckResult")
    public void loadCroppedUrlImage(Context context,@DrawableRes int resourceId, String url, ImageView imageView) {
        int radiusPx = DensityUtils.dipToPx(context, 16.0F);
        RoundedCorners transformation = new RoundedCorners(radiusPx);
        BaseRequestOptions<RequestOptions> options = new RequestOptions();
        // Both transformations are passed together in this array order, with the one built from
        // radiusPx last.
        options.a(new Transformation[]{new CenterCrop(), transformation});
        // The caller's drawable is set through both a and b, the way the fixed drawables are in
        // the other loaders.
        options.a(resourceId);
        options.b(resourceId);
        GlideUtils.getRequestManager(context)
                .a(url)
                .thumbnailMultiplier(0.6f)
                .a(options)
                .transitionOptions(DrawableTransitionOptions.withCrossFade())
                .a(imageView);
    }

    /**
     * 加载网络图片（带占位图和过渡效果）
     */
    public void loadUrlImageNoFade(Context context, String url, ImageView imageView) {
        // Same chain as loadUrlImagePlain plus the transitionOptions call.
        GlideUtils.getRequestManager(context)
                .a(url)
                .b(R.drawable.main_icon_sy_nor)
                .a(R.drawable.main_icon_sy_nor)
                .dontAnimate()
                .transitionOptions(DrawableTransitionOptions.withCrossFade())
                .a(imageView);
    }

    /**
     * 加载网络图片（简单版本 - 不使用动画）
     */
    public void loadUrlImagePlain(Context context, String url, ImageView imageView) {
        GlideUtils.getRequestManager(context)
                .a(url)
                .b(R.drawable.main_icon_sy_nor)
                .a(R.drawable.main_icon_sy_nor)
                .dontAnimate()
                .a(imageView);
    }

    /**
      * 构建资源 Uri
      */
     public Uri buildResourceUri(Context context, int resourceId) {
         return Uri.parse("android.resource://com.ralvovel.xwallet/" + resourceId);
     }

    /**
     *  加载 本地 File（圆角处理）
     * @param file
     * @param iv
     */
    public void loadRoundedFileImage(Context context,File file, ImageView iv) {
        // The radius 16 is passed as is, without dipToPx, unlike the other rounded loaders.
        RequestOptions options = RequestOptions.b(new RoundedCorners(16));
        GlideUtils.getRequestManager(context).a(file).a(options).a(iv);
   }

}
