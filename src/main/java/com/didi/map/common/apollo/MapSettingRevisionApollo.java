/*
 * Singleton holding the driver map-settings revision switch and an in-trip dialog limit, which
 * initParams fills from its key. init() runs only if Flags.isEnabled() was true when the instance
 * was first built. isActive checks that flag again on every call, so both the switch and the flag
 * must be on.
 */
package com.didi.map.common.apollo;

import androidx.annotation.NonNull;

import com.didichuxing.apollo.sdk.i;
import com.example.compapollovisitor.BaseApollo;

import mapconfig.Flags;
import app.mapsupport.MapSettingLog;

/**
 * 地图设置体验优化-司机端
 * apollo开关： global_map_driver_setting_revision_AB
 */
public class MapSettingRevisionApollo extends BaseApollo {
    /**
     * volatile so that the double-checked locking in getInstance publishes the reference across
     * threads.
     */
    private static volatile MapSettingRevisionApollo instance;
    private boolean enabled = false;
    /**
     * 行程中弹窗次数
     */
    private int intripDialogLimit = 3;

    private MapSettingRevisionApollo(){
    }

    public static MapSettingRevisionApollo getInstance(){
        if (instance == null) {
            synchronized (MapSettingRevisionApollo.class) {
                if(instance == null){
                    instance =  new MapSettingRevisionApollo();
                    // If Flags is off at first access, init() is never retried and the fields keep
                    // their defaults of false and 3.
                    if(Flags.isEnabled()){
                        instance.init();
                    }
                }
            }
        }
        return instance;
    }

    public boolean isActive(){
        return enabled && Flags.isEnabled();
    }

    @Override
    protected String getKey() {
        return "global_map_driver_setting_revision_AB";
    }

    @Override
    protected void initParams(@NonNull i params) {
        enabled = params.b("enable", 0) == 1;
        intripDialogLimit = params.b("intrip_dialog_limit",3);
        MapSettingLog.log("MapSettingRevisionHelper","init ");
    }

    @Override
    protected boolean reAllow() {
        return false;
    }
}
