/*
 * Integer codes for resource kinds, 1 through 10, with 0 for unknown. They are plain int constants
 * rather than an enum, so nothing limits a value to this range.
 */
package fcr;

public class ResourceCategory {

    public static final int UNKNOWN = 0;

    public static final int CLASSLIST = 1; /// 班次表

    public static final int COURSEWARE = 2; /// 课件

    public static final int BASICRESOURCE = 3; /// 基础资源

    public static final int TESTPAPER = 4; /// 试卷

    public static final int QUESTION = 5; /// 试题

    public static final int CLASSRECORD = 6; /// 班课资源

    public static final int MICROCLASS = 7; /// 微课

    public static final int BOUTIQUETOPIC = 8; /// 精品题

    public static final int TEACHINGTOOL = 9; /// 教学工具

    public static final int ASSIGNMENTS = 10; /// 作业资源
}
