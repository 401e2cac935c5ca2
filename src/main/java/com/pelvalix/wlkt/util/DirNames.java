/*
 * Holds the shared external root directory and the relative subdirectory names that StorageUtils
 * combines into its paths.
 */
package com.pelvalix.wlkt.util;

import android.os.Environment;

class DirNames {
    /**
     * Computed once, from the external storage path, when the class is first loaded.
     */
    static final String rootDir = Environment.getExternalStorageDirectory().getPath() + "/examplevendor/FCRClientE/";

    /**
     * Each getter returns a bare name without separators; callers add File.separator themselves.
     */
    static String getImagesDirName() {
        return "images";
    }

    static String getFilesDirName() {
        return "files";
    }

    static String getLogDirName() {
        return "log";
    }

    static String getXlogDirName() {
        return "xlog";
    }

    static String getCrashDirName() {
        return "crachs";
    }

    static String getDatabaseDirName() {
        return "database";
    }


    static String getQuestionDirName() {
        return "question";
    }

    static String getResourceDirName() {
        return "resource";
    }

    static String getDownloadDirName() {
        return "download";
    }

    static String getTempDirName() {
        return "temp";
    }
}
