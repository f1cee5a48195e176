/*
 * A navigation switch (app.navitoggle): whether the reroute request
 * also reports its timing details (the presenter checks it when a yaw request begins). Off unless
 * set.
 */
package app.navitoggle;

public final class NightModeChecker {
    public static volatile boolean enabled;

    private NightModeChecker() {
    }
}
