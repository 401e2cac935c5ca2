package com.pelvalix.wlkt.callback2;

import io.reactivex.Observable;

import android.support.annotation.NonNull;

import com.pelvalix.wlkt.bean.FileManageLoadBean;
import com.pelvalix.wlkt.database.bean.FileManageDataBean;

import java.io.IOException;
import java.sql.SQLException;
import java.util.List;
import java.util.UUID;

/**
 * 文件相关数据操作接口
 *
 */
public interface FileManageRepository {

    /**
     * Converts text to a UUID.
     */
    UUID parseGuid(String guid);

    void refreshFiles();

    /**
     * Results and progress are delivered through FileManageListener.
     */
    void loadFiles(FileManageLoadBean request, FileManageListener listener);

    void loadFilesByIds(List<UUID> guids, FileManageListener listener);

    /**
     * Returns its result object directly, unlike uploadFileWithCallback, which reports through a
     * listener and may throw IOException.
     */
    Observable<FileManageDataBean> uploadFile(UUID fileGuid,
                                       String fileName, String bucket, byte[] content);

    /**
     * 上传文件，结果通过回调返回
     *
     * @param fileGuid 文件唯一标识
     * @param fileName 文件名
     * @param bucket 文件空间名
     * @param content 文件内容
     * @param listener 完成回调
     */
    void uploadFileWithCallback(UUID fileGuid, String fileName, String bucket,
                                byte[] content, TriResultCallback<Boolean, FileManageDataBean, String> listener)
            throws IOException;


    /**
     * 更新文件状态
     *
     * @param renew 是否进行更新操作
     * @param file 文件实体
     * @param listener 完成的回调接口
     */
    void updateFileStatus(boolean renew, @NonNull FileManageDataBean file,
                           BiResultCallback<Boolean, String> listener) throws SQLException;

    /**
     * 保存文件数据
     */
    void saveFiles(List<FileManageDataBean> files, FileManageListener listener);

    /**
     * 查看文件是否需要下载
     *
     * @param guid 文件guid
     * @return true/false
     */
    boolean needsDownload(UUID guid);

    /**
     * True when none of the files has to be downloaded (needsDownload is false for each).
     */
    default boolean isAllAvailable(@NonNull List<UUID> guids) {
        for (UUID guid : guids) {
            if (needsDownload(guid)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 根据给定的GUID批量获取文件的路径
     *
     * @param fileGuids 文件guid列表
     * @return 给定id的文件路径列表
     */
    List<String> getFilePaths(@NonNull List<UUID> fileGuids);

    /**
     * 根据给定的guid获取它的文件路径
     *
     * @param fileGuid 文件id
     * @return 给定guid的文件路径
     */
    String getFilePath(UUID fileGuid);

    /**
     * 多个文件是否都在本地
     */
    boolean hasLocalFiles(@NonNull List<UUID> fileGuids);

    /**
     * 文件是否在本地
     */
    boolean hasLocalFile(@NonNull UUID guid);
}
