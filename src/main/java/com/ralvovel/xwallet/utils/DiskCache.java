/*
 * Stores byte arrays as files in a named directory under the app cache directory, and keeps the
 * total size under a limit by evicting the least recently accessed files. openInstance gives out
 * one DiskCache per directory and process, and each owns a SizeLimitedCache that tracks file
 * sizes, counts and access times. put writes through keyToFile and then registers the file with
 * addEntry, which evicts other files before counting the new one. getBytes refreshes the access
 * time, reads the file, and deletes it if its optional CacheCodec header says it has expired. put
 * writes bytes as given, so expiry applies only when the caller's data already starts with such a
 * header.
 */
package com.ralvovel.xwallet.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 基于本地文件的简单缓存
 */
public class DiskCache {

    /**
     * Keys are the absolute directory path plus the process-id suffix. openInstance guards the map
     * by synchronizing on it.
     */
    private static Map<String, DiskCache> instances = new HashMap<>();

    private SizeLimitedCache cache;

    /**
     * Fails fast when the directory is missing and cannot be created. The constructor of
     * SizeLimitedCache then starts a background size scan.
     */
    private DiskCache(File cacheDir, long sizeLimit,
                      int fileCountLimit) {
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            throw new RuntimeException("can't make dirs in "
                    + cacheDir.getAbsolutePath());
        }
        cache = new SizeLimitedCache(cacheDir, sizeLimit, fileCountLimit);
    }

    public static DiskCache getInstance(Context ctx) {
        return getNamedInstance(ctx, "ACache");
    }

    private static String getProcessSuffix() {
        return "_" + android.os.Process.myPid();
    }

    public static DiskCache getNamedInstance(Context ctx, String name) {
        // Every named instance shares these limits. Because the count cap is Integer.MAX_VALUE, in
        // practice only the 50,000,000-byte size limit causes eviction.
        final long MAX_SIZE = 50000000; // 50mb
        final int MAX_COUNT = Integer.MAX_VALUE; // 不限制文件数
        return openInstance(new File(getCacheDirPath(ctx), name), MAX_SIZE,
                MAX_COUNT);
    }

    /**
     * Both branches return the app's internal cache directory, once as getPath and once as
     * getAbsolutePath. The storage state only changes the form of the string.
     */
    public static String getCacheDirPath(Context ctx) {
        return (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && Environment
                .isExternalStorageRemovable()) ? ctx.getCacheDir().getPath()
                : ctx.getCacheDir().getAbsolutePath();
    }

    /**
     * @param cacheDir       缓存路径
     * @param sizeLimit      缓存上限(Byte)
     * @param fileCountLimit 文件数量上限
     */
    public static DiskCache openInstance(File cacheDir, long sizeLimit,
                                         int fileCountLimit) {
        // Lookup and insert happen under one lock, so two threads opening the same directory share
        // a single instance. Limits passed by a later call for an already-open directory are
        // ignored.
        synchronized (instances) {
            DiskCache instance = instances.get(cacheDir.getAbsoluteFile()
                    + getProcessSuffix());
            if (instance == null) {
                instance = new DiskCache(cacheDir, sizeLimit,
                        fileCountLimit);
                instances.put(cacheDir.getAbsolutePath() + getProcessSuffix(),
                        instance);
            }
            return instance;
        }
    }

    /**
     * 删除保存的缓存.
     */
    public boolean remove(String key) {
        return cache.deleteFile(key);
    }

    /**
     * 写入缓存
     */
    public void put(String key, byte[] value) {
        // The file is named by the key's hashCode, so keys with equal hash codes share one file.
        // addEntry runs in finally only when the write succeeded; otherwise the file is deleted.
        File file = cache.keyToFile(key);
        // Removing the old entry first subtracts the previous file's size while that file still
        // exists. It also keeps the file out of fileTimes, so eviction inside addEntry cannot
        // choose the file being written.
        cache.removeEntry(file);
        FileOutputStream stream = null;
        boolean written = false;
        try {
            stream = new FileOutputStream(file);
            stream.write(value);
            written = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.flush();
                    stream.close();
                } catch (IOException e) {
                    written = false;
                    e.printStackTrace();
                }
            }
            if (written) {
                cache.addEntry(file);
            } else {
                file.delete();
            }
        }
    }

    /**
     * 读取缓存数据，已过期的缓存会被删除
     */
    public byte[] getBytes(String key) {
        RandomAccessFile accessFile = null;
        try {
            // touchFile stamps the current time before the read, which makes this key the newest
            // and therefore the last candidate for eviction.
            File file = cache.touchFile(key);
            if (!file.exists()) {
                return null;
            }
            accessFile = new RandomAccessFile(file, "r");
            // The whole file is read in one call into a buffer sized from the file's length.
            byte[] byteArray = new byte[(int) accessFile.length()];
            accessFile.read(byteArray);
            // Data without a valid header is never treated as expired, and unwrap returns it
            // unchanged.
            if (!CacheCodec.isExpired(byteArray)) {
                return CacheCodec.unwrap(byteArray);
            } else {
                try {
                    // The handle is closed before remove deletes the file; the finally block then
                    // closes it a second time.
                    accessFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                remove(key);
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (accessFile != null) {
                try {
                    accessFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached when opening or reading throws. The error is printed and the read is reported as
        // a miss.
        return null;
    }

    /**
     * 清除所有缓存数据
     */
    public void clear() {
        SizeLimitedCache currentCache = cache;
        if (currentCache != null) {
            currentCache.clearAll();
        }
    }

    /**
     * 缓存管理的具体实现
     */
    public class SizeLimitedCache {
        protected File directory;
        /**
         * Running totals that removeEntry, addEntry and eviction adjust, and that the background
         * scan seeds once.
         */
        private final AtomicLong totalSize;
        private final AtomicInteger fileCount;
        private final long sizeLimit;
        private final int countLimit;
        /**
         * Maps each tracked file to its last write or read time in milliseconds, and evictOldest
         * picks the smallest value. The map is synchronized, but iterating over it still needs its
         * lock.
         */
        private final Map<File, Long> fileTimes = Collections
                .synchronizedMap(new HashMap<File, Long>());

        private SizeLimitedCache(File directory, long sizeLimit,
                                 int countLimit) {
            this.directory = directory;
            this.sizeLimit = sizeLimit;
            this.countLimit = countLimit;
            totalSize = new AtomicLong();
            fileCount = new AtomicInteger();
            // The scan runs asynchronously, so right after construction the totals may still be
            // zero. An early addEntry may therefore evict less than the real disk usage calls for.
            scanExistingFiles();
        }

        private boolean deleteFile(String key) {
            File file = keyToFile(key);
            removeEntry(file);
            return file.delete();
        }

        private void removeEntry(File file) {
            // The size is read from disk, so this must run before the file is deleted or
            // overwritten. Untracked or missing files leave the totals untouched.
            if (fileTimes.remove(file) != null && file.exists()) {
                totalSize.addAndGet(-fileSize(file));
                fileCount.addAndGet(-1);
            }
        }

        /**
         * 在后台线程中扫描已有的缓存文件，初始化 fileTimes、totalSize 和 fileCount
         */
        private void scanExistingFiles() {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The local counters shadow the fields and are added in one step after the
                    // loop. Ages come from each file's last-modified stamp, so files left from
                    // earlier runs are ranked by their time on disk.
                    File[] files = directory.listFiles();
                    int totalSize = 0;
                    int fileCount = 0;
                    if (files != null) {
                        for (File file : files) {
                            totalSize += fileSize(file);
                            fileCount++;
                            fileTimes.put(file, file.lastModified());
                        }
                        SizeLimitedCache.this.totalSize.addAndGet(totalSize);
                        SizeLimitedCache.this.fileCount.addAndGet(fileCount);
                    }
                }
            }).start();
        }

        /**
         * 新增一个缓存文件，并删除一些超过大小、数量限制的缓存文件
         */
        private void addEntry(File file) {
            // 1、缓存数量限制
            int cFileCount = fileCount.get();
            // Each pass evicts the oldest tracked file and lowers both totals before the new file
            // is counted.
            while (cFileCount + 1 > countLimit) { // + 1
                // 是为了给这一次的缓存留出位置
                long res = evictOldest();
                totalSize.addAndGet(-res);
                cFileCount = fileCount.addAndGet(-1);
            }
            fileCount.addAndGet(1);

            // 2、缓存大小限制
            long fileSize = fileSize(file);
            long cTotalSize = totalSize.get();
            // Example: with a 50,000,000-byte limit, a total of 49,990,000 and a new file of
            // 20,000 bytes, the oldest files are evicted until the total is at most 49,980,000.
            // The loop also stops once nothing is tracked, so a single file larger than the limit
            // is still kept.
            while (cTotalSize + fileSize > sizeLimit && !fileTimes.isEmpty()) {
                long res = evictOldest();
                cTotalSize = totalSize.addAndGet(-res);
            }
            totalSize.addAndGet(fileSize);

            // 3、创建一个文件的时候以当前时间为文件的修改时间
            Long now = System.currentTimeMillis();
            // Writing the same time to the disk stamp and to the map keeps the ranking consistent
            // with what scanExistingFiles would find on the next start.
            file.setLastModified(now);
            fileTimes.put(file, now);
        }

        /**
         * Does a linear scan for the smallest access time. It returns the chosen file's size,
         * measured before deletion, so callers can subtract it, and returns 0 when nothing is
         * tracked.
         */
        private long evictOldest() {
            if (fileTimes.isEmpty()) {
                return 0;
            }
            File leastRecentlyUsed = null;
            Long leastRecentlyUsedTime = null;
            Set<Map.Entry<File, Long>> entries = fileTimes.entrySet();
            // The entry-set view of a synchronized map must be iterated while holding the map's
            // own lock; otherwise a concurrent put from another thread could break the loop.
            synchronized (fileTimes) {
                for (Map.Entry<File, Long> entry : entries) {
                    if (leastRecentlyUsed == null) {
                        leastRecentlyUsed = entry.getKey();
                        leastRecentlyUsedTime = entry.getValue();
                    } else {
                        Long lastValueUsage = entry.getValue();
                        if (lastValueUsage < leastRecentlyUsedTime) {
                            leastRecentlyUsed = entry.getKey();
                            leastRecentlyUsedTime = lastValueUsage;
                        }
                    }
                }
            }
            long fileSize = fileSize(leastRecentlyUsed);
            // The entry is dropped when the delete succeeds or the file is already gone. If
            // deletion fails, the file stays tracked but its size is still returned.
            if (leastRecentlyUsed.delete() || !leastRecentlyUsed.exists()) {
                fileTimes.remove(leastRecentlyUsed);
            }
            return fileSize;
        }

        /**
         * Called on every read: it marks the key as just used, both on disk and in the map.
         */
        private File touchFile(String key) {
            File file = keyToFile(key);
            Long currentTime = System.currentTimeMillis();
            file.setLastModified(currentTime);
            fileTimes.put(file, currentTime);
            return file;
        }

        /**
         * 获取文件大小.
         */
        private long fileSize(File file) {
            return file.length();
        }

        /**
         * 以key的hashCode作为缓存文件名
         */
        private File keyToFile(String key) {
            String fileName = "" + key.hashCode();
            return new File(directory, fileName);
        }

        /**
         * 清除所有
         */
        private void clearAll() {
            // Resets the map and the size total, then deletes every file in the directory,
            // including files that were never tracked.
            fileTimes.clear();
            totalSize.set(0);
            File[] files = directory.listFiles();
            if (files != null) {
                for (File f : files) {
                    f.delete();
                }
            }
        }
    }

    /**
     * Reads an optional text header in front of cached bytes. Example: 13 digits of save time,
     * then '-', then "60", then a space; the space sits at index 16, the payload starts at index
     * 17, and the entry expires once the current time passes the save time plus 60,000 ms.
     */
    private static class CacheCodec {

        /**
         * 有头部时去掉头部，返回数据部分
         */
        private static byte[] unwrap(byte[] data) {
            return hasHeader(data) ? copyRange(data,
                    indexOf(data, ' ') + 1, data.length) : data;
        }

        /**
         * 头部格式: 13位保存时间 + '-' + 有效秒数 + ' '
         */
        private static String[] parseHeader(byte[] data) {
            if (!hasHeader(data)) {
                return null;
            }
            String[] parts = new String[2];
            parts[0] = new String(copyRange(data, 0, 13));
            parts[1] = new String(copyRange(data, 14, indexOf(data, ' ')));
            return parts;
        }

        /**
         * Parsed: check header exist
         */
        private static boolean hasHeader(byte[] data) {
            // The checks require length over 15, a '-' at index 13, and the first space after
            // index 14, which leaves at least one lifetime digit. The first space found anywhere
            // ends the header.
            return data != null && data.length > 15
                    && data[13] == '-'
                    && indexOf(data, ' ') > 14;
        }

        /**
         * check exist && expired
         */
        private static boolean isExpired(byte[] data) {
            String[] values = parseHeader(data);
            if (values != null && values.length == 2) {
                String saveTime = values[0];
                // Leading zeros are stripped from the 13-digit save time before it is parsed.
                while (saveTime.startsWith("0")) {
                    saveTime = saveTime.substring(1, saveTime.length());
                }
                long timeStamp = Long.valueOf(saveTime);
                long maxAge = Long.valueOf(values[1]);
                // The lifetime is stored in seconds and converted to milliseconds before being
                // compared with the current time.
                if (System.currentTimeMillis() > timeStamp + maxAge * 1000L) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Returns the index of the first byte equal to c, or -1 when there is none.
         */
        private static int indexOf(byte[] data, char c) {
            for (int i = 0; i < data.length; ++i) {
                if (data[i] == c) {
                    return i;
                }
            }
            return -1;
        }

        /**
         * Throws when to precedes from. It copies at most the bytes remaining after from, leaving
         * any extra tail bytes as zero.
         */
        private static byte[] copyRange(byte[] original, int from, int to) {
            int newLength = to - from;
            if (newLength < 0) {
                throw new IllegalArgumentException(from + " > " + to);
            }
            byte[] copy = new byte[newLength];
            System.arraycopy(original, from, copy, 0,
                    Math.min(original.length - from, newLength));
            return copy;
        }
    }

}
