package fcr;

/**
 * Plain int constants, not an enum, so any int is accepted. An unset int field reads as UNKNOWN
 * (0).
 */
public class PlatformType {
    /// <summary>
    /// 未知平台
    /// </summary>
    public final static int UNKNOWN = 0;
    /// <summary>
    /// Windows
    /// </summary>
    public final static int WIN32 = 1;
    /// <summary>
    /// Android
    /// </summary>
    public final static int ANDROID = 2;
    /// <summary>
    /// IOS
    /// </summary>
    public final static int IOS = 3;
    /// <summary>
    /// 苹果Mac
    /// </summary>
    public final static int MAC = 4;
    /// <summary>
    /// Windows Metro 平台  
    /// </summary>
    public final static int METRO = 5;

}
