/*
 * Holds style resource identifiers as static ints, and the private constructor blocks instances.
 */
package com.didiglobal.flutter.dvm_container;

public final class R$style {
    public static int transparent = 2132018790;
    public static int windowAnimation = 2132018795;

    private R$style() {
    }
}
