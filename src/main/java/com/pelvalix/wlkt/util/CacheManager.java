/*
 * Hands out one cache object per folder under the app's cache dir, made on first request and kept
 * in a static map for the life of the process. Every typed put turns its value into bytes and
 * funnels into the synchronized byte put, which writes the key's file and then trims. Every typed
 * get starts from getAsBinary and turns the bytes back, giving null when the file is absent or
 * can't be read or decoded. Trimming also runs once on a new thread when an instance is made, and
 * it shares the instance lock with reads, writes and removes.
 */
package com.pelvalix.wlkt.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Disk cache: one file per key in a folder under the app's cache dir. When the folder holds more
 * than maxCount files or maxSize bytes, the least recently written files are removed.
 */
public class CacheManager {

    interface Task {
        void execute();
    }

    /**
     * 50 × 1024 × 1024 = 52,428,800 bytes, the default size bound.
     */
    private static final int MAX_SIZE = 50 * 1024 * 1024;
    /**
     * Integer.MAX_VALUE leaves the default managers bounded by total size alone.
     */
    private static final int MAX_COUNT = Integer.MAX_VALUE;
    /**
     * Keyed by the folder's absolute path, and only touched inside the synchronized static get.
     */
    private static final Map<String, CacheManager> instances = new HashMap<>();

    private final File dir;
    private final int maxSize;
    private final int maxCount;

    private CacheManager(File dir, int maxCount, int maxSize) {
        this.dir = dir;
        this.maxCount = maxCount;
        this.maxSize = maxSize;
        // Made before the first write so that FileOutputStream finds the folder; an existing
        // folder is left as it is.
        dir.mkdirs();
        // Starts a new thread for this::trim so files left from earlier runs are pruned without
        // blocking get; trim's lock keeps it from overlapping this instance's reads and writes.
        new Thread(TargetRunnable.create(this::trim)).start();
    }

    public static CacheManager get(Context context) {
        return get(context, "ACache", MAX_COUNT, MAX_SIZE);
    }

    public static CacheManager getInstance(Context context) {
        return get(context);
    }

    public static CacheManager get(Context context, String cacheName) {
        return get(context, cacheName, MAX_COUNT, MAX_SIZE);
    }

    public static CacheManager get(Context context, int maxSize) {
        return get(context, "ACache", MAX_COUNT, maxSize);
    }

    public static synchronized CacheManager get(Context context, String cacheName, int maxCount, int maxSize) {
        File dir = new File(context.getCacheDir(), cacheName);
        // A second call for the same folder returns the first instance even when it asks for other
        // limits, so the first call's limits stay.
        CacheManager manager = instances.get(dir.getAbsolutePath());
        if (manager == null) {
            manager = new CacheManager(dir, maxCount, maxSize);
            instances.put(dir.getAbsolutePath(), manager);
        }
        return manager;
    }

    private File file(String key) {
        // The file name is the key's hashCode in decimal: key "a" has hashCode 97 and is stored as
        // file "97", and negative hashes give names such as "-12".
        return new File(dir, String.valueOf(key.hashCode()));
    }

    /**
     * Synchronized with getAsBinary, remove and trim, so on this instance a read never runs during
     * a write; a failed write is logged and trim still runs afterwards.
     */
    public synchronized void put(String key, byte[] value) {
        try (FileOutputStream out = new FileOutputStream(file(key))) {
            out.write(value);
        } catch (Exception e) {
            WlktLogger.logError("CacheManager put " + key + ": " + e);
        }
        trim();
    }

    public void put(String key, String value) {
        // Encodes with the platform default charset, the same one getAsString decodes with.
        put(key, value.getBytes());
    }

    public void put(String key, JSONObject value) {
        put(key, value.toString());
    }

    public void put(String key, JSONArray value) {
        put(key, value.toString());
    }

    public void put(String key, Serializable value) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        } catch (Exception e) {
            WlktLogger.logError("CacheManager put " + key + ": " + e);
            // When serialization fails nothing is written, so any earlier file for the key stays.
            return;
        }
        put(key, bytes.toByteArray());
    }

    public void put(String key, Bitmap value) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect and alpha is kept.
        value.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        put(key, bytes.toByteArray());
    }

    public void put(String key, Drawable value) {
        put(key, ((BitmapDrawable) value).getBitmap());
    }

    public synchronized byte[] getAsBinary(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            // Sizes the buffer to the file and loops, because one read may return fewer bytes than
            // asked.
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                read += in.read(data, read, data.length - read);
            }
            return data;
        } catch (Exception e) {
            return null;
        }
    }

    public String getAsString(String key) {
        byte[] data = getAsBinary(key);
        return data == null ? null : new String(data);
    }

    public JSONArray getAsJSONArray(String key) {
        try {
            // A missing key gives a null string, the constructor throws, and the catch turns that
            // into null, as it does for malformed JSON.
            return new JSONArray(getAsString(key));
        } catch (Exception e) {
            return null;
        }
    }

    public Object getAsObject(String key) {
        byte[] data = getAsBinary(key);
        if (data == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    public Bitmap getAsBitmap(String key) {
        byte[] data = getAsBinary(key);
        return data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    public Drawable getAsDrawable(String key) {
        Bitmap bitmap = getAsBitmap(key);
        return bitmap == null ? null : new BitmapDrawable(null, bitmap);
    }

    public synchronized boolean remove(String key) {
        return file(key).delete();
    }

    /**
     * Removes the oldest files until both limits hold.
     */
    private synchronized void trim() {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        // Sorts by modification time, oldest first, so the loop below removes the least recently
        // written files first.
        java.util.Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        long size = 0;
        for (File f : files) {
            size += f.length();
        }
        // Deletes from the oldest file while more than maxCount files remain or the total exceeds
        // maxSize. For example, files of 30, 20 and 10 MB against a 50 MB limit lose the 30 MB
        // file, which leaves 30 MB, and the loop stops.
        for (int i = 0; i < files.length && (files.length - i > maxCount || size > maxSize); i++) {
            size -= files[i].length();
            files[i].delete();
        }
    }
}
