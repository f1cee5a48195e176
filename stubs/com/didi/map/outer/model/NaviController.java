/*
 * Stand-in for NaviController of the maker's map SDK (com.didi.map.outer.model, not available),
 * under the plain names some callers use: the car on the navigation map. updateCarPosition places
 * the car (true when a position was given); getCarPosition gives it, 0,0 before the car is
 * placed; getCarAngle its heading; setUiStatus keeps the follow status the map is in (0 free,
 * 1 following, 2 north-up centre). The obfuscated names are on its subclass l. Nothing is drawn.
 */
package com.didi.map.outer.model;

public abstract class NaviController {
    protected LatLng carPosition;
    protected float carAngle;
    private int uiStatus;

    public boolean updateCarPosition(boolean isEmulator, LatLng position, float angle, float gpsAngle,
                                     int index, int fix, boolean isReset, long time, long hisAndCurrent) {
        if (position == null) {
            return false;
        }
        carPosition = position;
        carAngle = angle;
        return true;
    }

    public LatLng getCarPosition() {
        return carPosition != null ? carPosition : new LatLng(0, 0);
    }

    public float getCarAngle() {
        return carAngle;
    }

    public void setUiStatus(int status) {
        uiStatus = status;
    }

    public int getUiStatus() {
        return uiStatus;
    }

    /** Redraws the car; nothing is drawn here. */
    public void refresh() {
    }
}
