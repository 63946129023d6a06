/*
 * Chooses which picture to show for a card or currency icon and passes it to the app's Glide-based
 * loaders. Each of the three card methods checks the url for the same seven marker substrings in
 * the same order. On the first match it shows a bundled mipmap image instead of fetching anything,
 * and only a url with no marker is loaded from the network. The card methods differ in how they
 * treat an empty url and in their rounding and fade style. loadCurrencyImage picks a bundled icon
 * from the currency unit when no url is given.
 */
package com.ralvovel.xwallet.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.bean.annotationsbean.CurrencyUnitType;

public class CardImageLoader {

    /**
     * Returns without touching the ImageView when url is null or empty, so the view keeps whatever
     * it already shows. The checks run top to bottom and the first contained marker wins, so a url
     * holding two markers gets the earlier image.
     */
    public static void loadCardImage(Context context, String url, ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (url.contains("xwallet_dEv6gxBJ10")) {
            GlideImageLoader.getInstance().loadResourceImageFade(context, R.mipmap.touxiang_bg_puw_12_img, imageView);

        }else if(url.contains("xwallet_XHL6gxBPLv")){
            GlideImageLoader.getInstance().loadResourceImageFade(context, R.mipmap.touxiang_bg_fx_12_img, imageView);

        } else if (url.contains("xwallet_OsV6gxB624")) {
            GlideImageLoader.getInstance().loadResourceImageFade(context, R.mipmap.touxiang_bg_fx_mining_12_img, imageView);

        } else if (url.contains("card_pic_purple_card_342@3x.png")) {
            GlideImageLoader.getInstance().loadResourceImageFade(context, R.mipmap.touxiang_bg_purple_12_img, imageView);

        } else if (url.contains("card_pic_virtual_card_342@3x.png")) {
            GlideImageLoader.getInstance().loadResourceImageFade(context, R.mipmap.touxiang_bg_black_card_12_img, imageView);

        }  else if (url.contains("xwallet_FR76gxBHN5")) {
            GlideImageLoader.getInstance().loadResourceImageFade(context, R.mipmap.touxiang_bg_paypal_12_img, imageView);

        } else if (url.contains("xwallet_binancedex")) {
            GlideImageLoader.getInstance().loadResourceImageFade(context, R.mipmap.touxiang_bg_binance_wallet_12_img, imageView);

        } else {
            // Remote fallback: the image cross-fades in, both source and decoded data are cached
            // on disk (DiskCacheStrategy.ALL), and the logo_xcard mipmap is shown if the request
            // fails.
            GlideUtils.getRequestManager(context).load(url).transitionOptions(DrawableTransitionOptions.withCrossFade()).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).error(R.mipmap.logo_xcard).into(imageView);
        }
    }

    /**
     * Unlike loadCardImage, a null or empty url does not return early. No marker matches, and the
     * empty string is passed on to loadRoundedUrlImageLarge. Matched markers go through the large
     * rounded resource loader.
     */
    public static void loadCardImageRaw(Context context, String url, ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            // Replacing null with an empty string also keeps the contains() calls below from
            // throwing a NullPointerException.
            url = "";
        }
        if (url.contains("xwallet_dEv6gxBJ10")) {
            GlideImageLoader.getInstance().loadRoundedResourceImageLarge(context, R.mipmap.touxiang_bg_puw_12_img, imageView);
        }else if(url.contains("xwallet_XHL6gxBPLv")){
            GlideImageLoader.getInstance().loadRoundedResourceImageLarge(context, R.mipmap.touxiang_bg_fx_12_img, imageView);

        }  else if (url.contains("xwallet_OsV6gxB624")) {
            GlideImageLoader.getInstance().loadRoundedResourceImageLarge(context, R.mipmap.touxiang_bg_fx_mining_12_img, imageView);

        }  else if (url.contains("card_pic_purple_card_342@3x.png")) {
            GlideImageLoader.getInstance().loadRoundedResourceImageLarge(context, R.mipmap.touxiang_bg_purple_12_img, imageView);

        } else if (url.contains("card_pic_virtual_card_342@3x.png")) {
            GlideImageLoader.getInstance().loadRoundedResourceImageLarge(context, R.mipmap.touxiang_bg_black_card_12_img, imageView);

        }  else if (url.contains("xwallet_FR76gxBHN5")) {
            GlideImageLoader.getInstance().loadRoundedResourceImageLarge(context, R.mipmap.touxiang_bg_paypal_12_img, imageView);

        } else if (url.contains("xwallet_binancedex")) {
            GlideImageLoader.getInstance().loadRoundedResourceImageLarge(context, R.mipmap.touxiang_bg_binance_wallet_12_img, imageView);

        } else {
            GlideImageLoader.getInstance().loadRoundedUrlImageLarge(context, url, imageView);
        }
    }

    /**
     * Uses the same marker table as loadCardImage, but draws through the regular-size rounded
     * loaders; a null or empty url leaves the view unchanged.
     */
    public static void loadCardImageDefault(Context context, String url, ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (url.contains("xwallet_dEv6gxBJ10")) {
            GlideImageLoader.getInstance().loadRoundedResourceImage(context, R.mipmap.touxiang_bg_puw_12_img, imageView);
        }else if(url.contains("xwallet_XHL6gxBPLv")){
            GlideImageLoader.getInstance().loadRoundedResourceImage(context, R.mipmap.touxiang_bg_fx_12_img, imageView);

        }  else if (url.contains("xwallet_OsV6gxB624")) {
            GlideImageLoader.getInstance().loadRoundedResourceImage(context, R.mipmap.touxiang_bg_fx_mining_12_img, imageView);

        }  else if (url.contains("card_pic_purple_card_342@3x.png")) {
            GlideImageLoader.getInstance().loadRoundedResourceImage(context, R.mipmap.touxiang_bg_purple_12_img, imageView);

        } else if (url.contains("card_pic_virtual_card_342@3x.png")) {
            GlideImageLoader.getInstance().loadRoundedResourceImage(context, R.mipmap.touxiang_bg_black_card_12_img, imageView);

        }  else if (url.contains("xwallet_FR76gxBHN5")) {
            GlideImageLoader.getInstance().loadRoundedResourceImage(context, R.mipmap.touxiang_bg_paypal_12_img, imageView);

        }  else if (url.contains("xwallet_binancedex")) {
            GlideImageLoader.getInstance().loadRoundedResourceImage(context, R.mipmap.touxiang_bg_binance_wallet_12_img, imageView);

        } else {
            GlideImageLoader.getInstance().loadRoundedUrlImage(context, url, imageView);
        }
    }

    /**
     * A non-empty url always wins and is loaded plainly. Only when url is null or empty does the
     * currency unit matter: if CurrencyUnitType accepts it, getCurrencyUnitUrl supplies a drawable
     * resource id that is loaded with a fade.
     */
    public static void loadCurrencyImage(Context context,String currencyUnit, String url, ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            // A fresh CurrencyUnitType is built on each call; setCurrencyUnit reports whether it
            // could map the given unit.
            CurrencyUnitType currencyUnitType = new CurrencyUnitType();
            if (currencyUnitType.setCurrencyUnit(currencyUnit)) {
                int type = currencyUnitType.getCurrencyUnitUrl();
                GlideImageLoader.getInstance().loadResourceImageFade(context, type, imageView);
            }else {
                // Reached only when url is empty and the unit was not accepted, so the plain
                // loader receives that same empty or null url.
                GlideImageLoader.getInstance().loadUrlImagePlain(context,url,imageView);
            }
        } else {
            GlideImageLoader.getInstance().loadUrlImagePlain(context,url,imageView);
        }
    }
}
