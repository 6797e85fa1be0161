/*
 * Keeps Serializable values as one file per key in a disk_cache folder under the app's cache
 * directory. The static get and put reach it through the application context, while open or the
 * constructor bind it to a given context or directory. A read treats a missing file, a file older
 * than expiryHours, or one that fails to deserialize as absent, and deletes the last kind. A write
 * skips null values and deletes the file if writing throws.
 */
package com.vellara.android.utils.cache;

import android.content.Context;

import com.vellara.android.AppContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Serialized reply data kept as one file per key in the app's cache directory. An entry older than
 * the given number of hours counts as missing; 0 hours means any age.
 */
public class DiskCache {

    private static final String DIR_NAME = "disk_cache";
    private static final long HOUR_MS = 60L * 60L * 1000L;

    private final File dir;

    public DiskCache(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    public static DiskCache open(Context context) {
        return new DiskCache(new File(context.getCacheDir(), DIR_NAME));
    }

    /**
     * Each static call builds a fresh DiskCache over the same directory, so nothing is kept
     * between calls.
     */
    private static DiskCache instance() {
        return open(AppContext.getInstance());
    }

    private File file(String key) {
        // Keys "a/b" and "a-b" both become "a_b", so the hex hash prefix keeps them in separate
        // files unless their hashes collide.
        return new File(dir, Integer.toHexString(key.hashCode()) + "_" + key.replaceAll("[^A-Za-z0-9_]", "_"));
    }

    public static Object get(String key, long expiryHours) {
        return instance().read(key, expiryHours);
    }

    public static void put(Serializable value, String key) {
        instance().write(value, key);
    }

    public Object read(String key, long expiryHours) {
        File f = file(key);
        if (!f.exists()) {
            return null;
        }
        // Age comes from the file's modification time, which each write renews. With expiryHours 2
        // the limit is 7,200,000 ms, so a file written 3 hours ago reads as null.
        if (expiryHours > 0 && System.currentTimeMillis() - f.lastModified() > expiryHours * HOUR_MS) {
            return null;
        }
        ObjectInputStream in = null;
        FileInputStream fin = null;
        try {
            fin = new FileInputStream(f);
            in = new ObjectInputStream(fin);
            return in.readObject();
        } catch (Exception e) {
            f.delete();
            return null;
        } finally {
            closeQuietly(in);
            // Closing fin as well covers the case where the ObjectInputStream constructor throws
            // after fin is opened.
            closeQuietly(fin);
        }
    }

    public void write(Serializable value, String key) {
        if (value == null) {
            return;
        }
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(file(key)));
            out.writeObject(value);
            out.flush();
        } catch (IOException e) {
            file(key).delete();
        } finally {
            closeQuietly(out);
        }
    }

    /**
     * Bytes held by all entries.
     */
    public long getSize() {
        long size = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                size += f.length();
            }
        }
        return size;
    }

    public void clear() throws IOException {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                // Stops at the first file that cannot be deleted, so files after it are left in
                // place.
                if (!f.delete()) {
                    throw new IOException("cannot delete " + f);
                }
            }
        }
    }

    private static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
