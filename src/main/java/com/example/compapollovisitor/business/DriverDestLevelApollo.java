/*
 * Keeps the maximum destination zoom levels for two map kinds, tied to the remote key that getKey
 * returns. getInstance creates the single instance lazily and calls init on it once. initParams
 * overwrites the two fields from params, and the getters read them back.
 */
package com.example.compapollovisitor.business;

import androidx.annotation.NonNull;

import com.didichuxing.apollo.sdk.i;
import com.example.compapollovisitor.BaseApollo;

public class DriverDestLevelApollo extends BaseApollo {

    private static DriverDestLevelApollo sInstance = null;

    private float mGoogleDestMaxLevel = 17.5f;
    private float mHawaiiDestMaxLevel = 19.2f;
    private float mDMapDestMaxLevel = 19.1f;

    private DriverDestLevelApollo() {

    }

    public static DriverDestLevelApollo getInstance() {
        if (sInstance == null) {
            sInstance = new DriverDestLevelApollo();
            sInstance.init();
        }
        return sInstance;
    }

    @Override
    protected String getKey() {
        return "global_map_driver_dest_level_toggle";
    }

    @Override
    protected boolean reAllow() {
        return false;
    }

    @Override
    protected void initParams(@NonNull i params) {
        // Both reads pass 19.0f as the second argument, which differs from the field initializers
        // 17.5f and 19.2f.
        mGoogleDestMaxLevel = params.b("g_max_level", 19.0f);
        mHawaiiDestMaxLevel = params.b("d_max_level", 19.0f);
    }

    public float getGoogleDestMaxLevel() {
        return mGoogleDestMaxLevel;
    }

    public float getHawaiiDestMaxLevel() {
        return mHawaiiDestMaxLevel;
    }
}
