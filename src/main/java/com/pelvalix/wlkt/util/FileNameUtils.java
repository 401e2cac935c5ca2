package com.pelvalix.wlkt.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers on plain paths.
 */
public class FileNameUtils {

    public static boolean exists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static void ensureDir(String path) {
        if (!TextUtils.isEmpty(path)) {
            new File(path).mkdirs();
        }
    }

    /**
     * Where the course kernel's licence file lives on the device: "license" in the app's root
     * folder (StorageUtils). The app makes no such file.
     */
    public static String getLicensePath() {
        return new File(StorageUtils.getRootPath(), "license").getPath();
    }

    /**
     * The part after the last separator: "/a/b.pdf" gives "b.pdf".
     */
    public static String getFileName(String path) {
        return path == null ? null : path.substring(path.lastIndexOf(File.separator) + 1);
    }

    /**
     * Deletes a file, or a folder with all it holds.
     */
    public static boolean deleteFile(String path) {
        return !TextUtils.isEmpty(path) && delete(new File(path));
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }

    /**
     * Writes the bytes to dir/name and gives the path, or null when writing fails.
     */
    public static String saveBytes(String dir, String name, byte[] data) {
        ensureDir(dir);
        File file = new File(dir, name);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return file.getPath();
        } catch (Exception e) {
            WlktLogger.logFile("saveBytes " + file + " failed: " + e);
            return null;
        }
    }

    /**
     * The whole file, or null when it can't be read.
     */
    public static byte[] readFileBytes(String path) {
        if (!exists(path)) {
            return null;
        }
        File file = new File(path);
        try (InputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                read += in.read(data, read, data.length - read);
            }
            return data;
        } catch (Exception e) {
            WlktLogger.logFile("readFileBytes " + path + " failed: " + e);
            return null;
        }
    }

    public static boolean copyFile(String from, String to) {
        try (InputStream in = new FileInputStream(from)) {
            return copy(in, to);
        } catch (Exception e) {
            WlktLogger.logFile("copyFile " + from + " failed: " + e);
            return false;
        }
    }

    public static boolean copyAssetToFile(Context context, String assetName, String to) {
        try (InputStream in = context.getAssets().open(assetName)) {
            return copy(in, to);
        } catch (Exception e) {
            WlktLogger.logFile("copyAssetToFile " + assetName + " failed: " + e);
            return false;
        }
    }

    private static boolean copy(InputStream in, String to) throws java.io.IOException {
        File target = new File(to);
        ensureDir(target.getParent());
        try (OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        return true;
    }
}
