/*
 * Holds integer resource IDs for animation resources; each value is a lookup key, not animation
 * data.
 */
package com.didiglobal.pay.valmerex;

public final class R$anim {
    public static int pay_secure_anim_bottom_side_in = 0x7f010098;
    public static int pay_secure_anim_bottom_slide_out = 0x7f010099;
    public static int pay_secure_anim_slide_in = 0x7f01009a;
    public static int pay_secure_anim_slide_out = 0x7f01009b;

    private R$anim() {
    }
}
