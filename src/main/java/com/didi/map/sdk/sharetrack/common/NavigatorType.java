/*
 * Lists four navigator engine types, each with a fixed string label kept in a private field.
 */
package com.didi.map.sdk.sharetrack.common;

/**
 * 导航引擎类型
 */
public enum NavigatorType {
    HOME("home"),
    SCTX("sctx"),
    HAWAII("hawaii"),
    GOOGLE_NAVIGATOR("Google_navigator");
    private final String name;

    NavigatorType(String name) {
        this.name = name;
    }
}
