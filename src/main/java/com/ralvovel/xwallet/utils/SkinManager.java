/*
 * Keeps the list of available skins in memory for the app, filling it from a saved JSON cache on
 * first lookup and refreshing it from the server on a fixed schedule. startSkinListRequest
 * schedules the request on a single-thread executor, and SkinListCallback writes each result into
 * skinList and the cache. The selected skin id is stored separately under KEY_SKIN_ID. release
 * cancels polling, stops the executor, deletes both stored keys and drops the singleton, so the
 * next getInstance builds a fresh manager with a new executor.
 */
package com.ralvovel.xwallet.utils;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralvovel.xwallet.XWalletApplication;
import com.ralvovel.xwallet.api.ServerApi;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.telegram.utils.skinbean.SkinList;

public class SkinManager {
    static final String TAG = "s1";
    private static SkinManager instance;
    private ScheduledExecutorService executor;
    ScheduledFuture skinRequestTask;
    List<SkinList> skinList= new ArrayList<>();
    Gson gson = new Gson();
    /**
     * Makes restoreCache read preferences at most once per instance, even when the cache turns out
     * to be empty.
     */
    private boolean cacheRestored = false;


    private SkinManager() {
        executor = Executors.newScheduledThreadPool(1);
    }

    public static SkinManager getInstance() {
        if (instance == null) {
            synchronized (SkinManager.class) {
                if (instance == null) {
                    instance = new SkinManager();
                }
            }
        }
        return instance;
    }

    public void release() {
        try {
            cancelSkinListRequest();
            executor.shutdownNow();
            AppPreferences.requireInstance().removeValueCommit("KEY_SKIN_ID");
            AppPreferences.requireInstance().removeValueCommit("SKINCACHEUTILS_CACHE");
            instance = null;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Runs only while the list is empty, so data already received from the server is never
     * overwritten by the older cache.
     */
    public void restoreCache() {
        if (skinList != null && skinList.size() == 0) {
            if (cacheRestored) return;
            cacheRestored = true;
            try {
                String cache = AppPreferences.requireInstance().getString("SKINCACHEUTILS_CACHE", "");
                if (!TextUtils.isEmpty(cache)) {
                    List<SkinList> cachedSkins = gson.fromJson(cache, new TypeToken<List<SkinList>>() {
                    }.getType());
                    if (cachedSkins != null && cachedSkins.size() > 0) {
                        skinList.addAll(cachedSkins);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "restoreCache: "+e.getMessage() );
            }
        }

    }

    public void startSkinListRequest() {
        cancelSkinListRequest();
        // Cancels any running schedule first so that repeated calls keep a single task. The first
        // request fires after 1 second, then every 180 seconds. Each run only starts the request;
        // results arrive through SkinListCallback.
        skinRequestTask = executor.scheduleAtFixedRate(() -> {
            Log.e(TAG, "startRequestSkinList: start");
            ServerApi.findRedPacketSkinDetail(new SkinListCallback(SkinManager.this, XWalletApplication.getAppContext()));
        }, 1, 3 * 60, TimeUnit.SECONDS);
    }

    public void cancelSkinListRequest() {
        try {
            if (skinRequestTask != null && !skinRequestTask.isCancelled()) {
                skinRequestTask.cancel(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Scans linearly by id after making sure the cache was tried once; returns null when no skin
     * matches.
     */
    public SkinList getSkinById(int skinId) {
        restoreCache();
        for (int i = 0; i < skinList.size(); i++) {
            SkinList skin = skinList.get(i);
            if (skin.getId() == skinId) {
                return skin;
            }
        }
        return null;
    }


    public static int getSkinId() {
        // Defaults to 1 when no id was saved; release removes the saved id, so it falls back to 1
        // again.
        return (int) AppPreferences.requireInstance().getValue("KEY_SKIN_ID", 1);
    }

    public static void setSkinId(int skinId) {
        AppPreferences.requireInstance().putValue("KEY_SKIN_ID", skinId);
    }
}
