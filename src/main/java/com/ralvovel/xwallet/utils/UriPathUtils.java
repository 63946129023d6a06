/*
 * Turns a content or file Uri into a filesystem path when one can be found, and returns null
 * otherwise. On KitKat and later, document Uris are split by provider authority and then either
 * mapped onto external storage or resolved through a provider's _data column. Other Uris are
 * queried directly when their scheme is content, or used as they are when their scheme is file.
 */
package com.ralvovel.xwallet.utils;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

public class UriPathUtils {

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static String getPathFromUri(final Context context, final Uri uri) {
        // DocumentProvider
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) { // ExternalStorageProvider
                final String docId = DocumentsContract.getDocumentId(uri);
                // The limit of 2 keeps any later colons inside the path. For example,
                // "primary:DCIM/a.jpg" gives the external storage root plus "/DCIM/a.jpg", while
                // other volume names fall through to null.
                final String[] split = docId.split(":", 2);
                final String type = split[0];
                if ("primary".equalsIgnoreCase(type)) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if (isDownloadsDocument(uri)) { // DownloadsProvider
                final String id = DocumentsContract.getDocumentId(uri);
                if (!TextUtils.isEmpty(id)) {
                    try {
                        // The downloads id must be numeric; otherwise Long.valueOf throws and the
                        // method returns null.
                        final Uri contentUri = ContentUris.withAppendedId(
                                Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
                        return queryDataColumn(context, contentUri, null, null);
                    } catch (NumberFormatException error) {
                        return null;
                    }

                }
            } else if (isMediaDocument(uri)) { // MediaProvider
                Uri contentUri = null;
                final String docId = DocumentsContract.getDocumentId(uri);
                // A media id such as "image:42" becomes a lookup of _id 42 in the images table,
                // and video and audio ids use their own tables.
                final String[] split = docId.split(":");
                final String type = split[0];
                if ("image".equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                final String selection = "_id=?";
                final String[] selectionArgs = new String[]{split[1]};
                return queryDataColumn(context, contentUri, selection, selectionArgs);
            }
        } else {
            if ("content".equalsIgnoreCase(uri.getScheme())) { // MediaStore (and general)
                // Uris from this photos provider authority are not queried and give null.
                if (isGooglePhotosUri(uri)) {
                    return null;
                }
                return queryDataColumn(context, uri, null, null);
            } else if ("file".equalsIgnoreCase(uri.getScheme())) { // File
                return uri.getPath();
            }
        }
        return null;
    }

    private static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    private static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    private static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    private static boolean isGooglePhotosUri(Uri uri) {
        return "com.google.android.apps.photos.contentprovider".equals(uri.getAuthority());
    }

    /**
     * Reads the _data column of the first matching row. A null cursor, no rows, a missing column
     * or any thrown exception all give null, and a cursor that was opened is closed in finally.
     */
    public static String queryDataColumn(final Context context, Uri uri, String selection, String[] selectionArgs) {
        final String columnName = "_data";
        Cursor cursor = null;
        try {
            final String[] projection = {
                    columnName
            };
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                final int index = cursor.getColumnIndex(columnName);
                if (index != -1) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception error) {
            error.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
