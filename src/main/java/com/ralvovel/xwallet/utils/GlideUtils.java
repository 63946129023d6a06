/*
 * Returns Glide's request manager for a context, cast to the app's GlideRequestManager type.
 */
package com.ralvovel.xwallet.utils;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;

public final class GlideUtils {
    @NonNull
    public static GlideRequestManager getRequestManager(@NonNull Context context) {
        return (GlideRequestManager) Glide.with(context);
    }

}
