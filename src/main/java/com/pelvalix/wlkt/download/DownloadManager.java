/*
 * Process-wide singleton around com.downloader's Global and MultiTransfer that runs batches of
 * uploads or downloads and reports the results as FileManageDataBean lists. init() hands the
 * download directory, API host and a token string to Global.Init; setClassServerPath and setToken
 * set the cache path and authorization. startTransfer registers each MultiTransfer in transfers
 * under Global.Lock. Its onFinished handler builds the results, removes and disposes the transfer
 * and its FileInfos, and posts a FinishNotifier. stop() closes every live transfer, polls until
 * the list is empty, and then calls Global.Fini.
 */
package com.pelvalix.wlkt.download;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.pelvalix.wlkt.callback2.FileManageListener;
import com.pelvalix.wlkt.data.AppModelConfig;
import com.pelvalix.wlkt.database.bean.FileManageDataBean;
import com.pelvalix.wlkt.util.FileNameUtils;
import com.pelvalix.wlkt.util.StorageUtils;
import com.pelvalix.wlkt.util.ThreadManager;
import com.pelvalix.wlkt.util.WlktLogger;
import com.downloader.FileInfo;
import com.downloader.Global;
import com.downloader.MultiTransfer;
import com.downloader.MultiTransferHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadManager {
    private static DownloadManager instance;

    /**
     * Synchronized lazy creation, so concurrent first calls still share one instance.
     */
    public synchronized static DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    /**
     * Live transfers. startTransfer, waitEmpty and closeAllTransfers read or change it under
     * Global.Lock, and onFinished removes each entry when its transfer ends.
     */
    List<MultiTransfer> transfers = new ArrayList<>();

    public void startTransfer(final boolean isDownload, @NonNull final List<FileInfo> files, final FileManageListener callback) {
        WlktLogger.logDownload("Global.Lock begin");
        // The lock is held while registering and starting the transfer, so closeAllTransfers
        // cannot take its snapshot halfway through.
        Global.Lock();
        WlktLogger.logDownload("Global.Lock in");
        final MultiTransfer transfer = new MultiTransfer();
        transfers.add(transfer);

        WlktLogger.logDownload("WLKTApplication multi->开始" + (isDownload ? "下载" : "上传") + " hashCode：" + transfer.hashCode());
        transfer.Transfer(files, new MultiTransferHandler() {
            @Override
            public void onProgress(double d) {
                if (callback != null) {
                    callback.onProgress(d);
                }
            }

            @Override
            public void onFinished(boolean success, boolean async) {
                WlktLogger.logErrorTagged("WLKTApplication DownloaderHandler", "onFinished: " + android.os.Process.myTid() + " success:" + success + " async:" + async);
                List<FileManageDataBean> results = new ArrayList<>();

                for (FileInfo fileInfo : files) {
                    String localPath = fileInfo.getLocalPath();
                    // Only a non-empty local path gets the download dir prefixed, e.g. "a/b.pdf"
                    // becomes "<downloadDir>/a/b.pdf", the path the bean hands on for a download (an
                    // upload keeps the path it was given).
                    if (!TextUtils.isEmpty(fileInfo.getLocalPath())) {
                        localPath = StorageUtils.getDownloadDir() + File.separator + fileInfo.getLocalPath();
                    }

                    WlktLogger.logDownload(" fileInfo fileId:" + fileInfo.getFileId() + " localPath:" + localPath + " fileSize:" + fileInfo.getFileSize() + " transferType:" + fileInfo.getTransferType());
                    FileManageDataBean bean = new FileManageDataBean();
                    // Every bean is marked uploaded and available whatever the outcome; the
                    // outcome itself travels separately as success.
                    bean.setUploaded(true);
                    bean.setGuid(fileInfo.getFileId());
                    // The name is taken from the unprefixed local path.
                    bean.setName(FileNameUtils.getFileName(fileInfo.getLocalPath()));
                    bean.setAvailable(true);
                    bean.setPath(isDownload ? localPath : fileInfo.getLocalPath());
                    results.add(bean);
                }

                WlktLogger.logDownload("WLKTApplication multi->资源释放 hashCode：" + transfer.hashCode());
                // Removing the transfer is what lets waitEmpty finish. Disposal comes after the
                // loop because the beans were filled from the FileInfo getters.
                transfers.remove(transfer);
                transfer.Dispose();
                for(FileInfo file : files){
                    file.Dispose();
                }
                if (callback != null) {
                    // The listener runs on the main thread; with a null callback nothing is
                    // posted.
                    ThreadManager.postToMain(FinishNotifier.create(callback, success, results));
                }
            }
        });
        Global.Unlock();
        WlktLogger.logDownload("Global.Lock end");

    }

    private void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (Exception e) {
            // Interruption is only logged, and the caller keeps polling.
            WlktLogger.logNormal(e.getMessage());
        }
    }

    private void waitEmpty() {
        // Holds the lock only for the isEmpty check and sleeps 10 ms between checks. There is no
        // timeout, so it returns only once every transfer has finished and removed itself.
        while (true) {
            Global.Lock();
            boolean isEmpty = transfers.isEmpty();
            Global.Unlock();
            if (!isEmpty) {
                pause(10);
            } else {
                break;
            }
        }
    }

    private void closeAllTransfers() {
        WlktLogger.logDownload("Global.Lock begin");
        Global.Lock();
        WlktLogger.logDownload("Global.Lock in");
        // Iterates a copy, so removals from transfers during Close do not disturb the loop.
        List<MultiTransfer> ts = new ArrayList<>(transfers);
        for (MultiTransfer t : ts) {
            WlktLogger.logDownload("WLKTApplication 关闭：" + t.hashCode());
            t.Close();
        }
        Global.Unlock();
        WlktLogger.logDownload("Global.Lock end");
    }

    public void init() {
        String downloadDir = StorageUtils.getDownloadDir();
        String apiHost = AppModelConfig.getApiHost();
        WlktLogger.logDownload("downloadDir:" + downloadDir + "\n servicePath:" + apiHost + "\n AppToken:YOUR_APP_TOKEN");
        Global.Init(downloadDir, apiHost, "YOUR_APP_TOKEN");
        WlktLogger.logDownload("WLKTApplication initDownloader");
    }

    public void setClassServerPath(String path) {
        WlktLogger.logDownload("WLKTApplication classServerPath:" + path);
        Global.SetCache(path);
        WlktLogger.logDownload("WLKTApplication SetCache");
    }

    public void setToken(String token) {
        // The token value is masked in the log.
        WlktLogger.logDownload("WLKTApplication token:***");
        Global.SetAuthorization(token);
        WlktLogger.logDownload("WLKTApplication SetAuthorization");
    }

    public void stop() {
        // Order matters: close every transfer, wait for each to remove itself, then call
        // Global.Fini.
        closeAllTransfers();
        WlktLogger.logDownload("WLKTApplication stop");
        waitEmpty();
        WlktLogger.logDownload("WLKTApplication waitEmpty");
        Global.Fini();
        WlktLogger.logDownload("WLKTApplication Fini");

    }
}
