/*
 * One mutable process-wide static boolean flag, false until it is set.
 */
package unnamed;

public class SharedFlags {
    public static boolean enabled;
}
