/*
 * Carries a download or upload update across Android component boundaries as a Parcelable: an id,
 * a reason code, a progress value, a source code and a list of WFile entries. writeToParcel and
 * the private Parcel constructor must handle the fields in the same order, since a Parcel is read
 * positionally.
 */
package com.pelvalix.wlkt.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class WDownloadResponse implements Parcelable {

    private final String id;

    private final int reason;

    /**
     * 情况一（如果下载）：文件进度
     * 情况二（如果上传）：上传进度
     */
    private final int progress;

    private int source;

    /**
     * Final and created empty, so the public constructor yields no files. Callers fill it through
     * the live list returned by getFileDescriptions.
     */
    private final List<WFile> fileDescriptions = new ArrayList<>();

    private WDownloadResponse(Parcel parcel) {
        this.id = parcel.readString();
        this.reason = parcel.readInt();
        this.progress = parcel.readInt();
        this.source = parcel.readInt();
        // readList appends into the still-empty list, using WFile's class loader to rebuild each
        // element through its CREATOR.
        parcel.readList(fileDescriptions, WFile.class.getClassLoader());
    }

    public static final Creator<WDownloadResponse> CREATOR = new Creator<WDownloadResponse>() {
        @Override
        public WDownloadResponse createFromParcel(Parcel source) {
            return new WDownloadResponse(source);
        }

        @Override
        public WDownloadResponse[] newArray(int size) {
            return new WDownloadResponse[size];
        }
    };

    /**
     * Leaves source at 0 until setSource is called. Apart from the file list, source is the only
     * state that can change after construction.
     */
    public WDownloadResponse(String id, int reason, int progress) {
        this.id = id;
        this.reason = reason;
        this.progress = progress;
    }

    public String getId() {
        return id;
    }

    public int getReason() {
        return reason;
    }

    public int getProgress() {
        return progress;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(reason);
        dest.writeInt(progress);
        dest.writeInt(source);
        dest.writeList(fileDescriptions);
    }

    public List<WFile> getFileDescriptions() {
        return fileDescriptions;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }
}
