package fcr;

/**
 * 课堂记录操作项目类型
 */

public class ClassBehaviorCategory {

    /**
     * 调查数据
     */
    public static final int INVESTIGATION = 1;

    /**
     * 过程数据
     */
    public static final int THROUGHTRAINING = 2;
}
