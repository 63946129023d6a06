package com.ralrator.mewconnect.core.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class LaunchUtils {
    /**
     * Opens the page in the browser; without a context nothing happens.
     */
    public static void openWebSite(Context context, String url) {
        if (context != null) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
}
