/*
 * Maps a teacher's profile to tb_teacher_info through ORMLite, one column per field, with
 * PascalCase column names that match the field names. The primary key _id is a string the caller
 * supplies; the database does not generate it. Two beans with the same _id therefore address the
 * same row, and a create-or-update through a DAO replaces the stored profile. The public constants
 * give the column names for building queries.
 */
package com.pelvalix.wlkt.database.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tb_teacher_info")
public class TeacherInfoBean {
    /**
     * Each constant equals the columnName of one field. Changing a value changes the stored
     * column, and data or queries that use the old name stop matching.
     */
    public static final String CODE = "Code";
    public static final String BIRTHDAY = "Birthday";
    public static final String ADDRESS = "Address";
    public static final String REAL_NAME = "RealName";
    public static final String SCHOOL_NAME = "SchoolName";
    public static final String USER_ID = "UserId";
    public static final String USER_NAME = "UserName";
    public static final String TELEPHONE = "Telephone";
    public static final String HEAD_PIC = "HeadPic";
    public static final String EMAIL = "Email";
    public static final String CLASS_ID = "ClassId";
    public static final String CLASS_NAME = "ClassName";
    public static final String STATE = "State";
    public static final String SCHOOL_GUID = "SchoolGuid";
    public static final String SEX = "Sex";
    public static final String SYSTEM_NAME = "SystemName";

    /**
     * Caller-assigned primary key (id = true). ORMLite does not generate it, so it must be set
     * before the bean is created.
     */
    @DatabaseField(id = true)
    private String _id;

    /**
     * ClassId is stored as text, unlike the int UserId, so comparing it with a numeric class id
     * needs a conversion.
     */
    @DatabaseField(columnName = CLASS_ID)
    private String ClassId;

    @DatabaseField(columnName = USER_ID)
    private int UserId;

    @DatabaseField(columnName = USER_NAME)
    private String UserName;

    @DatabaseField(columnName = REAL_NAME)
    private String RealName;

    @DatabaseField(columnName = SCHOOL_GUID)
    private String SchoolGuid;

    @DatabaseField(columnName = SCHOOL_NAME)
    private String SchoolName;

    @DatabaseField(columnName = CLASS_NAME)
    private String ClassName;

    @DatabaseField(columnName = CODE)
    private String Code;

    /**
     * Sex and State are plain ints with no named values in this class, so their meaning comes from
     * whoever writes them. A new bean holds 0 for both.
     */
    @DatabaseField(columnName = SEX)
    private int Sex;

    @DatabaseField(columnName = STATE)
    private int State;

    /**
     * Birthday is a string, so any date format passed in is stored unchanged and is not validated.
     */
    @DatabaseField(columnName = BIRTHDAY)
    private String Birthday;

    @DatabaseField(columnName = TELEPHONE)
    private String Telephone;

    @DatabaseField(columnName = EMAIL)
    private String Email;

    @DatabaseField(columnName = HEAD_PIC)
    private String HeadPic;

    @DatabaseField(columnName = ADDRESS)
    private String Address;

    @DatabaseField(columnName = SYSTEM_NAME)
    private String SystemName;

    /**
     * ORMLite needs this no-argument constructor to build a bean from each row.
     */
    public TeacherInfoBean() {
    }

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String classId) {
        ClassId = classId;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String realName) {
        RealName = realName;
    }

    public String getSchoolGuid() {
        return SchoolGuid;
    }

    public void setSchoolGuid(String schoolGuid) {
        SchoolGuid = schoolGuid;
    }

    public String getSchoolName() {
        return SchoolName;
    }

    public void setSchoolName(String schoolName) {
        SchoolName = schoolName;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(String birthday) {
        Birthday = birthday;
    }

    public String getTelephone() {
        return Telephone;
    }

    public void setTelephone(String telephone) {
        Telephone = telephone;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getHeadPic() {
        return HeadPic;
    }

    public void setHeadPic(String headPic) {
        HeadPic = headPic;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getSystemName() {
        return SystemName;
    }

    public void setSystemName(String systemName) {
        SystemName = systemName;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public int getSex() {
        return Sex;
    }

    public void setSex(int sex) {
        Sex = sex;
    }

    /**
     * Lists all seventeen persisted fields in declaration order. ClassId is printed without
     * quotes, even though it is a string.
     */
    @Override
    public String toString() {
        return "TeacherInfoBean{" +
                "_id=" + _id +
                ", ClassId=" + ClassId +
                ", UserId=" + UserId +
                ", UserName='" + UserName + '\'' +
                ", RealName='" + RealName + '\'' +
                ", SchoolGuid='" + SchoolGuid + '\'' +
                ", SchoolName='" + SchoolName + '\'' +
                ", ClassName='" + ClassName + '\'' +
                ", Code='" + Code + '\'' +
                ", Sex=" + Sex +
                ", State=" + State +
                ", Birthday='" + Birthday + '\'' +
                ", Telephone='" + Telephone + '\'' +
                ", Email='" + Email + '\'' +
                ", HeadPic='" + HeadPic + '\'' +
                ", Address='" + Address + '\'' +
                ", SystemName='" + SystemName + '\'' +
                '}';
    }
}
