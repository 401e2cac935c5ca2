package fcr;

//学校状态
public class SchoolState
{
    //认证中
    public static final int AUTHSTR = 0;
    //正常服务
    public static final int NORMAL = 1;
    //禁止使用
    public static final int FORBIDDEN = 2;
}
