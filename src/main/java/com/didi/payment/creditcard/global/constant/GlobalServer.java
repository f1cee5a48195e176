/*
 * Host of the wallet card and sign services.
 */
package com.didi.payment.creditcard.global.constant;

public final class GlobalServer {
    public static final String GLOBAL_HOST = "https://api.wallet.example";

    private GlobalServer() {
    }
}
