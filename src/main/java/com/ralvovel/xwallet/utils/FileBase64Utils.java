/*
 * Reads a whole file into memory and returns its contents as one Base64 string with no whitespace,
 * or null when the path is empty or reading fails.
 */
package com.ralvovel.xwallet.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class FileBase64Utils {

    /**
     * A missing or unreadable file is only reported by a printed stack trace. Execution continues,
     * the FileInputStream constructor then fails, the IOException handler catches it, and the
     * method returns null.
     */
    public static String fileToBase64(String path) {
        if (TextUtils.isEmpty(path)) return null;
        String base64 = null;
        InputStream in = null;
        File file = new File(path);
        if (!file.exists()) {
            try {
                throw new FileNotFoundException(path + "not found!");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (!file.canRead()) {
            try {
                throw new IOException(path + "can't read");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            in = new BufferedInputStream(new FileInputStream(file));
            // Bytes are copied in 8 KB chunks; read returns how many it actually filled, so only
            // that many are written.
            byte[] buffer = new byte[8192];
            int bytes = 0;
            while ((bytes = in.read(buffer)) != -1) {
                bos.write(buffer, 0, bytes);
            }
            // All bytes are buffered before encoding, so memory use grows with file size; every 3
            // input bytes become 4 Base64 characters.
            byte[] bytesData = bos.toByteArray();
            // Base64.DEFAULT inserts line breaks; strip all whitespace
            base64 = Base64.encodeToString(bytesData, Base64.DEFAULT).replaceAll("\\s", "");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return base64;
    }


}
