/*
 * Holds one pen sample as a JSON record with capitalised keys, mapped through the annotated fields
 * only: section, owner, note and page ids, double X, Y and P, a long Timestamp, a long Color and a
 * String Type. Every field but Type is primitive, so NON_NULL can drop only a null Type, and JSON
 * missing the other keys leaves them at 0.
 */
package com.pelvalix.wlkt.bean;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonAutoDetect(
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE
)
@JsonSerialize(
        include = JsonSerialize.Inclusion.NON_NULL
)
public class PenWriteBean {
    @JsonProperty("SectionId")
    private int SectionId;
    @JsonProperty("OwnerId")
    private int OwnerId;
    @JsonProperty("NoteId")
    private int NoteId;
    @JsonProperty("PageId")
    private int PageId;      //PageId为页码
    @JsonProperty("X")
    private double X;
    @JsonProperty("Y")
    private double Y;
    @JsonProperty("P")
    private double P;
    @JsonProperty("Timestamp")
    private long Timestamp;
    @JsonProperty("Color")
    private long Color;  //笔颜色
    /**
     * A String here, while PenWritePointBean keeps its type as an int, so moving values between
     * the two needs an explicit conversion.
     */
    @JsonProperty("Type")
    private String Type;

    /**
     * Jackson bypasses these getters and setters and works on the fields directly, so any logic
     * added to them would not run during parsing or writing.
     */
    public double getX() {
        return X;
    }

    public void setX(double x) {
        X = x;
    }

    public int getSectionId() {
        return SectionId;
    }

    public void setSectionId(int sectionId) {
        SectionId = sectionId;
    }

    public int getOwnerId() {
        return OwnerId;
    }

    public void setOwnerId(int ownerId) {
        OwnerId = ownerId;
    }

    public int getNoteId() {
        return NoteId;
    }

    public void setNoteId(int noteId) {
        NoteId = noteId;
    }

    public int getPageId() {
        return PageId;
    }

    public void setPageId(int pageId) {
        PageId = pageId;
    }

    public double getY() {
        return Y;
    }

    public void setY(double y) {
        Y = y;
    }

    public double getP() {
        return P;
    }

    public void setP(double p) {
        P = p;
    }

    public long getTimestamp() {
        return Timestamp;
    }

    public void setTimestamp(long timestamp) {
        Timestamp = timestamp;
    }

    public long getColor() {
        return Color;
    }

    public void setColor(long color) {
        Color = color;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }
}
