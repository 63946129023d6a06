/*
 * Registers the app's Glide module for annotation processing and turns off Glide's scan of the
 * manifest for module entries.
 */
package com.ralvovel.xwallet.utils;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class XwalletGlideModule extends AppGlideModule {
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
