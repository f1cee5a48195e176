/*
 * Lists the sources a matched point can come from, each with a fixed integer code that value()
 * returns and valueOf(int) maps back to a constant.
 */
package com.didi.map.sdk.nav.inertia;

public enum MatchPointType {
    GPS(0), WIFI(1), MOBILE_STATION(2), UNKNOWN(3);
    public final int type;

    private MatchPointType(int type) {
        this.type = type;
    }

    public int value() {
        return type;
    }

    public static MatchPointType valueOf(int value) {
        MatchPointType[] values = values();
        // Codes that match no constant fall back to GPS, not UNKNOWN; for example, valueOf(7)
        // returns GPS.
        MatchPointType pointType = GPS;
        for (MatchPointType type : values) {
            if (value == type.type) {
                pointType = type;
                break;
            }
        }
        return pointType;
    }

    @Override
    public String toString() {
        return "MatchPointType{" +
                "type=" + type +
                '}';
    }
}
