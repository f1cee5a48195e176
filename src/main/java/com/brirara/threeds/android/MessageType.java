/*
 * Lists the message types with their four-character wire codes, which getValue returns; for
 * example, ERROR is sent as "Erro".
 */
package com.brirara.threeds.android;

enum MessageType implements ValuedEnum {
    A_REQ("AReq"),
    A_RES("ARes"),
    C_REQ("CReq"),
    C_RES("CRes"),
    P_REQ("PReq"),
    P_RES("PRes"),
    R_REQ("RReq"),
    R_RES("RRes"),
    ERROR("Erro");

    private final String value;

    MessageType(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }
}
