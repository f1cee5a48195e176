/*
 * Reads a() once, when the class initializes, and returns that value unchanged afterward.
 */
package apollo.navi;

/**
 * global AB
 */
public class DriveReduceGate {

    private static boolean allowed;

    static {
        allowed = com.didichuxing.apollo.sdk.a_2.f("map_global_driver_reduce_allow") != null
                && com.didichuxing.apollo.sdk.a_2.f("map_global_driver_reduce_allow").a();
    }


    public static boolean isAllowed() {
        return allowed;
    }
}
