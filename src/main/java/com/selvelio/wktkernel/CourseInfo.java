/*
 * Keeps a Java copy of a native course info record created by Attach at construction. The public
 * setters update the Java fields and then push them to the native record. The private FromRef
 * methods, reachable only through JNI or reflection, fill the fields from the native side;
 * Course.getCourseInfo hands this object to a native call for that. Name, subject type, subject
 * name and description always travel together in one native call, and study stage and grade in
 * another, so each push resends values from the Java copy.
 */
package com.selvelio.wktkernel;

public class CourseInfo {
    /**
     * Each instance gets its own native record during field initialization, and finalize detaches
     * it if the handle is non-zero.
     */
    private int ref = Attach();
    private String guid;
    private int id;
    private String name;
    private int duration;
    private int subjectType;
    private String subjectName;
    private String description;
    private String thumbnailFileName;
    private String createTime;
    private String lastModifyTime;
    private int studyStage;
    private String studyStageName;
    private int grade;
    private String gradeName;
    private String tag;

    public int getRef() {
        return ref;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        if (ref != 0) {
            Detach(ref);
        }
    }

    public String getGuid() {
        return guid;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getDuration() {
        return duration;
    }

    public int getSubjectType() {
        return subjectType;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getDescription() {
        return description;
    }

    public String getThumbnailFileName() {
        return thumbnailFileName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getLastModifyTime() {
        return lastModifyTime;
    }

    public int getStudyStage() {
        return studyStage;
    }

    public String getStudyStageName() {
        return studyStageName;
    }

    public int getGrade() {
        return grade;
    }

    public String getGradeName() {
        return gradeName;
    }

    /**
     * The id is pushed to the native record as soon as it changes, keeping both copies equal.
     */
    public void setId(int id) {
        this.id = id;
        SetIdRef(ref, id);
    }

    public void setTag(String tag) {
        this.tag = tag;
        SetTagToRef(ref, tag);
    }

    public String getTag() {
        return tag;
    }

    /**
     * Every field is set in Java first, then the native record gets them in two calls: name,
     * subject and description first, then study stage and grade.
     */
    public void SetCourseInfo(String name, int subjectType, String subjectName, String description, int studyStage,
                              String studyStageName, int grade, String gradeName) {
        this.name = name;
        this.subjectType = subjectType;
        this.subjectName = subjectName;
        this.description = description;
        this.studyStage = studyStage;
        this.studyStageName = studyStageName;
        this.grade = grade;
        this.gradeName = gradeName;
        SetCourseInfoRef(ref, name, subjectType, subjectName, description);
        SetCourseInfoRefBy16(ref, studyStage, studyStageName, grade, gradeName);
    }

    /**
     * The subject fields and description sent with the new name come from the Java copy, so a
     * field never set here or filled by native code goes to the native side as null or 0.
     */
    public void SetCourseName(String courseName) {
        this.name = courseName;
        SetCourseInfoRef(ref, name, subjectType, subjectName, description);
    }

    /**
     * The name and description that go out with the new category are taken from the Java copy
     * unchanged.
     */
    public void SetCategory(int studyStage, String studyStageName, int grade, String gradeName, int subjectType, String subjectName) {
        this.subjectType = subjectType;
        this.subjectName = subjectName;
        this.studyStage = studyStage;
        this.studyStageName = studyStageName;
        this.grade = grade;
        this.gradeName = gradeName;
        SetCourseInfoRef(ref, name, subjectType, subjectName, description);
        SetCourseInfoRefBy16(ref, studyStage, studyStageName, grade, gradeName);
    }

    /**
     * Fills every field from the native values and writes all but guid and duration back to the
     * native record; those two have no native setter here.
     */
    private void SetCourseInfoFromRef(String guid, String name, int duration, int subjectType, String subjectName, String description,
                                      int id, int studyStage, String studyStageName, int grade, String gradeName) {
        this.guid = guid;
        this.name = name;
        this.duration = duration;
        this.subjectType = subjectType;
        this.subjectName = subjectName;
        this.description = description;
        this.studyStage = studyStage;
        this.studyStageName = studyStageName;
        this.grade = grade;
        this.gradeName = gradeName;
        this.id = id;
        SetCourseInfoRef(ref, name, subjectType, subjectName, description);
        SetCourseInfoRefBy16(ref, studyStage, studyStageName, grade, gradeName);
        SetIdRef(ref, id);
    }

    /**
     * Thumbnail and date fields are stored only in Java and never pushed back.
     */
    private void SetThumbnailFilNameFromRef(String thumbnailFileName) {
        this.thumbnailFileName = thumbnailFileName;
    }

    private void SetDateInfoFromRef(String createTime, String lastModifyTime) {
        this.createTime = createTime;
        this.lastModifyTime = lastModifyTime;
    }

    /**
     * Unlike the thumbnail and date setters, the tag is also written back to the native record.
     */
    private void SetTagFromRef(String tag) {
        this.tag = tag;
        SetTagToRef(ref, tag);
    }

    private native int Attach();

    private native void Detach(int ref);

    private native void SetCourseInfoRef(int ref, String name, int subjectType, String subjectName, String description);

    private native void SetCourseInfoRefBy16(int ref, int studyStage, String studyStageName, int grade, String gradeName);

    private native void SetIdRef(int ref, int id);

    private native void SetTagToRef(int ref, String tag);
}
