/*
 * Holds integer identifiers for five view ids, among them the toast icon and text, as static ints;
 * the private constructor blocks instantiation.
 */
package com.didiglobal.driver.common;

public final class R$id {
    public static int btn_ok = 2131362251;
    public static int float_guide_card_view = 2131363333;
    public static int system_status_bar = 2131366445;
    public static int toast_icon = 2131366628;
    public static int toast_text = 2131366633;

    private R$id() {
    }
}
