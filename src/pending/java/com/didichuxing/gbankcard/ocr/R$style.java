/*
 * Holds the style resource ID named for the retry dialog.
 */
package com.didichuxing.gbankcard.ocr;

public final class R$style {

    private R$style() {
    }

    public static int GBANKCARD_RETRY_DIALOG = 2132017526;
}
