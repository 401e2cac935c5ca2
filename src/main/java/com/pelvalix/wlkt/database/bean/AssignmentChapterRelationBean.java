/*
 * Links one assignment to one chapter in the AssignmentChapterRelation table. The primary key id
 * cannot be set freely, because each guid setter recomputes it from both guids. The pair of guid
 * columns is also declared as a unique combination.
 */
package com.pelvalix.wlkt.database.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.UUID;

@DatabaseTable(tableName = "AssignmentChapterRelation")
public class AssignmentChapterRelationBean implements Serializable {

    @DatabaseField(columnName = AssignmentChapterRelationBean.COLUMN_ID, id = true)
    private String id;

    @DatabaseField(columnName = AssignmentChapterRelationBean.COLUMN_ASSIGNMENT_GUID, uniqueCombo = true)
    private UUID assignmentGuid;

    @DatabaseField(columnName = AssignmentChapterRelationBean.COLUMN_CHAPTER_GUID, uniqueCombo = true)
    private UUID chapterGuid;


    public String getId() {
        return id;
    }

    /**
     * The argument is ignored, and id is always rebuilt as assignmentGuid, an underscore, then
     * chapterGuid. Example: after only setAssignmentGuid(a) the id is a_null, and after
     * setChapterGuid(c) it becomes a_c.
     */
    public void setId(String id) {
        this.id = assignmentGuid + "_" + chapterGuid;
    }

    public UUID getAssignmentGuid() {
        return assignmentGuid;
    }

    public void setAssignmentGuid(UUID assignmentGuid) {

        this.assignmentGuid = assignmentGuid;
        setId(null);
    }

    public UUID getChapterGuid() {
        return chapterGuid;
    }

    public void setChapterGuid(UUID chapterGuid) {
        this.chapterGuid = chapterGuid;
        setId(null);
    }

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_ASSIGNMENT_GUID = "assignmentGuid";
    public static final String COLUMN_CHAPTER_GUID = "chapterGuid";

    /**
     * id is left out, since it is derived from the two guids printed here.
     */
    @Override
    public String toString() {
        return "AssignmentChapterRelationBean{" +
                "assignmentGuid=" + assignmentGuid +
                ", chapterGuid=" + chapterGuid +
                '}';
    }
}
