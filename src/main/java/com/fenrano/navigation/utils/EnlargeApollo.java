/*
 * Lazily created singleton that holds two independent booleans, vecEnable and bitmapEnable. Both
 * are set in initParams and read through their getters, including from MvpApolloUtils.
 */
package com.fenrano.navigation.utils;

import androidx.annotation.NonNull;

import com.didichuxing.apollo.sdk.i;
import com.example.compapollovisitor.BaseApollo;

public class EnlargeApollo extends BaseApollo {

    private static EnlargeApollo instance = null;

    private EnlargeApollo() {
    }

    /**
     * The first call constructs the instance, stores it and runs init(); every later call returns
     * that same object.
     */
    public static EnlargeApollo getInstance() {
        if (instance == null) {
            instance = new EnlargeApollo();
            instance.init();
        }
        return instance;
    }

    private boolean vecEnable;
    private boolean bitmapEnable;

    public boolean isBitmapEnable() {
        return bitmapEnable;
    }

    @Override
    protected String getKey() {
        return "global_map_driver_enlarge_AB_20260109";
    }

    public boolean isVecEnable() {
        return vecEnable;
    }

    @Override
    protected void initParams(@NonNull i params) {
        // Each flag is true only when its own key yields exactly 1, so either one can be on
        // without the other.
        vecEnable = params.b("vec_enable", 0).intValue() == 1;
        bitmapEnable = params.b("bitmap_enable", 0).intValue() == 1;
    }

    @Override
    protected boolean reAllow() {
        return false;
    }
}
