package fcr;

//服务器状态:0未运行,1空闲,2运行中,-1失败
public class ServerState
{
    //失败
    public static final int FAILED = -1;
    //未运行
    public static final int NOTRUN = 0;
    //空闲
    public static final int IDLE = 1;
    //运行中
    public static final int RUNNING = 2;
}
