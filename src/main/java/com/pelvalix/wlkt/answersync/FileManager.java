/*
 * Moves files by GUID through a DownloadManager and keeps a FileManageDataDao table in step with
 * the transfer records read through Global.Query. loadFiles and saveFiles register the caller's
 * listener in callbacks under its hashCode and start a download or an upload through startUpload,
 * which saves the transferred beans to the table before reporting success. When results arrive,
 * the listener is looked up again by that key. A download whose listener is gone, through
 * unregisterCallback or refreshFiles, reports through local broadcasts of WDownloadResponse
 * instead. hasLocalFile, getFilePath and needsDownload combine a Global.Query record with the
 * table row for the same GUID, and hasLocalFile drops the table row when its file is missing from
 * disk. uploadFile and uploadFileWithCallback write bytes to disk unless the file is already known
 * and present, then store a record.
 */
package com.pelvalix.wlkt.answersync;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.pelvalix.wlkt.WLKTApplication;
import com.pelvalix.wlkt.callback2.BiResultCallback;
import com.pelvalix.wlkt.callback2.FileManageListener;
import com.pelvalix.wlkt.callback2.FileManageRepository;
import com.pelvalix.wlkt.callback2.TriResultCallback;
import com.pelvalix.wlkt.bean.FileDownloadDetailsBean;
import com.pelvalix.wlkt.bean.FileManageLoadBean;
import com.pelvalix.wlkt.bean.WDownloadResponse;
import com.pelvalix.wlkt.bean.WFile;
import com.pelvalix.wlkt.data.UserInfo;
import com.pelvalix.wlkt.database.FileManageDataDao;
import com.pelvalix.wlkt.database.bean.FileManageDataBean;
import com.pelvalix.wlkt.download.DownloadManager;
import com.pelvalix.wlkt.util.BackgroundTask;
import com.pelvalix.wlkt.util.FileNameUtils;
import com.pelvalix.wlkt.util.StorageUtils;
import com.pelvalix.wlkt.util.ThreadManager;
import com.pelvalix.wlkt.util.WlktLogger;
import com.downloader.FileInfo;
import com.downloader.Global;
import com.downloader.Record;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class FileManager implements FileManageRepository {
    /**
     * Listeners keyed by their hashCode. An entry stays until its transfer completes,
     * unregisterCallback removes it, or refreshFiles clears the map, and the download callbacks
     * look it up afresh on each event.
     */
    final SparseArray<FileManageListener> callbacks = new SparseArray<>();
    /**
     * Carries both directions: startUpload passes isDownload true for loadFiles and false for
     * saveFiles.
     */
    private final DownloadManager uploader = new DownloadManager();
    private final FileManageDataDao recordDao = new FileManageDataDao();

    private final Context context = WLKTApplication.getInstance();
    /**
     * Read once when the manager is built and stamped on every upload FileInfo.
     */
    private final int userId = UserInfo.getUserId(WLKTApplication.getInstance());

    @Override
    public void refreshFiles() {
        // After this, downloads already running report through broadcasts, since their callbacks
        // look up the listener by key on each event.
        if (callbacks != null) {
            callbacks.clear();
        }
    }

    public void unregisterCallback(@NonNull FileManageListener callback) {
        if (callbacks != null) {
            // Removes by hashCode, so whatever entry sits under that hash is dropped, even if a
            // different listener put it there.
            callbacks.remove(callback.hashCode());
        }
    }

    @Override
    public void loadFilesByIds(@NonNull List<UUID> uuidList, FileManageListener callback) {
        // An empty list throws at once, before any bean is built or transfer started.
        if (uuidList.size() <= 0) {
            throw new NullPointerException("uuidList is empty");
        }

        // Wraps the GUIDs so they go through the same validation and FileInfo building as any
        // other load request.
        FileManageLoadBean fileManageLoadBean = new FileManageLoadBean(uuidList);
        loadFiles(fileManageLoadBean, callback);
    }

    @Override
    public void loadFiles(FileManageLoadBean fileManageLoadBean, FileManageListener callback) {
        // -1 stands for no listener. callbacks.get(-1) then finds nothing, unless a listener's
        // hashCode happens to be -1, so results go out as broadcasts.
        int hashCode = -1;
        if (callback != null) {
            hashCode = callback.hashCode();
            callbacks.put(hashCode, callback);
        }
        // Each checked type must carry a non-empty list of its own kind: detail beans for
        // ClassroomTest, GUIDs for Other. A null list throws NullPointerException and an empty one
        // IllegalArgumentException; any other type passes unchecked here.
        if (fileManageLoadBean.getType() == FileManageLoadBean.FileType.ClassroomTest) {
            if (fileManageLoadBean.getFileDownloadDetailsBeen() == null) {
                throw new NullPointerException(" fileDownloadDetailsBeen is empty!");
            }

            if (fileManageLoadBean.getFileDownloadDetailsBeen().size() < 1) {
                throw new IllegalArgumentException("fileDownloadDetailsBeen().size()<1 ");
            }
        } else if (fileManageLoadBean.getType() == FileManageLoadBean.FileType.Other) {
            if (fileManageLoadBean.getGuids() == null) {
                throw new NullPointerException("fileManageResDownBean.getGuids() is empty!");
            }

            if (fileManageLoadBean.getGuids().size() < 1) {
                throw new IllegalArgumentException("fileManageResDownBean.getGuids().size()<1");
            }
        }

        // Captured as finals for the anonymous listener, which runs after this call returns,
        // whenever the transfer reports.
        final String id = fileManageLoadBean.getId();
        final int key = hashCode;
        final LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(context);
        startUpload(true, buildFileInfos(fileManageLoadBean),
                new FileManageListener() {
                    // Holds the last response built by either the progress or the completion path
                    // of this one transfer.
                    private WDownloadResponse response = null;
                    // Whole percentage from the latest progress event, copied into each broadcast
                    // response built afterwards.
                    private int progress;

                    @Override
                    public void onProgress(double progress) {
                        // Looked up on every event, so a listener removed mid-transfer switches
                        // this transfer to broadcasting from then on.
                        FileManageListener target = callbacks.get(key);
                        if (target != null) {
                            WlktLogger.logFile("文件回调接口不为空");
                            target.onProgress(progress);
                        } else {
                            WlktLogger.logFile("文件回调接口为空");
                            // Reason 8344 marks a progress broadcast, which sendDownloadResponse
                            // sends without logging.
                            response = createDownloadResponse(id, 8344, this.progress);

                            // progress arrives as a fraction: 0.456 times 100 is 45.6, rounded to
                            // 46 and stored for the next response built here or on completion.
                            double temp = progress * 100;
                            this.progress = (int) Math.round(temp);
                            sendDownloadResponse(broadcastManager, response);
                        }
                    }

                    @Override
                    public void onFilesLoaded(boolean result, List<FileManageDataBean> fileManageDataDaoList, String errormessage) {
                        FileManageListener target = callbacks.get(key);
                        if (target != null) {
                            WlktLogger.logFile("文件回调接口不为空");
                            target.onFilesLoaded(result, fileManageDataDaoList, errormessage);
                            // A finished transfer releases its listener so the map does not keep
                            // it past this request.
                            unregisterCallback(target);
                        } else {
                            WlktLogger.logFile("文件回调接口为空");
                            // Reason 0 for success and 1 for failure; the percentage from the last
                            // progress event rides along.
                            int reason = result ? 0 : 1;
                            response = createDownloadResponse(id, reason, this.progress);
                            // Only a successful result with a non-null list adds files, each bean
                            // becoming a WFile of GUID text, path and name.
                            if (result && fileManageDataDaoList != null) {
                                for (FileManageDataBean bean : fileManageDataDaoList) {
                                    String guid = String.valueOf(bean.getGuid());
                                    String path = bean.getPath();
                                    String fileName = bean.getName();
                                    response.getFileDescriptions().add(new WFile(guid, path, fileName));
                                }
                            }
                            sendDownloadResponse(broadcastManager, response);
                        }
                    }
                });
    }

    @Override
    public void saveFiles(@NonNull final List<FileManageDataBean> fileManageDataBeanList, FileManageListener callback) {
        int hashCode = -1;
        if (callback != null) {
            hashCode = callback.hashCode();
            callbacks.put(hashCode, callback);
        }

        final int key = hashCode;

        // An empty list reports success with an empty list straight away on the calling thread,
        // without touching the database or the uploader.
        if (fileManageDataBeanList.size() == 0) {
            if (callback != null) {
                callback.onFilesLoaded(true, new ArrayList<FileManageDataBean>(), " uploadFileGuids is empty! return");
            }
            return;
        }
        WlktLogger.logFile("fileManageDataBeanList:" + fileManageDataBeanList.toString());
        // buildUploadInfos runs in doInBackground, and its result goes through onPostExecute to
        // onFileInfosReady.
        ThreadManager.execute(new BackgroundTask() {
            @Override
            protected void onPostExecute(Object o) {
                //noinspection unchecked
                onFileInfosReady((List<FileInfo>) o);
            }

            @Override
            protected Object doInBackground() {
                return loadUploadInfos();
            }

            protected List<FileInfo> loadUploadInfos() {
                List<FileInfo> fileInfos = null;
                try {
                    fileInfos = buildUploadInfos(fileManageDataBeanList);
                } catch (Exception e) {
                    String error = " getUpLoadFileInfos:" + e.getMessage();
                    WlktLogger.logFile(error);
                    FileManageListener listener = callbacks.get(key);
                    if (listener != null) {
                        ThreadManager.postToMain(() -> listener.onFilesLoaded(false, new ArrayList<FileManageDataBean>(), e.getMessage()));
                    }
                }
                return fileInfos;
            }

            protected void onFileInfosReady(List<FileInfo> fileInfos) {
                // null means buildUploadInfos failed, and the listener, if still registered, was
                // already told.
                if (fileInfos != null) {
                    WlktLogger.logFile("uploadFileGuids:" + String.valueOf(fileManageDataBeanList) + "\n fileInfos.size:" + fileInfos.size());
                    // Fetched once here; the upload callback uses this captured listener, so
                    // clearing callbacks later does not stop the final report.
                    final FileManageListener target = callbacks.get(key);
                    // Zero infos means every file had an available record and was skipped as
                    // uploaded. Success is reported without a transfer and no local file is
                    // deleted.
                    if (fileInfos.size() == 0) {
                        WlktLogger.logFile(" fileInfos.size is empty! return");
                        if (target != null) {
                            target.onFilesLoaded(true, new ArrayList<FileManageDataBean>(), null);
                        }
                    } else {
                        startUpload(false, fileInfos,
                                new FileManageListener() {
                                    // Upload progress is not forwarded to the caller; startUpload
                                    // still logs it.
                                    @Override
                                    public void onProgress(double progress) {

                                    }

                                    @Override
                                    public void onFilesLoaded(boolean result, List<FileManageDataBean> fileManageDataDaoList, String errormessage) {
                                        WlktLogger.logFile("上传文件：" + (result ? "成功" : "失败"));
                                        // result here is the table save's outcome after a
                                        // successful transfer, so local copies are deleted only
                                        // when both succeeded.
                                        if (result) {
                                            // Deletes every bean handed to saveFiles, including
                                            // those buildUploadInfos skipped as already uploaded.
                                            deleteUploadedFiles(fileManageDataBeanList);
                                        } else {
                                            WlktLogger.logFile("上传文件失败不删除文件");
                                        }
                                        if (target != null) {
                                            target.onFilesLoaded(result, fileManageDataDaoList, errormessage);
                                            unregisterCallback(target);
                                        }
                                    }
                                });
                    }
                }
            }
        });
    }

    private void deleteUploadedFiles(List<FileManageDataBean> uploadedDataBeans) {
        boolean delete;
        for (FileManageDataBean bean : uploadedDataBeans) {
            // Paths containing this marker are left on disk.
            if (bean.getPath().contains("FCRClient-E-Andorid")) {
                WlktLogger.logFile(" download 底层文件不删除");
                continue;
            }
            delete = FileNameUtils.deleteFile(bean.getPath());
            WlktLogger.logFile("删除文件 id:" + bean.getGuid() + " path:" + bean.getPath() + " " + (delete ? "成功" : "失败"));
            // The first failed delete stops the loop, so later files in the list stay on disk.
            if (!delete) {
                break;
            }
        }
    }

    private void sendDownloadResponse(LocalBroadcastManager localBroadcastManager, @NonNull WDownloadResponse response) {
        // Source 998 is stamped on every response sent from here.
        response.setSource(998);
        // A local broadcast reaches only receivers in this app's process registered for this
        // action; the response travels as the data extra.
        Intent intent = new Intent("com.pelvalix.wlkt.download.DownloadService.doWFilesDownload");
        intent.putExtra("data", response);
        if (response.getReason() != 8344) {
            WlktLogger.logDownload("课中------下载service广播： " + response);
        }
        localBroadcastManager.sendBroadcast(intent);
    }

    private WDownloadResponse createDownloadResponse(String id, int downLoadFinish, int progress) {
        return new WDownloadResponse(id, downLoadFinish, progress);
    }

    private List<FileInfo> buildFileInfos(FileManageLoadBean fileManageLoadBean) {
        List<FileInfo> fileInfos = new ArrayList<>();
        // ClassroomTest entries carry size, time and server path from their detail beans at
        // priority 10, while every other type gets only an id at priority 1. Both use transfer
        // type 1, against 2 in buildUploadInfos.
        if (fileManageLoadBean.getType() == FileManageLoadBean.FileType.ClassroomTest) {
            for (FileDownloadDetailsBean fileDetail : fileManageLoadBean.getFileDownloadDetailsBeen()) {
                FileInfo fileInfo = new FileInfo();
                fileInfo.setPriority(10);
                fileInfo.setTransferType(1);
                fileInfo.setFileId(fileDetail.getFileId());
                fileInfo.setFileSize(fileDetail.getFileSize());
                fileInfo.setFileTime(fileDetail.getFileTime());
                fileInfo.setServerPath(fileDetail.getServerPath());
                fileInfos.add(fileInfo);
            }
        } else {
            for (UUID uuid : fileManageLoadBean.getGuids()) {
                FileInfo fileInfo = new FileInfo();
                fileInfo.setPriority(1);
                fileInfo.setTransferType(1);
                fileInfo.setFileId(uuid);
                fileInfos.add(fileInfo);
            }
        }
        return fileInfos;
    }

    private List<FileInfo> buildUploadInfos(List<FileManageDataBean> fileDatas) throws SQLException {
        List<FileInfo> uploadFileInfos = new ArrayList<>();
        FileManageDataBean downLoadRecord;
        List<FileManageDataBean> needSaveDataDaos = new ArrayList<>();

        for (FileManageDataBean fileItem : fileDatas) {
            downLoadRecord = queryDownloadRecord(fileItem.getGuid());
            // Files without an available record are queued for a table save. The save runs after
            // the loop, so a throw later in the loop skips it for the whole batch.
            if (downLoadRecord == null || !downLoadRecord.isAvailable()) {
                needSaveDataDaos.add(fileItem);
            }

            // An available record whose local file is gone aborts the whole batch with
            // Resources.NotFoundException, which loadUploadInfos catches.
            if (downLoadRecord != null && downLoadRecord.isAvailable()) {
                if (!FileNameUtils.exists(fileItem.getPath())) {
                    throw new Resources.NotFoundException(" 资源文件不存在：" + fileItem.getPath());
                }
            }

            // queryRecords fills uploaded from the same valid flag as available, so every file
            // with an available record is skipped here.
            if (downLoadRecord != null && downLoadRecord.isUploaded() && downLoadRecord.isAvailable()) {
                WlktLogger.logFile("当前文件已上传 fileManageDataBean:" + fileItem.toString());
                continue;
            }

            // A null GUID fails the whole batch with NullPointerException.
            if (fileItem.getGuid() == null) {
                WlktLogger.logFile(" fileItem.getGuid() is empty!");
                throw new NullPointerException(" fileItem.getGuid() is empty!");
            }

            // Upload entries carry the user id, transfer type 2, the GUID and the local path.
            FileInfo fileInfo = new FileInfo();
            fileInfo.setUserId(userId);
            fileInfo.setTransferType(2);
            fileInfo.setFileId(fileItem.getGuid());
            fileInfo.setLocalPath(fileItem.getPath());
            uploadFileInfos.add(fileInfo);
        }

        // A failed table save becomes an SQLException, so the batch fails even though its FileInfo
        // list was built.
        if (needSaveDataDaos.size() > 0) {
            WlktLogger.logFile("需要保存到数据库的文件：" + needSaveDataDaos);
            boolean result = saveRecords(needSaveDataDaos);
            if (!result) {
                throw new SQLException("the fileDatas of need to upload save to db failed!\n mNeedSaveToDbFiles:" + needSaveDataDaos);
            }
        }
        return uploadFileInfos;
    }

    @Override
    public UUID parseGuid(String path) {
        FileManageDataBean data = recordDao.createFileData(path);
        WlktLogger.logFile("fileManageDataBean：" + data);
        // Yields null when the dao builds no bean for the path.
        return data == null ? null : data.getGuid();
    }

    @Override
    public boolean hasLocalFile(@NonNull UUID fileGuid) {
        FileManageDataBean fileData = queryAvailableRecord(fileGuid);
        // queryAvailableRecord may return an unavailable record, so availability is checked again
        // before touching disk.
        boolean result = fileData != null && fileData.isAvailable();
        if (result) {
            result = removeIfMissing(fileData);
        }
        return result;
    }

    /**
     * Returns whether the record's path exists. If it does not, it marks the bean unavailable and
     * deletes the table row for its GUID, logging any SQLException, so the caller still gets
     * false.
     */
    private boolean removeIfMissing(FileManageDataBean fileData) {
        boolean isExist = FileNameUtils.exists(fileData.getPath());
        if (!isExist) {
            WlktLogger.logFile("isExist:" + false + "  fileManageDataBeen:" + fileData.toString() + "\n" + "改路径下的文件不存在，清除该条记录");
            fileData.setAvailable(false);
            try {
                deleteRecords(Collections.singletonList(fileData));
            } catch (SQLException e) {
                WlktLogger.logFile(Log.getStackTraceString(e));
            }
        }
        return isExist;
    }

    /**
     * Stops at the first guid that hasLocalFile rejects. An empty list returns true.
     */
    @Override
    public boolean hasLocalFiles(@NonNull List<UUID> uuidList) {
        boolean ret = true;
        for (UUID fileGuid : uuidList) {
            ret = hasLocalFile(fileGuid);
            if (!ret) {
                break;
            }
        }
        return ret;
    }

    @Override
    public String getFilePath(UUID fileGuid) {
        String fileName;
        // A null GUID and a GUID with no record both give an empty string.
        if (fileGuid == null) {
            WlktLogger.logFile("fileGuid==null");
            fileName = "";
        } else {
            FileManageDataBean fileData = queryAvailableRecord(fileGuid);
            // The path comes back even for an unavailable record, since queryAvailableRecord can
            // fall back to a Global.Query record that still has a path.
            fileName = fileData == null ? "" : fileData.getPath();
        }
        return fileName;
    }

    @Override
    public List<String> getFilePaths(@NonNull List<UUID> fileGuids) {
        List<String> results = new ArrayList<>();
        String result;
        // One entry per GUID in input order, with empty strings for misses, so indexes line up
        // with fileGuids.
        for (UUID uuid : fileGuids) {
            result = getFilePath(uuid);
            results.add(result);
        }
        return results;
    }

    /**
     * Wraps the caller's listener: progress passes straight through, and a failed transfer reports
     * false with a null list. A successful one first saves the returned beans to the table in the
     * background, then reports the save result with the transfer's list and message.
     */
    private void startUpload(boolean isDownload, List<FileInfo> fileInfos, final FileManageListener listener) {
        uploader.startTransfer(isDownload, fileInfos, new FileManageListener() {

            @Override
            public void onProgress(double progress) {
                if (listener != null) {
                    listener.onProgress(progress);
                }
                // Logs a whole percentage: 0.4567 times 1000 rounds to 457, and long division by
                // 10 gives 45.
                WlktLogger.logFile("progress:" + Math.round(progress * 1000) / 10);
            }

            @Override
            public void onFilesLoaded(boolean result, List<FileManageDataBean> fileManageDataDaoList, String errormessage) {
                WlktLogger.logFile("success:" + result + " result:" + fileManageDataDaoList);
                if (!result) {
                    if (listener != null) {
                        listener.onFilesLoaded(false, null, " ndk failed");
                    }
                } else {
                    boolean needCallback = false;
                    // needCallback false selects saveRecordsAsync in updateFileStates; the save
                    // gets its own copy of the list while the listener receives the original.
                    updateFileStates(needCallback, new ArrayList<>(fileManageDataDaoList), (updateDbSuccess, updateMsg) -> {
                        WlktLogger.logFile("updateDbSuccess：" + updateDbSuccess + " updateMsg:" + updateMsg);
                        if (listener != null) {
                            listener.onFilesLoaded(updateDbSuccess.booleanValue(), fileManageDataDaoList, errormessage);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void updateFileStatus(boolean updateFromRemote, @NonNull FileManageDataBean download, BiResultCallback<Boolean, String> callback) {
        updateFileStates(updateFromRemote, Collections.singletonList(download), callback);
    }

    public void updateFileStates(boolean updateFromRemote, @NonNull List<FileManageDataBean> fileManageDataBeanList, BiResultCallback<Boolean, String> callback) {
        WlktLogger.logFile("updateFileState fileManageDataBean:" + fileManageDataBeanList.toString());
        // true saves on the calling thread and reports with a null message. false saves in a
        // background task and reports from its post-execute step, with an empty message or a stack
        // trace.
        if (updateFromRemote) {
            boolean saved = saveRecords(fileManageDataBeanList);
            if (callback != null) {
                callback.onResult(saved, null);
            }
        } else {
            saveRecordsAsync(fileManageDataBeanList, callback);
        }
    }

    @Override
    public Observable<FileManageDataBean> uploadFile(UUID fileGuid, String fileName, String filePath, byte[] bufferByte) {
        int length = bufferByte == null ? 0 : bufferByte.length;
        WlktLogger.logFile(" saveFile fileGuid:" + fileGuid + " fileName:" + fileName + " path:" + filePath + " bufferByte.length:" + length);
        // Nothing runs until the Observable is subscribed; writeFile then emits one bean, and
        // saveRecord stores it.
        return createSaveTask(fileGuid, fileName, filePath, bufferByte).map(this::saveRecord);
    }

    @Override
    public void uploadFileWithCallback(UUID fileGuid, String fileName, String filePath, byte[] bufferByte, TriResultCallback<Boolean, FileManageDataBean, String> callback) throws IOException {
        int length = bufferByte == null ? 0 : bufferByte.length;
        WlktLogger.logFile(" saveFile fileGuid:" + fileGuid + " fileName:" + fileName + " path:" + filePath + " bufferByte.length:" + length);

        boolean present = hasLocalFile(fileGuid);
        String path;

        // The existing file is reused only when the GUID has a live local record and a file exists
        // at filePath/fileName. Otherwise the bytes are written and the path saveBytes returns is
        // used.
        if (present && FileNameUtils.exists(filePath + File.separator + fileName)) {
            WlktLogger.logFile("当前文件已经存在，不保存  ");
            path = filePath + File.separator + fileName;
        } else {
            path = FileNameUtils.saveBytes(filePath, fileName, bufferByte);
        }
        // The record counts as available only when that path is non-empty.
        FileManageDataBean data = new FileManageDataBean(fileGuid, fileName, path, !TextUtils.isEmpty(path), 0L);
        // The callback gets the save result, this bean, and an empty message on success or the
        // stack trace on failure.
        saveRecordsAsync(Collections.singletonList(data), (saved, message) -> {
            if (callback != null) {
                callback.onResult(saved, data, message);
            }
        });
    }

    FileManageDataBean saveRecord(FileManageDataBean data) {
        // Returns the bean when saveFileData reports success and null otherwise.
        boolean result = recordDao.saveFileData(data);
        WlktLogger.logFile(" saveFile success:" + result);
        if (result) {
            return data;
        }
        return null;
    }

    private Observable<FileManageDataBean> createSaveTask(UUID guid, String fileName, String filePath, byte[] buffer) {
        return Observable.create(emitter -> writeFile(guid, filePath, fileName, buffer, emitter));
    }

    void writeFile(UUID fileGuid, String filePath, String fileName, byte[] bufferByte, ObservableEmitter emitter) throws IOException {
        // A disposed emitter skips the disk check and the write and emits nothing.
        if (!emitter.isDisposed()) {
            boolean present = hasLocalFile(fileGuid);
            String path;
            if (present && FileNameUtils.exists(filePath + File.separator + fileName)) {
                WlktLogger.logFile("当前文件已经存在，不保存  ");
                path = filePath + File.separator + fileName;
            } else {
                path = FileNameUtils.saveBytes(filePath, fileName, bufferByte);
            }
            FileManageDataBean fileManageDataBean = new FileManageDataBean(fileGuid, fileName, path, !TextUtils.isEmpty(path), 0L);
            // Emits one bean, then completes. An IOException from saveBytes leaves the create
            // lambda, and RxJava delivers it as onError.
            emitter.onNext(fileManageDataBean);
            emitter.onComplete();
        }
    }

    private void saveRecordsAsync(@NonNull final List<FileManageDataBean> fileManageDataBeanList, final BiResultCallback<Boolean, String> callback) {
        ThreadManager.execute(new BackgroundTask() {
            // Stays empty unless the sync throws, so callbacks see an empty message on success.
            private String errorMessage = "";

            @Override
            protected void onPostExecute(Object o) {
                finish((Boolean) o);
            }

            @Override
            protected Object doInBackground() {
                return saveRecordsInBackground();
            }

            protected Boolean saveRecordsInBackground() {
                boolean result = true;
                try {
                    // The sync's own return value is only logged; success here means no
                    // SQLException was thrown.
                    WlktLogger.logFile(" 保存文件是否成功:" + recordDao.syncFileData(fileManageDataBeanList) + " fileManageDataBeanList:" + String.valueOf(fileManageDataBeanList));
                } catch (SQLException e) {
                    result = false;
                    errorMessage = Log.getStackTraceString(e);
                    WlktLogger.logFile(errorMessage);
                }
                return result;
            }

            protected void finish(Boolean result) {
                // Runs the base post-execute step before the caller's callback.
                super.onPostExecute(result);
                if (callback != null) {
                    callback.onResult(result, errorMessage);
                }
            }
        });
    }

    private boolean saveRecords(@NonNull List<FileManageDataBean> fileManageDataBeanList) {
        // Synchronous counterpart of saveRecordsAsync: false only when syncFileData throws
        // SQLException, which is logged.
        boolean result = true;
        try {
            recordDao.syncFileData(fileManageDataBeanList);
        } catch (SQLException e) {
            result = false;
            WlktLogger.logFile(Log.getStackTraceString(e));
        }
        return result;
    }

    private void deleteRecords(List<FileManageDataBean> fileDatas) throws SQLException {
        // Each bean is re-read from the table by Guid so the delete works on stored rows. GUIDs
        // with no row are skipped, and an empty input issues no delete.
        if (fileDatas.size() > 0) {
            List<FileManageDataBean> fileManageDataBeen = new ArrayList<>();
            FileManageDataBean bean;
            for (FileManageDataBean fileData : fileDatas) {
                bean = recordDao.findFirstBy("Guid", fileData.getGuid());
                if (bean != null) {
                    fileManageDataBeen.add(bean);
                }
            }
            recordDao.deleteAll(fileManageDataBeen);
        }
    }

    @Override
    public boolean needsDownload(UUID fileGuid) {
        boolean need = true;
        FileManageDataBean upDatabaseFileData = queryUploadRecord(fileGuid);
        FileManageDataBean downDatabaseFileData = queryDownloadRecord(fileGuid);
        WlktLogger.logFile(" upDatabaseFileData:" + upDatabaseFileData + "\n   downDatabaseFileData:" + downDatabaseFileData);
        // Decides in order: with no records at all, download; with only the table row, its
        // uploaded flag decides; an available Global.Query record means no download; an
        // unavailable one with a path means download; otherwise the table row's uploaded flag
        // decides.
        if (downDatabaseFileData == null && upDatabaseFileData == null) {
            WlktLogger.logFile("没有上传下载记录尝试下载");
        } else if (downDatabaseFileData == null) {
            need = upDatabaseFileData.isUploaded();
            WlktLogger.logFile("底层数据库无记录，上层有记录 needDownload:" + need);
        } else if (downDatabaseFileData.isAvailable()) {
            WlktLogger.logFile("底层有记录并且可用->无需下载");
            need = false;
        } else if (!TextUtils.isEmpty(downDatabaseFileData.getPath())) {
            WlktLogger.logFile("底层有记录并且不可用，有地址->需下载");
        } else if (upDatabaseFileData.isUploaded()) {
            WlktLogger.logFile("底层记录无效，上层记录有效并且上传过->需要下载");
        } else {
            WlktLogger.logFile("底层记录无效，上层记录有效并且没上传过->不需要下载");
            need = false;
        }
        return need;
    }

    /**
     * 按 Guid 查询上层文件数据库记录
     */
    public FileManageDataBean queryUploadRecord(UUID fileGuid) {
        FileManageDataBean fileManageDataBeen = null;
        try {
            fileManageDataBeen = recordDao.findFirstBy("Guid", fileGuid);
            WlktLogger.logFile("上层文件数据库 fileGuid:" + fileGuid + " fileManageDataBeen:" + fileManageDataBeen);
        } catch (SQLException e) {
            WlktLogger.logFile(Log.getStackTraceString(e));
        }
        return fileManageDataBeen;
    }

    public FileManageDataBean queryAvailableRecord(UUID fileGuid) {
        // Prefers an available Global.Query record. Otherwise it takes the table row if one
        // exists, else whatever queryDownloadRecord returned, which may be unavailable but with a
        // path.
        FileManageDataBean result = queryDownloadRecord(fileGuid);
        if (result == null || !result.isAvailable()) {
            FileManageDataBean record = queryUploadRecord(fileGuid);
            if (record != null) result = record;
        }
        return result;
    }

    public FileManageDataBean queryDownloadRecord(UUID fileGuid) {
        List<UUID> guids = Collections.singletonList(fileGuid);
        List<FileManageDataBean> fileDatas = queryRecords(guids);
        FileManageDataBean result = null;
        if (fileDatas != null && fileDatas.size() > 0) {
            // A lone record counts only if it is available or has a path; with several, the first
            // is taken unchecked.
            if (fileDatas.size() == 1) {
                result = fileDatas.get(0);
                if (!result.isAvailable() && TextUtils.isEmpty(result.getPath())) {
                    result = null;
                }
            } else {
                result = fileDatas.get(0);
            }
        }
        return result;
    }

    /**
     * Global.Query fills the records in place under Global.Lock. The stored path is relative to
     * StorageUtils.getDownloadDir(): with folder "/r" and "a/b.pdf" the path becomes "/r/a/b.pdf".
     * The name is taken from the relative path.
     */
    private List<FileManageDataBean> queryRecords(List<UUID> fileGuids) {
        WlktLogger.logFile("queryFiles fileGuids:" + fileGuids);
        List<FileManageDataBean> fileDatas = new ArrayList<>();
        FileManageDataBean fileDatum;
        List<Record> records = new ArrayList<>();

        Record record;
        for (UUID uuid : fileGuids) {
            record = new Record();
            record.setId(uuid);
            records.add(record);
        }
        WlktLogger.logFile("Global.Lock begin");
        Global.Lock();
        WlktLogger.logFile("Global.Lock in");
        Global.Query(records);
        Global.Unlock();
        WlktLogger.logFile("Global.Lock end");

        String path;
        for (Record record1 : records) {
            path = record1.getPath();
            // An empty stored path is kept as it came, without the download folder prefix.
            if (!TextUtils.isEmpty(record1.getPath())) {
                path = StorageUtils.getDownloadDir() + File.separator + record1.getPath();
            }
            WlktLogger.logFile("record id:" + record1.getId().toString() + " valid:" + record1.getValid() + " time:" + record1.getTime() + " size:" + record1.getSize() + " path:" + path);
            fileDatum = new FileManageDataBean();
            fileDatum.setPath(path);
            fileDatum.setName(FileNameUtils.getFileName(record1.getPath()));
            fileDatum.setGuid(record1.getId());
            // available and uploaded both come from the record's valid flag, so they match for
            // every bean built here.
            fileDatum.setAvailable(record1.getValid());
            fileDatum.setUploaded(record1.getValid());
            fileDatum.setCurrentSize(record1.getSize());
            fileDatas.add(fileDatum);
            // Each Record is disposed right after its fields are copied into the bean.
            record1.Dispose();
        }
        return fileDatas;
    }
}
