/*
 * Receives file load results (a success flag, the files and a message) and progress updates as a
 * double percent.
 */
package com.pelvalix.wlkt.callback2;

import com.pelvalix.wlkt.database.bean.FileManageDataBean;

import java.util.List;

public interface FileManageListener {
    void onFilesLoaded(boolean success, List<FileManageDataBean> files, String message);
    void onProgress(double percent);
}
