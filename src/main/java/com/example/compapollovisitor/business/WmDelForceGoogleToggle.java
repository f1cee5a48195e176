/*
 * Holds one switch that decides whether delivery routing is forced onto Google Maps, read from one
 * remote key. getInstance creates the instance and calls init once under double-checked locking.
 * initParams sets enable and logs it with the key as the tag, and isToggleEnable returns it, which
 * is false until then.
 */
package com.example.compapollovisitor.business;

import androidx.annotation.NonNull;

import com.didi.common.map.util.DLog;
import com.didichuxing.apollo.sdk.i;
import com.example.compapollovisitor.BaseApollo;

/**
 *
 *    【立即送】外卖配送强制走谷歌地图
 */
public class WmDelForceGoogleToggle extends BaseApollo {

    private static final String TAG = "WmDelForceGoogleToggleTAG";

    /**
     * 是否开启
     */
    private boolean enable = false;

    public static WmDelForceGoogleToggle getInstance() {
        if (instance == null) {
            synchronized(WmDelForceGoogleToggle.class) {
                if (instance == null) {
                    WmDelForceGoogleToggle created = new WmDelForceGoogleToggle();
                    created.init();
                    instance = created;
                }
            }
        }
        return instance;
    }


    private static volatile WmDelForceGoogleToggle instance = null;

    @Override
    protected boolean reAllow() { return false; }

    @Override
    protected String getKey() {
        return "global_map_wm_del_force_google_toggle";
    }

    @Override
    protected void initParams(@NonNull i params) {
        // Only the integer 1 enables the switch; any other value, including the 0 fallback
        // argument, leaves it off.
        enable = params.b("enable", 0) == 1;

        DLog.d(getKey(), "values: enable: " + enable);
    }

    public boolean isToggleEnable() {
        return enable;
    }
}
