/*
 * Holds one raw resource ID, read through Resources.openRawResource as a byte stream.
 */
package com.didiglobal.pay.valmerex;

public final class R$raw {
    public static int wallet_widget_btn_loading = 0x7f120079;

    private R$raw() {
    }
}
