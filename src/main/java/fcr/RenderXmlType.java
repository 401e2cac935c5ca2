/*
 * Integer codes for device kinds, with zero standing for unknown.
 */
package fcr;

public class RenderXmlType {

    public static final int UNKNOWN = 0;

    public static final int PC = 1;                  /// 普通电脑

    public static final int PHONE = 2;               /// 手机
}
