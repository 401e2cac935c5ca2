/*
 * Holds one file's record in tb_file, keyed by its Guid: name, download path, availability,
 * current size, and whether it has been uploaded. The four-argument constructor starts a record as
 * available with size zero and a given upload flag. The five-argument constructor takes
 * availability and size explicitly and leaves the upload flag at false. FileType lists three media
 * kind names as strings.
 */
package com.pelvalix.wlkt.database.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.UUID;

/**
 * 文件信息类.
 */
@DatabaseTable(tableName = "tb_file")
public class FileManageDataBean implements Serializable {

    /**
     * Guid is the primary key and is supplied by the caller, not generated. Two records with the
     * same Guid address the same row.
     */
    @DatabaseField(columnName = Key.FILE_GUID, id = true)
    private UUID Guid;
    /**
     * 名字
     */
    @DatabaseField(columnName = Key.FILE_NAME)
    private String Name;
    /**
     * 下载链接
     */
    @DatabaseField(columnName = Key.FILE_URL)
    private String Path;
    /**
     * 文件是否可用
     */
    @DatabaseField(columnName = Key.FILE_STATE)
    private boolean Available = true;

    /**
     * 文件当前大小
     */
    @DatabaseField(columnName = Key.CURRENT_SIZE)
    private Long CurrentSize;
    /**
     * 是否上传过
     */
    @DatabaseField(columnName = Key.UPLOADED)
    private boolean isUploaded = false;

    /**
     * ORMLite uses this constructor when loading. The field initialisers still make Available true
     * and isUploaded false, and leave CurrentSize null, before the row's values are applied.
     */
    public FileManageDataBean() {

    }

    /**
     * New records start available with CurrentSize 0L, so getCurrentSize returns 0 here rather
     * than null.
     */
    public FileManageDataBean(UUID Guid, String Name, String Path, boolean isUploaded) {
        this.Guid = Guid;
        this.Name = Name;
        this.Path = Path;
        this.Available = true;
        this.CurrentSize = 0L;
        this.isUploaded = isUploaded;
    }

    /**
     * 文件实体类
     *
     * @param guid        文件guid
     * @param name        文件名字
     * @param path        下载链接
     * @param available   文件是否可用
     * @param currentSize 文件当前大小
     */
    public FileManageDataBean(UUID guid, String name, String path, boolean available, long currentSize) {
        this.Guid = guid;
        this.Name = name;
        this.Path = path;
        this.Available = available;
        // isUploaded is not assigned in this constructor, so it keeps its initial false.
        this.CurrentSize = currentSize;
    }

    public static class FileType {
        public static final String IMAGE = "Image";
        public static final String AUDIO = "Audio";
        public static final String VIDEO = "Video";
    }

    public UUID getGuid() {
        return this.Guid;
    }

    public void setGuid(UUID value) {
        this.Guid = value;
    }

    public String getName() {
        return this.Name;
    }

    public void setName(String value) {
        this.Name = value;
    }

    public String getPath() {
        return this.Path;
    }

    public void setPath(String value) {
        this.Path = value;
    }

    public boolean isAvailable() {
        return Available;
    }

    public void setAvailable(boolean value) {
        this.Available = value;
    }

    public boolean isUploaded() {
        return isUploaded;
    }

    public void setUploaded(boolean uploaded) {
        isUploaded = uploaded;
    }

    /**
     * Returns a boxed Long that can be null on an object from the no-argument constructor until it
     * is set or loaded, so unboxing it directly can throw NullPointerException.
     */
    public Long getCurrentSize() {
        return CurrentSize;
    }

    public void setCurrentSize(Long value) {
        this.CurrentSize = value;
    }

    @Override
    public String toString() {
        return "FileManageDataBean{" +
                "Guid=" + Guid +
                ", Name='" + Name + '\'' +
                ", Path='" + Path + '\'' +
                ", Available=" + Available +
                ", isUploaded=" + isUploaded +
                ", CurrentSize=" + CurrentSize +
                '}';
    }

    /**
     * Column names. Only FILE_GUID and UPLOADED are public for queries outside this class.
     * FILE_URL maps to the Path column.
     */
    public static class Key {

        private static final String FILE_URL = "Path";
        private static final String FILE_NAME = "Name";
        private static final String FILE_STATE = "Available";
        private static final String CURRENT_SIZE = "CurrentSize";
        public static final String FILE_GUID = "Guid";
        public static final String UPLOADED = "isUploaded";
    }
}
