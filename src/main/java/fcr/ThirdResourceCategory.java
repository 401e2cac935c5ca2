package fcr;

/// <summary>
///     第三方资源类别
/// </summary>
public class ThirdResourceCategory
{
    /// <summary>
    ///     未知
    /// </summary>
    public static final int UNKNOWN = 0;

    /// <summary>
    ///     作业
    /// </summary>
    public static final int ASSIGNMENTS = 1;

    /// <summary>
    ///     微课
    /// </summary>
    public static final int MICROCLASS = 2;

}
