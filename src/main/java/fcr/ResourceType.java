package fcr;

/**
 * 资源类型
 */
public class ResourceType 
{
    /**
     * 未知
     */
	public static final int UNKNOWN = 0;
	
	/**
     * 创建
     */
    public static final int CREATE = 1;
    
    /**
     * 分享
     */
    public static final int SHARE = 2;
    
    /**
     * 收藏
     */
    public static final int COLLECTION = 3;
    
    /**
     * 接收
     */
    public static final int RECEIVE = 4;
    
    /**
     * 跟踪
     */
    public static final int FOLLOW = 5;
}
