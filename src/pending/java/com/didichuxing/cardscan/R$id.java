/*
 * Integer identifiers for the card-scan views, referenced by name.
 */
package com.didichuxing.cardscan;

public final class R$id {
    public static int bottom_btn = 2131362100;
    public static int left_top_btn = 2131364531;
    public static int title_tv = 2131366614;

    private R$id() {
    }
}
