/*
 * Integer handles for two raw resources, opened through resource lookups by value.
 */
package com.didiglobal.driver.core;

public final class R$raw {
    public static int driver_sdk_im_new_message = 2131886110;
    public static int pay_successed = 2131886194;

    private R$raw() {
    }
}
