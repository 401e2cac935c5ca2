package fcr;

/**
* 数据库操作类型
*/
public class DbOperateType{

    /**
    * 查询
    */
    public static final int VIEW=0;

    /**
    * 新增
    */
    public static final int INSERT=1;

    /**
    * 修改
    */
    public static final int UPDATE=2;

    /**
    * 删除
    */
    public static final int DELETE=4;
}
