package fcr;

//发送状态
public class AssignmentSendState {
    public static final int TOREAD = 0;//待阅读
    public static final int FINISHED = 1;//已完成
    public static final int WITHDRAW = 2;//已撤销的
    public static final int TOSEND = 3;//待发送的
}
