package fcr;

/**
* 设备分类
*/
public class DeviceCategory{

    /**
    * 未设定
    */
    public static final int NOTSET=0;

    /**
    * 智能笔
    */
    public static final int MATRIXPEN=1;
}
