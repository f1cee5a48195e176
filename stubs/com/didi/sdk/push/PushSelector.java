/*
 * Stand-in for the push SDK's server address selector (com.didi.sdk.push.PushSelector, part of
 * the maker's native push connection, absent). Written from its caller: how many push addresses
 * there are, which one is in use, how the route to them is chosen, the selection strategy and the
 * selected port. No push server exists here, so there are no addresses: count 0, index -1,
 * first-address routing, strategy 0, port 0 (callers then keep their own port).
 */
package com.didi.sdk.push;

public final class PushSelector {
    private static final PushSelector INSTANCE = new PushSelector();

    private PushSelector() {
    }

    public static PushSelector getInstance() {
        return INSTANCE;
    }

    public int getAddressCount() {
        return 0;
    }

    public int getAddressIndex() {
        return -1;
    }

    public RouteType getRouteType() {
        return RouteType.FIRST_ADDRESS;
    }

    public int getStrategy() {
        return 0;
    }

    public int getPort() {
        return 0;
    }
}
