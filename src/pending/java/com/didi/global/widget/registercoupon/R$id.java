/*
 * Integer resource ids for the views declared in the register-coupon layouts, which the views look
 * up with findViewById after inflating; the private constructor keeps the holder from being
 * instantiated.
 */
package com.didi.global.widget.registercoupon;

public final class R$id {
    public static int bg_container = 2131362057;
    public static int container_logo = 2131362705;
    public static int recp_content_container = 2131365879;
    public static int recp_current_line = 2131365880;
    public static int recp_left_icon = 2131365881;
    public static int recp_logo_icon = 2131365882;
    public static int recp_next_content_container = 2131365883;
    public static int recp_next_left_icon = 2131365884;
    public static int recp_next_line = 2131365885;
    public static int recp_view_registercoupon = 2131365886;

    private R$id() {
    }
}
