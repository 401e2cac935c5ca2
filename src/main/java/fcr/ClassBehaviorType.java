package fcr;

/**
 * 课堂记录行为类型
 */
public class ClassBehaviorType {

    /**
     * 发送
     */
    public static final int SEND = 1;

    /**
     * 数据提交
     */
    public static final int SUBMIT = 2;
}
