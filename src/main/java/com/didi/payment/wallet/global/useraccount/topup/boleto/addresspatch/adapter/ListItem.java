/*
 * One row of the address list: the name shown and whether it is a "state" or a "city".
 */
package com.didi.payment.wallet.global.useraccount.topup.boleto.addresspatch.adapter;

public class ListItem {
    private final String displayContent;
    private final String stateOrCity;

    public ListItem(String displayContent, String stateOrCity) {
        this.displayContent = displayContent;
        this.stateOrCity = stateOrCity;
    }

    public String getDisplayContent() {
        return displayContent;
    }

    public String getStateOrCity() {
        return stateOrCity;
    }
}
