package fcr;

/**
 * 教师类型
 */
public class TeacherType {

}
