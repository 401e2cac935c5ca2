/*
 * Models a JSON message naming a student user id, an interactive id, a command and a list of
 * question ids, with keys such as p2p_command, student_user_id and question_id. Only the annotated
 * fields are mapped. Null String and list fields are left out of output. The incremental flag,
 * classroomp2p and the user id are primitives, so they are always written.
 */
package com.pelvalix.wlkt.bean;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class SeeUserAnswerProtocol implements Serializable {

    @JsonProperty("incremental")
    private boolean incremental;
    @JsonProperty("classroomp2p")
    private int classroomp2p;
    @JsonProperty("interactive_id")
    private String interactiveId;
    @JsonProperty("p2p_command")
    private String p2pCommand;
    /**
     * An int field, so JSON input must give student_user_id as a number to be read into it.
     */
    @JsonProperty("student_user_id")
    private int userId;
    /**
     * Question ids travel as Strings under question_id, not as UUID objects.
     */
    @JsonProperty("question_id")
    private List<String> uuidList;

    public boolean getIncremental() {
        return incremental;
    }

    public void setIncremental(boolean incremental) {
        this.incremental = incremental;
    }

    public int getClassroomp2p() {
        return classroomp2p;
    }

    public void setClassroomp2p(int classroomp2p) {
        this.classroomp2p = classroomp2p;
    }

    public String getInteractiveId() {
        return interactiveId;
    }

    public void setInteractiveId(String interactiveId) {
        this.interactiveId = interactiveId;
    }

    public String getP2pCommand() {
        return p2pCommand;
    }

    public void setP2pCommand(String p2pCommand) {
        this.p2pCommand = p2pCommand;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public List<String> getUuidList() {
        return uuidList;
    }

    public void setUuidList(List<String> uuidList) {
        this.uuidList = uuidList;
    }
}
