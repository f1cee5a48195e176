/*
 * Integer handle for one XML resource, filepaths, looked up by value.
 */
package com.didiglobal.driver.core;

public final class R$xml {
    public static int filepaths = 2132213762;

    private R$xml() {
    }
}
