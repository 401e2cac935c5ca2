package fcr;

//升级标识类
public class UpgradeFlag {
    public static final int UPGRADEPACKAGE = 1; //升级包
    public static final int SETUPPACKAGE = 2;   //安装包
}
