package fcr;

//接收状态
public class AssignmentReceiveState {
    /**
     * These numbers are stored codes, so keep them fixed when adding a state.
     */
    public static final int TODO = 0;//待办
    public static final int FINISHED = 1;//已完成
    public static final int WITHDRAW = 2;//已撤销
    public static final int REMIND = 3;//需要提醒
}
