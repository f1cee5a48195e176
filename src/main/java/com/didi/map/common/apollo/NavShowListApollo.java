/*
 * Reads the driver navigation-list switch from its key. initParams records the more-frequent flag
 * and, when the list switch is on, parses a JSON array of objects into the navi_type strings that
 * getNavList returns. isUseConfigEnabled also requires the inherited allow() check, and the parsed
 * state is logged through toString.
 */
package com.didi.map.common.apollo;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didichuxing.apollo.sdk.i;
import com.example.compapollovisitor.BaseApollo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.mapsupport.MapSettingLog;

/**
 * 导航列表化配置
 */
public class NavShowListApollo extends BaseApollo {
    /**
     * 导航列表化配置
     * navi_type
     */
    private String navConfig = "";
    /**
     * Returned as the live list by getNavList, and cleared only when initParams finds the list
     * switch on.
     */
    private final List<String> navList = new ArrayList<>();
    /**
     * 使用配置开关
     */
    private boolean useConfig = false;
    private boolean moreFrequent = false;

    public List<String> getNavList() {
        return navList;
    }

    public boolean isMoreFrequent() {
        return moreFrequent;
    }

    @Override
    protected String getKey() {
        return "global_driver_navlgation_list_toggle";
    }

    public boolean isUseConfigEnabled() {
        // Needs both the inherited allow() check and a switch that survived parsing.
        return allow() && useConfig;
    }

    @Override
    protected void initParams(@NonNull i params) {

        moreFrequent = params.b("more_frequent", 0) == 1;

        useConfig = params.b("use_nav_list", 0) == 1;

        if (useConfig) {
            navList.clear();
            navConfig = params.b("nav_list", "");
            try {
                // For example, '[{"navi_type":"6"},{"navi_type":""}]' yields ["6"], because empty
                // types are skipped.
                JSONArray array = new JSONArray(navConfig);
                for (int i = 0, len = array.length(); i < len; i++) {
                    JSONObject obj = array.optJSONObject(i);
                    String type = obj.optString("navi_type");
                    if (!TextUtils.isEmpty(type)) {
                        navList.add(type);
                    }
                }
            } catch (Throwable e) {
                // Any failure, including invalid JSON or a non-object element that leaves obj
                // null, turns useConfig off, but types added before the failure stay in navList.
                useConfig = false;
                MapSettingLog.log("NavShowListApollo", "not use config because parse exception = " + e);
            }
        }

        MapSettingLog.log("NavShowListApollo",this);
    }

    @Override
    public String toString() {
        return "NavShowListApollo{" +
                "NavConfig='" + navConfig + '\'' +
                ", ConfigNavList=" + navList +
                ", IsUseConfig=" + useConfig +
                ", IsCheckUpdate=" + moreFrequent +
                '}';
    }

    @Override
    protected boolean reAllow() {
        return false;
    }
}
