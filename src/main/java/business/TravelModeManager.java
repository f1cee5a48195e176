/*
 * The driver's current travel mode; -1 means none (the logout resets it).
 */
package business;

public final class TravelModeManager {
    private static final TravelModeManager INSTANCE = new TravelModeManager();

    private volatile int travelMode = -1;

    private TravelModeManager() {
    }

    public static TravelModeManager getInstance() {
        return INSTANCE;
    }

    public void setTravelMode(int travelMode) {
        this.travelMode = travelMode;
    }
}
