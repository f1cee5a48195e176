/*
 * Holds one style resource id, as a static int, for theming.
 */
package com.didichuxing.comp.telecom.biz;

public final class R$style {
    public static int VoipBusinessActivity = 2132018211;

    private R$style() {
    }
}
