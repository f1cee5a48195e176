/*
 * Holds Android resource ids for two dimension values as static ints.
 */
package com.didichuxing.comp.telecom.biz;

public final class R$dimen {
    public static int msgcenter_global_card_padding = 2131166518;
    public static int msgcenter_global_padding = 2131166519;

    private R$dimen() {
    }
}
