/*
 * Lists the network states, each with the short lowercase label kept in the public type field.
 */
package com.didichuxing.diface;

public enum NetworkType {

    /**
     * 网络状态:
     */
    NETWORK_NONE("none"),
    NETWORK_WIFI("wifi"),
    NETWORK_2G("2g"),
    NETWORK_3G("3g"),
    NETWORK_4G("4g"),
    NETWORK_5G("5g"),
    NETWORK_MOBILE("mobile");

    public final String type;

    NetworkType(String type) {
        this.type = type;
    }

    /**
     * toString adds a prefix, so read the type field when the bare label such as "wifi" is needed.
     */
    @Override
    public String toString() {
        return "Network type : " + type;
    }
}
