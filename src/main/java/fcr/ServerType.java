package fcr;

//服务器类型
public class ServerType
{
    //会话服务
    public static final int SESSION = 1;
    //元数据服务
    public static final int INFO = 2;
    //缓存文件更新
    public static final int CACHEFILE = 3;
}
