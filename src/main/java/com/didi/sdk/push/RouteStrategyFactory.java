/*
 * Maps a RouteType to a new selector on each call. An unmatched value returns null, and a null
 * routeType throws NullPointerException at the switch.
 */
package com.didi.sdk.push;

class RouteStrategyFactory {
    static StringListJoiner create(RouteType routeType) {
        switch (routeType) {
            case RANDOM_ADDRESS:
                return new RandomAddressSelector();
            case MULTI_ADDRESS:
                return new MultiAddressSelector();
            case FIRST_ADDRESS:
                return new FirstAddressSelector();
        }
        return null;
    }
}
