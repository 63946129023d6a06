package com.ralvovel.xwallet.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.service.DownloadFileService;

import pub.devrel.easypermissions.EasyPermissions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * App folders for photos, QR images and the update APK, plus saving and installing files.
 * Callers use several names for "folder of this name" (getDir) and "file in that folder"
 * (getFilePath); the other names delegate to those two.
 */
public class FileUtils2 {

    /**
     * The named folder under the app's external files folder (internal files folder when there is
     * no external storage), created if missing.
     */
    public static File getDir(Context context, String name) {
        File base = context.getExternalFilesDir(null);
        File dir = new File(base != null ? base : context.getFilesDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File getNamedDirectory(Context context, String name) {
        return getDir(context, name);
    }

    public static File getOrCreateDir(Context context, String name) {
        return getDir(context, name);
    }

    public static File getSubDirectory(Context context, String name) {
        return getDir(context, name);
    }

    public static File getDownloadDir(Context context, String name) {
        return getDir(context, name);
    }

    public static File getDownloadDirectory(Context context, String name) {
        return getDir(context, name);
    }

    public static String getDirPath(Context context, String name) {
        return getDir(context, name).getAbsolutePath();
    }

    public static String getDirectoryPath(Context context, String name) {
        return getDirPath(context, name);
    }

    /** Path of the file of this name in dir (the file itself is not created). */
    public static String getFilePath(File dir, String fileName) {
        return new File(dir, fileName).getAbsolutePath();
    }

    public static String getFilePath(String dir, String fileName) {
        return getFilePath(new File(dir), fileName);
    }

    public static String joinPath(File dir, String fileName) {
        return getFilePath(dir, fileName);
    }

    public static String joinPath(String dir, String fileName) {
        return getFilePath(dir, fileName);
    }

    public static String createFilePath(String dir, String fileName) {
        return getFilePath(dir, fileName);
    }

    public static String createFile(File dir, String fileName) {
        return getFilePath(dir, fileName);
    }

    public static String buildFilePath(File dir, String fileName) {
        return getFilePath(dir, fileName);
    }

    public static String getNamedFilePath(File dir, String fileName) {
        return getFilePath(dir, fileName);
    }

    /** Writes the bitmap as a JPEG to file; false when it can't be written. */
    public static boolean saveBitmap(Bitmap bitmap, File file) {
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            DebugLogger.logError("saveBitmap: " + e.getMessage());
            return false;
        }
    }

    /** Opens the system installer for the APK, shared through the app's FileProvider. */
    public static void installApk(Context context, File apkFile) {
        Uri uri = FileProvider.getUriForFile(context, "com.ralvovel.xwallet.fileProvider", apkFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Downloads the update APK stored under the "url" preference (see DownloadFileService). */
    public static void startDownload(Context context) {
        context.startService(new Intent(context, DownloadFileService.class));
    }

    /**
     * Asks for storage under request 1830 through EasyPermissions; once granted (at once when it is
     * already), the screen's @AfterPermissionGranted(1830) method stores the update's URL under "url"
     * and starts DownloadFileService.
     */
    public static void downloadUpdate(Activity activity) {
        EasyPermissions.requestPermissions(activity, activity.getString(R.string.txt_storage_acquire_permissions), 1830,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }
}
