/*
 * Three mutable process-wide static fields that start at 0, 0.0f and 0.
 */
package unnamed;

public class SharedConstants {
    public static int intState;
    public static float floatScale;
    public static int intLimit;
}
