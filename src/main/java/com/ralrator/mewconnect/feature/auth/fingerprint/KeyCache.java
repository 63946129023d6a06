/*
 * Each get makes a new KeyCache over the same folder, so instances hold no data in memory and see
 * each other's writes. put writes a key's whole file, getAsString reads it back, and clear deletes
 * the files.
 */
package com.ralrator.mewconnect.feature.auth.fingerprint;

import android.content.Context;

import java.io.File;
import java.io.IOException;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

/**
 * Small text values kept as files in the app's private storage, one file per key.
 */
public class KeyCache {
    private final File dir;

    private KeyCache(File dir) {
        this.dir = dir;
    }

    public static KeyCache get(Context context) {
        return new KeyCache(new File(context.getFilesDir(), "mew_key_cache"));
    }

    /**
     * Null when nothing is stored under the key.
     */
    public String getAsString(String key) {
        File file = new File(dir, key);
        // A missing file and a read error both give null.
        if (!file.exists()) {
            return null;
        }
        try (BufferedSource source = Okio.buffer(Okio.source(file))) {
            return source.readUtf8();
        } catch (IOException e) {
            return null;
        }
    }

    public void put(String key, String value) {
        // Creates the folder on the first write.
        dir.mkdirs();
        try (BufferedSink sink = Okio.buffer(Okio.sink(new File(dir, key)))) {
            sink.writeUtf8(value);
        } catch (IOException e) {
            // On a write error the stack trace is printed and put returns normally.
            e.printStackTrace();
        }
    }

    public void clear() {
        File[] files = dir.listFiles();
        // listFiles gives null when the folder doesn't exist yet, and clear then does nothing.
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
