package fcr;

//性别
public class Sex
{
    //未知
    public static final int UNKNOW = 0;
    //男
    public static final int MALE = 1;
    //女
    public static final int FEMALE = 2;
}
