/*
 * Reports whether traffic resource configuration is on by reading Flags.isEnabled on every call
 * rather than any remote parameter; the lazily created singleton holds no state.
 */
package com.example.compapollovisitor.business;

import mapconfig.Flags;

public class HawaiiTrafficResourceApollo {

    private static HawaiiTrafficResourceApollo sInstance = null;

    private HawaiiTrafficResourceApollo() {

    }

    public static HawaiiTrafficResourceApollo getInstance() {
        if (sInstance == null) {
            sInstance = new HawaiiTrafficResourceApollo();
        }
        return sInstance;
    }

    public boolean isTrafficResConfigEnable() {
        return Flags.isEnabled();
    }
}
