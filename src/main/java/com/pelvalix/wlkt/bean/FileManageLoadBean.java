/*
 * Describes a batch of files to fetch, with an optional String id, either as a list of
 * FileDownloadDetailsBean entries with an explicit FileType or as a bare list of UUIDs. The UUID
 * constructors set the type to Other and leave the details list null. The details constructor
 * leaves guids null, so readers must check which list is present.
 */
package com.pelvalix.wlkt.bean;

import android.support.annotation.NonNull;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

/**
 * 拉取文件信息bean，提供课件文件的Guid和链接地址
 */
public class FileManageLoadBean implements Serializable {

    public FileManageLoadBean(){}

    public FileManageLoadBean(String id,FileType type, List<FileDownloadDetailsBean> fileDownloadDetailsBeen) {
        this.id = id;
        this.type = type;
        this.fileDownloadDetailsBeen = fileDownloadDetailsBeen;
    }

    public FileManageLoadBean(List<UUID> guids) {
        this.type = FileType.Other;
        this.guids = guids;
    }

    public FileManageLoadBean(String id,@NonNull List<UUID> guids) {
        this.id = id;
        this.type = FileType.Other;
        this.guids = guids;
    }

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private FileType type;

    private List<FileDownloadDetailsBean> fileDownloadDetailsBeen;

    public List<UUID> getGuids() {
        return guids;
    }

    public void setGuids(List<UUID> guids) {
        this.guids = guids;
    }

    private List<UUID> guids;

    /**
     * Replaces a null type with Other on read, so a bean from the no-argument constructor or from
     * setType(null) reports Other.
     */
    public FileType getType() {
        if (type == null) {
            type = FileType.Other;
        }
        return type;
    }

    public void setType(FileType type) {
        this.type = type;
    }

    public List<FileDownloadDetailsBean> getFileDownloadDetailsBeen() {
        return fileDownloadDetailsBeen;
    }

    public void setFileDownloadDetailsBeen(List<FileDownloadDetailsBean> fileDownloadDetailsBeen) {
        this.fileDownloadDetailsBeen = fileDownloadDetailsBeen;
    }

    @Override
    public String toString() {
        return "FileManageLoadBean{" +
            "id='" + id + '\'' +
            ", guids=" + guids +
            '}';
    }

    public enum FileType {

        /**
         * 课堂测验题目
         */
        ClassroomTest(0),

        /**
         * 其他文件
         */
        Other(1);

        private int nCode;

        FileType(int nCode) {
            this.nCode = nCode;
        }

        /**
         * Overloads equals rather than overriding it: ClassroomTest.equals(0) is true and
         * Other.equals(0) is false, but an Integer argument binds to Enum.equals(Object), compares
         * identity and gives false.
         */
        public boolean equals(int nCode) {
            return (this.nCode == nCode);
        }
    }
}
