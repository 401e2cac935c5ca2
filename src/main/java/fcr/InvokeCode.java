package fcr;

/**
* 响应码
*/
public class InvokeCode {
    /// <summary>
    /// 未知
    /// </summary>
    public static final int UNKNOW = 0;
    /// <summary>
    /// 成功
    /// </summary>
    public static final int SUCCESS = 1;
    /// <summary>
    /// 未携带口令
    /// </summary>
    public static final int NOTOKEN = 201;
    /// <summary>
    /// 口令失效
    /// </summary>
    public static final int TOKENFAIL = 202;
    /// <summary>
    /// 无权限
    /// </summary>
    public static final int RIGHTERROR = 203;
    /// <summary>
    /// 密码不正确
    /// </summary>
    public static final int WRONGPASSWORD = 401;
    /// <summary>
    /// 短信发送失败
    /// </summary>
    public static final int SMSSENDFAIL = 402;
    /// <summary>
    /// 空参数
    /// </summary>
    public static final int ARGUMENTNULL = 301;
    /// <summary>
    /// 参数错误
    /// </summary>
    public static final int ARGUMENTERROR = 302;
    /// <summary>
    /// 数据不存在
    /// </summary>
    public static final int DATAISNOTEXIST = 303;
    /// <summary>
    /// 数据已存在
    /// </summary>
    public static final int DATAISEXIST = 304;
    /// <summary>
    /// 发生异常
    /// </summary>
    public static final int EXCEPTION = 500;
    /// <summary>
    /// 数据库异常
    /// </summary>
    public static final int SQLEXCEPTION = 501;
    /// <summary>
    /// 缓存服务器出现异常
    /// </summary>
    public static final int CACHEEXCEPTION = 502;
}
