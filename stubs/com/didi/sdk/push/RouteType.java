/*
 * Stand-in for the push SDK's routing kinds (com.didi.sdk.push.RouteType, part of the maker's
 * native push connection, absent), with the names its callers use: the first address, a random
 * one, or all of them for a multi-address connection.
 */
package com.didi.sdk.push;

public enum RouteType {
    FIRST_ADDRESS,
    RANDOM_ADDRESS,
    MULTI_ADDRESS
}
