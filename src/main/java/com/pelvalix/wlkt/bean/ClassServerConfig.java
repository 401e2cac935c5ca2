/*
 * Maps a JSON settings object with snake_case keys for a cache file port, an update window given
 * by begin and end hour and minute, and interval and increment values. Every value stays a String
 * exactly as sent, so callers must parse numbers themselves. Keys absent from the input leave
 * their fields null, and those are omitted again when the object is written back.
 */
package com.pelvalix.wlkt.bean;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class ClassServerConfig {
    /**
     * The port arrives as text; a value such as "8080" needs Integer.parseInt before use as a
     * number.
     */
    @JsonProperty("cache_file_port")
    private String cacheFilePort;
    @JsonProperty("cache_file_update_hour_begin")
    private String cacheFileUpdateHourBegin;
    @JsonProperty("cache_file_update_minute_begin")
    private String cacheFileUpdateMinuteBegin;
    /**
     * Pairs with the minute end field declared below; nothing here checks or converts either
     * value.
     */
    @JsonProperty("cache_file_update_hour_end")
    private String cacheFileUpdateHourEnd;

    public String getCacheFilePort() {
        return cacheFilePort;
    }

    public void setCacheFilePort(String cacheFilePort) {
        this.cacheFilePort = cacheFilePort;
    }

    public String getCacheFileUpdateHourBegin() {
        return cacheFileUpdateHourBegin;
    }

    public void setCacheFileUpdateHourBegin(String cacheFileUpdateHourBegin) {
        this.cacheFileUpdateHourBegin = cacheFileUpdateHourBegin;
    }

    public String getCacheFileUpdateMinuteBegin() {
        return cacheFileUpdateMinuteBegin;
    }

    public void setCacheFileUpdateMinuteBegin(String cacheFileUpdateMinuteBegin) {
        this.cacheFileUpdateMinuteBegin = cacheFileUpdateMinuteBegin;
    }

    public String getCacheFileUpdateHourEnd() {
        return cacheFileUpdateHourEnd;
    }

    public void setCacheFileUpdateHourEnd(String cacheFileUpdateHourEnd) {
        this.cacheFileUpdateHourEnd = cacheFileUpdateHourEnd;
    }

    public String getCacheFileUpdateMinuteEnd() {
        return cacheFileUpdateMinuteEnd;
    }

    public void setCacheFileUpdateMinuteEnd(String cacheFileUpdateMinuteEnd) {
        this.cacheFileUpdateMinuteEnd = cacheFileUpdateMinuteEnd;
    }

    public String getCacheFileUpdateInterval() {
        return cacheFileUpdateInterval;
    }

    public void setCacheFileUpdateInterval(String cacheFileUpdateInterval) {
        this.cacheFileUpdateInterval = cacheFileUpdateInterval;
    }

    public String getCacheFileUpdateIncrement() {
        return cacheFileUpdateIncrement;
    }

    public void setCacheFileUpdateIncrement(String cacheFileUpdateIncrement) {
        this.cacheFileUpdateIncrement = cacheFileUpdateIncrement;
    }

    /**
     * Declared after the accessors but mapped the same way as the fields above.
     */
    @JsonProperty("cache_file_update_minute_end")
    private String cacheFileUpdateMinuteEnd;

    @JsonProperty("cache_file_update_interval")
    private String cacheFileUpdateInterval;

    @JsonProperty("cache_file_update_increment")
    private String cacheFileUpdateIncrement;
}
