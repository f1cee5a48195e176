/*
 * Stand-in for the push SDK's routing kinds (com.didi.sdk.push.RouteType, part of the maker's
 * native push connection, absent): one fixed address, or a choice among several.
 */
package com.didi.sdk.push;

public enum RouteType {
    SINGLE_ADDRESS,
    MULTI_ADDRESS
}
