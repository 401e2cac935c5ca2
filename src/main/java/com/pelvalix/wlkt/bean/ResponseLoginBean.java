/*
 * Maps a login response carried as JSON with lower-case keys onto the annotated fields only, and
 * skips null ones on output. The int responselogin is always written and reads as 0 when its key
 * is missing on input. Role, userid, classroomid and serverport are kept as Strings, so any
 * numeric use needs a conversion by the caller.
 */
package com.pelvalix.wlkt.bean;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class ResponseLoginBean implements Serializable {

    @JsonProperty("responselogin")
    private int responselogin;
    @JsonProperty("role")
    private String role;
    @JsonProperty("userid")
    private String userid;
    @JsonProperty("classroomid")
    private String classroomid;
    /**
     * A port kept as text; nothing here checks that it is numeric.
     */
    @JsonProperty("serverport")
    private String serverport;

    public String getClassroomid() {
        return classroomid;
    }

    public void setClassroomid(String classroomid) {
        this.classroomid = classroomid;
    }

    public int getResponselogin() {
        return responselogin;
    }

    public void setResponselogin(int responselogin) {
        this.responselogin = responselogin;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getServerport() {
        return serverport;
    }

    public void setServerport(String serverport) {
        this.serverport = serverport;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
