/*
 * Carries the parameters of a collect data request on top of the code and Type kept by
 * DataRequestBean: a refresh flag, long and String begin and end times, and a list of folder
 * UUIDs. The seven-argument constructor fills the four time fields at once, while the other
 * constructors leave them at 0 and null for the setters to fill.
 */
package com.pelvalix.wlkt.bean;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class DataRequestCollectBean extends DataRequestBean{
    public DataRequestCollectBean(int code,int Type){
        super(code, Type);
    }
    private boolean isRefresh;

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    private long dbBeginTime;
    private long dbEndTime;
    private String intBeginTime;
    private String intEndTime;
    private List<UUID> FolderGuids;
    private int Type;

    public long getDbBeginTime() {
        return dbBeginTime;
    }

    public void setDbBeginTime(long dbBeginTime) {
        this.dbBeginTime = dbBeginTime;
    }

    public long getDbEndTime() {
        return dbEndTime;
    }

    public void setDbEndTime(long dbEndTime) {
        this.dbEndTime = dbEndTime;
    }

    public String getIntBeginTime() {
        return intBeginTime;
    }

    public void setIntBeginTime(String intBeginTime) {
        this.intBeginTime = intBeginTime;
    }

    public String getIntEndTime() {
        return intEndTime;
    }

    public void setIntEndTime(String intEndTime) {
        this.intEndTime = intEndTime;
    }

    /**
     * Creates an empty ArrayList on the first call, so callers can add to the result without a
     * null check and the additions stay in this bean; after setFolderGuids(null), the next call
     * creates a new empty list.
     */
    public List<UUID> getFolderGuids() {
        if(FolderGuids == null){
            FolderGuids = new ArrayList<>();
        }
        return FolderGuids;
    }

    public void setFolderGuids(List<UUID> folderGuids) {
        FolderGuids = folderGuids;
    }

    /**
     * Returns this class's own Type field, which only setType writes; the Type given to a
     * constructor goes to DataRequestBean instead.
     */
    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public DataRequestCollectBean(int code, int Type, int resultCode){
        super(code, Type, resultCode);
    }

    public DataRequestCollectBean(long dbBeginTime, long dbEndTime, String intBeginTime, String intEndTime,int code,int Type, int resultCode) {
        super(code, Type, resultCode);
        this.intEndTime = intEndTime;
        this.dbBeginTime = dbBeginTime;
        this.dbEndTime = dbEndTime;
        this.intBeginTime = intBeginTime;
    }



    @Override
    public String toString() {
        return "DataRequestCollectBean{" +
                "isRefresh=" + isRefresh +
                ", dbBeginTime=" + dbBeginTime +
                ", dbEndTime=" + dbEndTime +
                ", intBeginTime='" + intBeginTime + '\'' +
                ", intEndTime='" + intEndTime + '\'' +
                ", FolderGuids=" + FolderGuids +
                ", Type=" + Type +
                '}';
    }
}
