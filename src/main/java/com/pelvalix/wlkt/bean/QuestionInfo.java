/*
 * Models a JSON message about a set of questions, with keys such as exercise_sender_id,
 * interactive_id and questions. Only the annotated fields are read and written, because getter and
 * setter detection is off. String and list fields that are null are omitted on output. The two int
 * fields are always written and read as 0 when unset.
 */
package com.pelvalix.wlkt.bean;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class QuestionInfo implements Serializable {

    @JsonProperty("command")
    private String command;
    @JsonProperty("exercise_sender_id")
    private String exerciseSenderId;
    @JsonProperty("interactive_id")
    private String interactiveId;
    @JsonProperty("interactive_name")
    private String interactiveName;
    /**
     * Kept as a String, not a boolean, so callers compare its text value.
     */
    @JsonProperty("teachercontrol")
    private String teachercontrol;
    /**
     * An int under its JSON key, so a missing key on input leaves it at 0, the same as an explicit
     * 0.
     */
    @JsonProperty("question_source")
    private int question_source;
    /**
     * The JSON key questions maps to this field, not a key named after the field or its accessors,
     * because only the annotation name is used.
     */
    @JsonProperty("questions")
    private List<QuestionInfoItem> questionInfoItem;
    /**
     * A numeric classroom id; ResponseLoginBean keeps classroomid as a String, so values passed
     * between the two need converting.
     */
    @JsonProperty("fromclassroomid")
    private int fromclassroomid;

    public int getFromclassroomid() {
        return fromclassroomid;
    }

    public void setFromclassroomid(int fromclassroomid) {
        this.fromclassroomid = fromclassroomid;
    }

    public List<QuestionInfoItem> getQuestionInfoItem() {
        return questionInfoItem;
    }

    public void setQuestionInfoItem(List<QuestionInfoItem> questionInfoItem) {
        this.questionInfoItem = questionInfoItem;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public String getExerciseSenderId() {
        return exerciseSenderId;
    }

    public void setExerciseSenderId(String exerciseSenderId) {
        this.exerciseSenderId = exerciseSenderId;
    }

    public String getInteractiveId() {
        return interactiveId;
    }

    public void setInteractiveId(String interactiveId) {
        this.interactiveId = interactiveId;
    }

    public String getInteractiveName() {
        return interactiveName;
    }

    public void setInteractiveName(String interactiveName) {
        this.interactiveName = interactiveName;
    }

    public String getTeachercontrol() {
        return teachercontrol;
    }

    public void setTeachercontrol(String teachercontrol) {
        this.teachercontrol = teachercontrol;
    }

    public int getQuestion_source() {
        return question_source;
    }

    public void setQuestion_source(int question_source) {
        this.question_source = question_source;
    }

    /**
     * Quotes the String fields but not the ints or the list; the list's text comes from each
     * QuestionInfoItem's own toString.
     */
    @Override
    public String toString() {
        return "QuestionInfo{" +
                "command='" + command + '\'' +
                ", exerciseSenderId='" + exerciseSenderId + '\'' +
                ", interactiveId='" + interactiveId + '\'' +
                ", interactiveName='" + interactiveName + '\'' +
                ", teachercontrol='" + teachercontrol + '\'' +
                ", question_source=" + question_source +
                ", questionInfoItem=" + questionInfoItem +
                ", fromclassroomid=" + fromclassroomid +
                '}';
    }
}
