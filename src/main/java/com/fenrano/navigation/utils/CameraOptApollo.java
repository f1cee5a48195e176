/*
 * Lazily created singleton holding a single boolean, read through isOpt, which stays false unless
 * initParams finds the "enable" value equal to 1.
 */
package com.fenrano.navigation.utils;

import androidx.annotation.NonNull;

import com.didichuxing.apollo.sdk.i;
import com.example.compapollovisitor.BaseApollo;

public class CameraOptApollo extends BaseApollo {

    private static CameraOptApollo instance = null;
    private boolean optEnabled = false;

    private CameraOptApollo() {
    }

    /**
     * The first call constructs the instance, stores it and then runs init(); later calls return
     * the same object without calling init again.
     */
    public static CameraOptApollo getInstance() {
        if (instance == null) {
            instance = new CameraOptApollo();
            instance.init();
        }
        return instance;
    }

    public boolean isOpt() {
        return optEnabled;
    }

    @Override
    protected void initParams(@NonNull i params) {
        // Only an exact 1 turns the flag on; 0, which is the value passed alongside the key, or
        // any other number leaves it false.
        optEnabled = params.b("enable", Integer.valueOf(0)).intValue() == 1;
    }

    @Override
    protected String getKey() {
        return "global_map_camera_202509_ab";
    }


    @Override
    protected boolean reAllow() {
        return false;
    }
}
