/*
 * Hands Glide's configuration steps to one XwalletGlideModule and makes each request manager a
 * GlideRequestManager. applyOptions, registerComponents and isManifestParsingEnabled all forward
 * to the same held module instance, so whatever that module sets up at option time is the state it
 * sees at registration time. getRequestManagerFactory returns a factory whose build passes Glide's
 * four arguments unchanged to the GlideRequestManager constructor.
 */
package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.ralvovel.xwallet.utils.GlideRequestManager;
import com.ralvovel.xwallet.utils.XwalletGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor generates for the app's {@link XwalletGlideModule}: Glide finds
 * this class by name, applies the app's module, and builds the app's {@link GlideRequestManager} for
 * {@code Glide.with(...)}, as {@code GlideUtils.getRequestManager} expects.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    /**
     * Created with this object and never replaced, so all three forwarding calls reach one
     * instance.
     */
    private final XwalletGlideModule appGlideModule = new XwalletGlideModule();

    GeneratedAppGlideModuleImpl() {
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // Empty, so no module class is excluded.
        return Collections.emptySet();
    }

    @NonNull
    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // A fresh factory on each call; it keeps no state of its own.
        return new RequestManagerRetriever.RequestManagerFactory() {
            @NonNull
            @Override
            public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                                        @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
                return new GlideRequestManager(glide, lifecycle, treeNode, context);
            }
        };
    }
}
