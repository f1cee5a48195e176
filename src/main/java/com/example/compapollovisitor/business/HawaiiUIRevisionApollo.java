/*
 * Answers two UI-revision questions, nav card and function button, both straight from
 * Flags.isEnabled on each call, so they always agree. The stateless singleton is created lazily.
 */
package com.example.compapollovisitor.business;

import mapconfig.Flags;

public class HawaiiUIRevisionApollo {

    private static HawaiiUIRevisionApollo sInstance = null;

    private HawaiiUIRevisionApollo() {

    }

    public static HawaiiUIRevisionApollo getInstance() {
        if (sInstance == null) {
            sInstance = new HawaiiUIRevisionApollo();
        }
        return sInstance;
    }

    public boolean isOptNavCard() {
        return Flags.isEnabled();
    }

    public boolean isOptFuncBtn() {
        return Flags.isEnabled();
    }
}
