package com.pelvalix.wlkt.bean;

/**
 * A stretch of play time, from startTime to endTime (seconds). Frames sort by their start.
 */
public class TimeFrameBean implements Comparable<TimeFrameBean> {
    private int startTime;
    private int endTime;

    public TimeFrameBean(int startTime, int endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public int getStartTime() {
        return startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    @Override
    public int compareTo(TimeFrameBean other) {
        return Integer.compare(startTime, other.startTime);
    }
}
