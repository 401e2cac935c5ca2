/*
 * Pairs a ClassServerConfig with status data: a type, an address string, a state code, a last run
 * time string and an auto-update flag. It has no annotations and does not implement Serializable;
 * its int and boolean fields start at 0 and false.
 */
package com.pelvalix.wlkt.bean;

public class ClassServerConfigData {
    private ClassServerConfig classServerConfig;
    private int type;
    private String ipAddress;
    /**
     * Capitalized field name behind the getState and setState accessors.
     */
    private int State;
    private String lastRunTime;

    public boolean isCanAutoUpdate() {
        return canAutoUpdate;
    }

    public void setCanAutoUpdate(boolean canAutoUpdate) {
        this.canAutoUpdate = canAutoUpdate;
    }

    /**
     * Declared after its accessors; stays false until setCanAutoUpdate is called.
     */
    private boolean canAutoUpdate;

    public ClassServerConfig getClassServerConfig() {
        return classServerConfig;
    }

    public void setClassServerConfig(ClassServerConfig classServerConfig) {
        this.classServerConfig = classServerConfig;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public String getLastRunTime() {
        return lastRunTime;
    }

    public void setLastRunTime(String lastRunTime) {
        this.lastRunTime = lastRunTime;
    }


}
