package fcr;

//作业发送类型
public class AssignmentSendType {
    /**
     * Only 0 and 1 are defined. Renumbering changes what stored values mean.
     */
    public static final int NORMAL = 0;//普通作业
    public static final int AUTOREMARK = 1;//自动批改
}
