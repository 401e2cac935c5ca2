/*
 * Creates the app's storage directory tree and hands out the resulting paths. init builds relative
 * names from DirNames. Only when external storage is mounted does it create each directory, under
 * the shared external root, except the question and cache paths, which go under the app's cache
 * directory. When storage is not mounted, every path stays null. Each getter except getRootPath
 * passes its path to FileNameUtils.ensureDir before returning it, so init must run first for the
 * paths to be set.
 */
package com.pelvalix.wlkt.util;

import android.content.Context;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.io.File;

public class StorageUtils {
    private static final String className = StorageUtils.class.getName();
    private static String rootPath = null;
    private static String crashPath = null;
    private static String logPath = null;
    private static String xlogPath = null;
    private static String imagesPath = null;
    private static String downloadPath = null;
    private static String externalCachePath = null;
    private static String databasePath = null;
    private static String questionPath = null;
    private static String resourcePath = null;
    private static String tempPath = null;
    private static String htmlPath = null;

    public static void init(Context context) {
        // Relative names end with File.separator; createDir prefixes them with "/" after the
        // root's absolute path, and File drops the trailing separator.
        String imagesDirName = DirNames.getImagesDirName() + File.separator;
        String downloadDirName = DirNames.getFilesDirName() + File.separator + DirNames.getDownloadDirName() + File.separator;
        String logDirName = DirNames.getLogDirName() + File.separator;
        String xlogDirName = DirNames.getXlogDirName() + File.separator;
        String crashDirName = DirNames.getLogDirName() + File.separator + DirNames.getCrashDirName() + File.separator;
        String databaseDirName = DirNames.getDatabaseDirName() + File.separator;
        String qusetionDirName = DirNames.getFilesDirName() + File.separator + DirNames.getQuestionDirName() + File.separator;
        String resourceDirName = DirNames.getFilesDirName() + File.separator + DirNames.getResourceDirName() + File.separator;
        String tempDirName = DirNames.getFilesDirName() + File.separator + DirNames.getTempDirName() + File.separator;
        // Without mounted external storage, nothing is created and all paths remain null,
        // including the cache path.
        if (hasExternalStorage()) {
            File rootFile = new File(DirNames.rootDir);
            // getExternalCacheDir returns null when external storage is unavailable, so the
            // internal cache directory is used instead.
            File cacheFile = context.getExternalCacheDir();
            if (cacheFile == null) {
                cacheFile = context.getCacheDir();
            }

            // Passing false ignores the empty subDir and yields the directory itself.
            rootPath = createDir(rootFile, false, "");
            externalCachePath = createDir(cacheFile, false, "");
            crashPath = createDir(rootFile, true, crashDirName);
            logPath = createDir(rootFile, true, logDirName);
            xlogPath = createDir(rootFile, true, xlogDirName);
            imagesPath = createDir(rootFile, true, imagesDirName);
            downloadPath = createDir(rootFile, true, downloadDirName);
            databasePath = createDir(rootFile, true, databaseDirName);
            // A question directory left under the external root is removed; question files live
            // under the cache directory created next.
            String oldQuestionPath = rootFile.getAbsolutePath() + File.separator + DirNames.getFilesDirName() + File.separator + DirNames.getQuestionDirName();
            if (FileNameUtils.exists(oldQuestionPath)) {
                FileNameUtils.deleteFile(oldQuestionPath);
            }

            questionPath = createDir(cacheFile, true, qusetionDirName);
            resourcePath = createDir(rootFile, true, resourceDirName);
            tempPath = createDir(rootFile, true, tempDirName);
            htmlPath = createDir(rootFile, true, DirNames.getFilesDirName() + File.separator + "html" + File.separator);
        }

    }

    /**
     * A mkdirs failure is ignored, so the returned path may not exist; for rootDir .../FCRClientE
     * and subDir log/, the result is .../FCRClientE/log.
     */
    private static String createDir(File rootDir, boolean createSubDir, String subDir) {
        File file = new File(rootDir.getAbsolutePath() + (createSubDir ? "/" + subDir : ""));
        if (!file.exists()) {
            file.mkdirs();
        }

        return file.getPath();
    }

    public static String getDownloadDir() {
        FileNameUtils.ensureDir(downloadPath);
        return downloadPath;
    }

    static String getCrashPath() {
        FileNameUtils.ensureDir(crashPath);
        return crashPath;
    }

    public static String getLogRootPath() {
        FileNameUtils.ensureDir(logPath);
        return logPath;
    }

    public static String getLogDir() {
        FileNameUtils.ensureDir(xlogPath);
        return xlogPath;
    }

    public static String getQuestionDir() {
        FileNameUtils.ensureDir(questionPath);
        return questionPath;
    }


    public static String getTempDir() {
        FileNameUtils.ensureDir(tempPath);
        return tempPath;
    }


    public static boolean hasExternalStorage() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Unlike the other getters, this returns the stored root path directly, which is null before
     * init or without storage.
     */
    public static String getRootPath() {
        return rootPath;
    }

    /**
     * Where html.zip is unpacked; the pages (vertical.html, Notebook.html, imageView.html,
     * ScreenPushList.html) sit at its top level.
     */
    public static String getHtmlDirectory() {
        FileNameUtils.ensureDir(htmlPath);
        return htmlPath;
    }

    public static String getZipCacheDir() {
        FileNameUtils.ensureDir(externalCachePath);
        return externalCachePath;
    }

    public static String getSavePath() {
        FileNameUtils.ensureDir(imagesPath);
        return imagesPath;
    }

    /**
     * Deletes only the direct children; File.delete fails on a subdirectory that still has
     * content, and each outcome is logged.
     */
    private static void deleteFiles(@NonNull File file) {
        if (file.exists() && file.isDirectory() && file.listFiles() != null) {
            for (File f : file.listFiles()) {
                //删除该文件
                if (f.delete()) {
                    WlktLogger.logFile("file:" + f.getAbsolutePath() + " delete successfully.");
                } else {
                    WlktLogger.logFile("file:" + f.getAbsolutePath() + " delete failed.");
                }
            }
        }

    }

    /**
     * Does nothing when init did not set tempPath; the temp directory itself is kept and only its
     * entries are deleted.
     */
    public static void clearTemp() {
        if (!TextUtils.isEmpty(tempPath)) {
            deleteFiles(new File(tempPath));
        }
    }
}
