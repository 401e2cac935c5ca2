package fcr;

//共享资源类型
public class ShareResourceType {
    //无
    public static final int UNKNOWN = 0;

    //文件夹
    public static final int FOLDERS = 1;

    //文件资源
    public static final int FILES = 2;
}
