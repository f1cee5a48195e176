/*
 * Checks whether a bff id appears in a configured string. It returns true only when the id is
 * non-empty, a() on the object from a_2.g is true, its c() is non-null, and the string read
 * through b is non-empty and contains the id.
 */
package com.kt.didichuxing.didi_network.net.bff;

import android.text.TextUtils;

import com.didichuxing.apollo.sdk.a_2;
import com.didichuxing.apollo.sdk.i;
import com.didichuxing.apollo.sdk.k;

/**
 * 根据阿波罗配置校验 bff 请求
 */
public class BffConfigChecker {

    /**
     * bffId 是否在阿波罗配置的列表中
     */
    public static boolean isListedInConfig(String bffId) {
        if (TextUtils.isEmpty(bffId)) {
            return false;
        }
        k toggle = a_2.g("", false);
        if (!toggle.a()) {
            return false;
        }
        i params = toggle.c();
        if (params == null) {
            return false;
        }
        String confirmBff = params.b("", "");
        // This is a plain substring test, so an id that is part of a longer listed entry also
        // matches.
        return !TextUtils.isEmpty(confirmBff) && confirmBff.contains(bffId);
    }
}
