/*
 * Retrofit GET calls that take a full URL on each call: one returns an intro video's raw body, the
 * other a parsed video index.
 */
package com.ixsafen.android.sdk.capture.ui.camera.liveness.intro;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface LivenessIntroVideoAPI {

    @GET
    Observable<ResponseBody> getLivenessIntroVideo(@Url String url);

    @GET
    Observable<LivenessIntroVideoIndexResponse> getLivenessIntroVideosIndex(@Url String url);
}
