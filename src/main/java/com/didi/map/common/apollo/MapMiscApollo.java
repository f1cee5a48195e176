/*
 * Lazily built singleton exposing miscellaneous driver-map switches, which initParams reads from
 * its key.
 */
package com.didi.map.common.apollo;

import androidx.annotation.NonNull;

import com.didichuxing.apollo.sdk.i;
import com.example.compapollovisitor.BaseApollo;

public class MapMiscApollo extends BaseApollo {
    private static MapMiscApollo instance;
    /**
     * Both flags stay false until initParams assigns them; for each key it passes 1 as the second
     * argument to b and compares the result with 1.
     */
    private boolean tripIcon;
    private boolean settingUi;

    public static MapMiscApollo getInstance(){
        if(instance == null){
            instance = new MapMiscApollo();
            // init() runs right after construction, with no precondition on Flags, unlike
            // MapSettingRevisionApollo.
            instance.init();
        }
        return instance;
    }

    @Override
    protected String getKey() {
        return "global_map_driver_misc_apollo";
    }

    @Override
    protected boolean reAllow() {
        return false;
    }

    public boolean isSettingUiEnabled(){
        return settingUi;
    }

    @Override
    protected void initParams(@NonNull i params) {
        tripIcon = params.b("trip_icon", 1) == 1;
        settingUi = params.b("setting_ui",1) == 1;
    }
}
