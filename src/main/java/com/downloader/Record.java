/*
 * Wraps a native record handle whose id, path, size, time and validity are read through native
 * getters; only the id can be set. Global.Query collects the raw handles of these records, and
 * Dispose releases the handle once and zeroes it.
 */
package com.downloader;

import java.util.UUID;

public class Record {
    private long record = 0;

    public Record() {
        record = Create();
    }

    public void Dispose() {
        if (record != 0) {
            Release(record);
            record = 0;
        }
    }

    public long getRecord() {
        return record;
    }

    /**
     * There is no empty-string check here, unlike FileInfo.getFileId, so a string that is not a
     * UUID makes UUID.fromString throw IllegalArgumentException.
     */
    public UUID getId() {
        return UUID.fromString(GetId(record));
    }

    public void setId(UUID id) {
        SetId(record, id.toString());
    }

    public String getPath() {
        return GetPath(record);
    }

    public long getSize() {
        return GetSize(record);
    }

    public String getTime() {
        return GetTime(record);
    }

    public boolean getValid() {
        return GetValid(record);
    }

    private native long Create();

    private native int Release(long record);

    private native String GetId(long record);

    private native void SetId(long record, String id);

    private native String GetPath(long record);

    private native long GetSize(long record);

    private native String GetTime(long record);

    private native boolean GetValid(long record);
}
