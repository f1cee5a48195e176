/*
 * Holds ids of string resources as static ints; the text is resolved at runtime, so it follows the
 * device locale.
 */
package com.didichuxing.comp.telecom.biz;

public final class R$string {
    public static int GDriver_IBT_Waiting_for_GfqY = 2131952596;
    public static int GDriver_IBT_Waiting_for_diqK = 2131952597;
    public static int GDriver_IBT__Mcex = 2131952601;
    public static int GDriver_IBT__ephh = 2131952604;

    private R$string() {
    }
}
