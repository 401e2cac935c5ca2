package fcr;

/**
* 协同动作类别
*/
public class CollocatAction{

    /**
    * 未知
    */
    public static final int UNKNOWN=0;

    /**
    * 添加
    */
    public static final int ADD=1;

    /**
    * 取消
    */
    public static final int CANCEL=2;
}
