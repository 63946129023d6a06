/*
 * Downloads an APK from a URL stored in app preferences and installs it only if its signing
 * certificates match this app's own. onHandleIntent copies the "url" preference into downloadUrl
 * and calls startDownload, which hands a file request to a callback that writes XWallet.apk into
 * the downloadFile directory. Progress callbacks refresh a progress notification. A finished file
 * must pass hasMatchingSignature before the install notification is shown and the installer is
 * launched.
 */
package com.ralvovel.xwallet.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.support.annotation.Nullable;

import com.ralrator.mewconnect.R;
import com.ralvovel.xwallet.api.FileDownloadCallback;
import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.utils.FileUtils;
import com.ralvovel.xwallet.utils.NotificationUtils;

import network.http.client.core.SdkInitializer;
import network.http.client.request.builder.FileRequest;
import network.http.client.request.builder.FileRequestImpl;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import okhttp3.Call;

public class DownloadFileService extends IntentService {
    /**
     * The service itself, used inside the callback for resources, notifications and the package
     * manager.
     */
    private Context context = this;
    private String downloadUrl;

    public DownloadFileService() {
        super("DownloadFileService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // A missing preference gives an empty string, which is then passed to the request as its
        // URL.
        downloadUrl = AppPreferences.requireInstance().getString("url", "");
        startDownload();
    }

    @Override
    public void onStart(@Nullable Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    public void startDownload() {
        FileRequest request = SdkInitializer.newRequest();
        request.setUrl(downloadUrl);
        ((FileRequestImpl) request).call().enqueue(new FileDownloadCallback(FileUtils.getDir(context, "downloadFile").getPath(), "XWallet.apk") {
            @Override
            public void onFileDownloaded(File response) {
                // A file whose signer set differs from the installed app's is dropped with no
                // notification and no install.
                if (!hasMatchingSignature(response)) {
                    return;
                }
                NotificationUtils.showInstallNotification(context, R.mipmap.ic_launcher, DownloadFileService.this.getString(R.string.download_completed), DownloadFileService.this.getString(R.string.tap_to_install), "com.ralvovel.xwallet.fileProvider", response);
                FileUtils.installApk(context, response);
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                super.inProgress(progress, total, id);
                // Progress is read as a fraction and scaled to a percentage, so 0.42 becomes 42,
                // shown against a maximum of 100.
                int progressInt = (int) (progress * 100);
                NotificationUtils.showProgressNotification(context, R.mipmap.ic_launcher, DownloadFileService.this.getString(R.string.downloading), DownloadFileService.this.getString(R.string.please_wait) + progressInt + "%", 100, progressInt);
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(File response, int id) {

            }
        });
    }

    /**
     * Compares the APK's signing certificates with this app's as sets, so order and duplicates are
     * ignored but the sets must be equal. It returns false if the archive cannot be parsed, if
     * either side has no signatures, or if the app's own package is not found.
     */
    private boolean hasMatchingSignature(File apk) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo own = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (own.signatures == null || own.signatures.length == 0) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(own.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
