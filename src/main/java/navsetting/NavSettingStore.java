/*
 * The driver's navigation settings as the settings screens and the navigation view read and write
 * them: the chosen navigation app (its package, whether one is chosen, the path to open it with,
 * whether the choice may be changed), voice on/off, the day/night colour mode, whether the
 * traffic bar shows and the route preference (0 recommended, 1 avoid highways).
 */
package navsetting;

public interface NavSettingStore {
    boolean isSelectionEnabled();

    String getSelectedPkgName();

    boolean hasSelection();

    /** The V2 nav-app list's names for the chosen package. */
    default String getSelectedPkg() {
        return getSelectedPkgName();
    }

    /** Stores the chosen navigation app's package (its path to open it with is the same name). */
    void setSelectedPkg(String pkgName);

    /** The nav-app list's name for a stored choice. */
    default boolean isSelectionSaved() {
        return hasSelection();
    }

    String getNavPath();

    boolean isVoiceEnabled();

    void setVoiceEnabled(boolean enabled);

    /** Whether the driver ever set the voice switch (MapSettingStore derives the voice mode from it). */
    boolean hasVoiceSwitch();

    default boolean isVoiceSwitchOn() {
        return isVoiceEnabled();
    }

    /** The function area's name for the voice switch. */
    default boolean isTtsEnabled() {
        return isVoiceEnabled();
    }

    default void setTtsEnabled(boolean enabled) {
        setVoiceEnabled(enabled);
    }

    int getMapColorMode();

    void setMapColorMode(int mode);

    int getDayNightMode();

    void setDayNightMode(int mode);

    boolean isTrafficBarVisible();

    void setTrafficBarVisible(boolean visible);

    boolean isTrafficStatusBarEnabled();

    int readRouteOption();

    void saveRouteOption(int option);

    /*
     * The navigation settings page (NavSettingV2Fragment) names some of these settings
     * differently: remembering the chosen app is the selection switch, the selected code is the
     * selected package, and the traffic bar is the traffic-bar visibility. The in-app navigation
     * switch and its auto-reopen mark are kept only by that page.
     */
    default boolean isRememberNav() {
        return isSelectionEnabled();
    }

    void setRememberNav(boolean remember);

    default String getSelectedNavCode() {
        return getSelectedPkgName();
    }

    default void setSelectedNavCode(String code) {
        setSelectedPkg(code);
    }

    default boolean isTrafficBarOn() {
        return isTrafficBarVisible();
    }

    default void setTrafficBarOn(boolean on) {
        setTrafficBarVisible(on);
    }

    boolean isNavOn();

    void setNavSwitch(boolean on);

    void setAutoReopen(boolean autoReopen);
}
