package fcr;

/**
 * 班级类型
 */
public class ClassCategory {
    /**
     * 未设置
     */
    public static final int NOTSET = 0;

    /**
     * 文科
     */
    public static final int ARTS = 1;

    /**
     * 理科
     */
    public static final int SCIENCES = 2;

}
