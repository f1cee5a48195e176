package buildinfo;

/**
 * Facts of this build. isDriverReady tells whether this is the debug build (the analytics
 * "g_Build" attribute reads "debug" then); the Maven build makes a release build.
 */
public final class BuildInfo {

    private static final boolean DEBUG = false;

    private BuildInfo() {
    }

    public static boolean isDriverReady() {
        return DEBUG;
    }
}
