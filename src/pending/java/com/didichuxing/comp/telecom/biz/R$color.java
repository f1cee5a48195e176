/*
 * Holds Android resource ids for colours as static, non-final ints, which code reads at runtime to
 * resolve colours from resources.
 */
package com.didichuxing.comp.telecom.biz;

public final class R$color {
    public static int c_0c0c0d = 2131099770;
    public static int c_333333 = 2131099771;
    public static int c_8a8a91 = 2131099774;
    public static int c_999999 = 2131099775;
    public static int c_bababf = 2131099780;
    public static int color_f3f4f5 = 2131099868;
    public static int msgcenter_c_5c6166 = 2131101466;
    public static int msgcenter_c_E1E1E1 = 2131101468;
    public static int msgcenter_c_black = 2131101469;
    public static int msgcenter_c_unread = 2131101470;
    public static int msgcenter_c_white = 2131101471;

    /**
     * The private constructor blocks instances, so the class only groups static fields.
     */
    private R$color() {
    }
}
