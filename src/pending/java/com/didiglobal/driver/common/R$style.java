/*
 * Holds integer identifiers for the CustomButton styles and Floating_Confirm as static ints; the
 * private constructor blocks instantiation.
 */
package com.didiglobal.driver.common;

public final class R$style {
    public static int CustomButton = 2132017495;
    public static int CustomButton_Confirm = 2132017496;
    public static int CustomButton_Orange = 2132017497;
    public static int CustomButton_White = 2132017498;
    public static int Floating_Confirm = 2132017522;

    private R$style() {
    }
}
