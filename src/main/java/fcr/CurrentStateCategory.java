package fcr;

/**
* 当前状态配置
*/
public class CurrentStateCategory{

    /**
    * 未制定测试计划
    */
    public static final int NOTEST=0;

    /**
    * 订阅结果
    */
    public static final int SUBSCRIBE=1;
}
