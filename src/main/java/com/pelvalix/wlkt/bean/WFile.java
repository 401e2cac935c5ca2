/*
 * Describes one file by guid, path and name and sends it through a Parcel. The three strings are
 * written and read back in the same order, and the class offers no setters once an instance is
 * built.
 */
package com.pelvalix.wlkt.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class WFile implements Parcelable {

    private String mGuid;

    private String mFilePath;

    private String mName;

    public String getGuid() {
        return mGuid;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public String getName() {
        return mName;
    }

    public WFile(String guid, String filePath, String name) {
        this.mGuid = guid;
        this.mFilePath = filePath;
        this.mName = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mGuid);
        dest.writeString(mFilePath);
        dest.writeString(mName);
    }

    public static final Creator<WFile> CREATOR = new Creator<WFile>() {
        @Override
        public WFile createFromParcel(Parcel source) {
            return new WFile(source);
        }

        @Override
        public WFile[] newArray(int size) {
            return new WFile[size];
        }
    };

    /**
     * Reads guid, then path, then name, matching writeToParcel. Because all three are strings, a
     * change in order on either side would silently shuffle the values.
     */
    private WFile(Parcel parcel) {
        this.mGuid = parcel.readString();
        this.mFilePath = parcel.readString();
        this.mName = parcel.readString();
    }
}
