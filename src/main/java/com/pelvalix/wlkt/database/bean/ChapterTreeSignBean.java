/*
 * Stores one chapter tree sign row in tb_chapter_trees_signs, keyed by a generated _id. A row
 * holds a type, subject code, guids, folder guids, book name, root guid and module type. The Guid
 * field is persisted under the column Guids, and IsMemory is kept only in memory. Column names
 * come from the constants at the end of the class; only the type column name is private, and it is
 * read through a static getter.
 */
package com.pelvalix.wlkt.database.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tb_chapter_trees_signs")
public class ChapterTreeSignBean {

    @DatabaseField(generatedId = true)
    private int _id;

    /**
     * Type
     */
    @DatabaseField(columnName = TYPE)
    private int Type;

    /**
     * SubjectCode
     */
    @DatabaseField(columnName = SUBJECTCODE)
    private String SubjectCode;

    /**
     * Guids
     */
    @DatabaseField(columnName = RGUIDS)
    private String Guid;

    /**
     * FolderGuids
     */
    @DatabaseField(columnName = FOLDERGUIDS)
    private String FolderGuids;

    /**
     * BookName
     */
    @DatabaseField(columnName = BOOKNAME)
    private String BookName;

    /**
     * RootGuid
     */
    @DatabaseField(columnName = ROOTGUID)
    private String RootGuid;

    /**
     * ModularType
     */
    @DatabaseField(columnName = MODULARTYPE)
    private int ModularType;

    /**
     * This field is not annotated, so IsMemory is not saved, and every bean, whether created in
     * memory or loaded from the table, starts with 0.
     */
    private int IsMemory = 0;

    /**
     * Static accessor for the private TYPE column name; it returns the same string the Type field
     * annotation uses.
     */
    public static String getTYPE() {
        return TYPE;
    }


    public int getIsMemory() {
        return IsMemory;
    }

    public void setIsMemory(int isMemory) {
        IsMemory = isMemory;
    }

    /**
     * Lists IsMemory first, ahead of the persisted fields.
     */
    @Override
    public String toString() {
        return "ChapterTreeSignBean{" +
                "IsMemory=" + IsMemory +
                ", _id=" + _id +
                ", Type=" + Type +
                ", SubjectCode='" + SubjectCode + '\'' +
                ", Guid='" + Guid + '\'' +
                ", FolderGuids='" + FolderGuids + '\'' +
                ", BookName='" + BookName + '\'' +
                ", RootGuid='" + RootGuid + '\'' +
                ", ModularType=" + ModularType +
                '}';
    }

    /**
     * These accessors read and write the field stored in the Guids column, so a query on this
     * value must use RGUIDS, not a column named Guid.
     */
    public String getGuid() {
        return Guid;
    }

    public void setGuid(String guid) {
        Guid = guid;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getSubjectCode() {
        return SubjectCode;
    }

    public void setSubjectCode(String subjectCode) {
        SubjectCode = subjectCode;
    }

    public String getRootGuid() {
        return RootGuid;
    }

    public void setRootGuid(String rootGuid) {
        RootGuid = rootGuid;
    }

    public String getFolderGuids() {
        return FolderGuids;
    }

    public void setFolderGuids(String folderGuids) {
        FolderGuids = folderGuids;
    }

    public String getBookName() {
        return BookName;
    }

    public void setBookName(String bookName) {
        BookName = bookName;
    }

    /**
     * ModularType is a primitive int, so a new bean holds 0 until it is set.
     */
    public int getModularType() {
        return ModularType;
    }

    public void setModularType(int modularType) {
        ModularType = modularType;
    }

    //库表列名
    public static final String RGUIDS = "Guids";
    /**
     * Unlike the other column names this one is private, so code outside this class reaches it
     * only through getTYPE.
     */
    private static final String TYPE = "Type";
    public static final String SUBJECTCODE = "SubjectCode";
    public static final String FOLDERGUIDS = "FolderGuids";
    public static final String BOOKNAME = "BookName";
    public static final String ROOTGUID = "RootGuid";
    public static final String MODULARTYPE = "ModularType";

}
