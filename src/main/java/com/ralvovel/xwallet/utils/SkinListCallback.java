/*
 * Handles the response of the periodic skin-list request started by SkinManager, writing straight
 * into the manager's package-visible skinList and using its Gson. A non-empty list replaces the
 * in-memory list and is saved as JSON under SKINCACHEUTILS_CACHE, where SkinManager.restoreCache
 * can later reload it. A null body or an empty list clears both the memory list and the saved
 * cache. On error the base class handles it, the failure is logged, and the list and cache are
 * left as they were.
 */
package com.ralvovel.xwallet.utils;

import android.content.Context;
import android.util.Log;

import com.ralvovel.xwallet.api.ErrorHandlingCallback;

import network.http.client.core.result.ApiResponse;

import java.util.List;

import org.telegram.utils.skinbean.SettingSkinBean;
import org.telegram.utils.skinbean.SkinList;

class SkinListCallback extends ErrorHandlingCallback<ApiResponse<SettingSkinBean>> {
    private final SkinManager owner;

    SkinListCallback(SkinManager owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public void onError(int code, String msg) {
        super.onError(code, msg);
        Log.i(SkinManager.TAG, "startRequestSkinList Error_Code: " + code + ",error_msg=" + msg);
    }

    @Override
    public void onSuccess(ApiResponse<SettingSkinBean> response) {
        SettingSkinBean skinBean = response.data;
        Log.e(SkinManager.TAG, "startRequestSkinList: end");
        if (skinBean != null) {
            Log.e(SkinManager.TAG, "startRequestSkinList: end data != null");
            List<SkinList> skinListReal = skinBean.getSkinList();
            if (skinListReal != null && skinListReal.size() > 0) {
                Log.e(SkinManager.TAG, "startRequestSkinList: skinlist success,size=" + skinListReal.size());
                // Cleared before adding so the list mirrors the latest response rather than piling
                // up duplicates across polls.
                owner.skinList.clear();
                owner.skinList.addAll(skinListReal);
                AppPreferences.requireInstance().putValue("SKINCACHEUTILS_CACHE", owner.gson.toJson(skinListReal));
            } else {
                Log.e(SkinManager.TAG, "startRequestSkinList: skinlist size zero");
                owner.skinList.clear();
                AppPreferences.requireInstance().removeValueCommit("SKINCACHEUTILS_CACHE");
            }
        } else {
            Log.e(SkinManager.TAG, "startRequestSkinList: end data == null");
            owner.skinList.clear();
            AppPreferences.requireInstance().removeValueCommit("SKINCACHEUTILS_CACHE");
        }
    }
}
