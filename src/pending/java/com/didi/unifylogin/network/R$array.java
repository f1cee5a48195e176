/*
 * Maps two array resource names to int ids; the private constructor blocks instantiation.
 */
package com.didi.unifylogin.network;

public final class R$array {
    public static int auth_package_name = 2130903046;
    public static int auth_signature = 2130903047;

    private R$array() {
    }
}
