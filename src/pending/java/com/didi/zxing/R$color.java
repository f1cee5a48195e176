/*
 * Declares integer IDs for the color resources this package references, as non-final static ints
 * that are read at runtime instead of being inlined into callers. The private constructor keeps
 * the class from being instantiated.
 */
package com.didi.zxing;

public final class R$color {

    /**
     * Values rise with the names in this listing but skip numbers, for example 2131099813 for
     * colorAccent then 2131099815 for colorPrimary, so an ID must be used as a whole value and
     * never computed from a neighbor's.
     */
    public static int colorAccent = 2131099813;

    public static int colorPrimary = 2131099815;

    public static int colorPrimaryDark = 2131099816;

    public static int mn_scan_viewfinder_laser = 2131101409;

    public static int mn_scan_viewfinder_laser_result_point = 2131101410;

    public static int mn_scan_viewfinder_laser_result_point_border = 2131101411;

    public static int mn_scan_viewfinder_mask = 2131101412;

    public static int qr_code_666666 = 2131101883;

    public static int qr_code_CCCCCC = 2131101884;

    public static int qr_code_color_25262D = 2131101885;

    public static int qr_code_laser = 2131101886;

    public static int qr_code_mask = 2131101887;

    public static int viewfinder_corner = 2131102062;

    public static int viewfinder_frame = 2131102063;

    public static int viewfinder_label_text = 2131102064;

    public static int viewfinder_laser = 2131102065;

    public static int viewfinder_mask = 2131102066;

    public static int viewfinder_point = 2131102067;

    public static int viewfinder_point_stroke = 2131102068;

    /**
     * The zxing_ colors form one consecutive run, 2131102234 to 2131102243, separate from the
     * qr_code_ and viewfinder_ runs above.
     */
    public static int zxing_custom_possible_result_points = 2131102234;

    public static int zxing_custom_result_view = 2131102235;

    public static int zxing_custom_viewfinder_laser = 2131102236;

    public static int zxing_custom_viewfinder_mask = 2131102237;

    public static int zxing_possible_result_points = 2131102238;

    public static int zxing_result_view = 2131102239;

    public static int zxing_status_text = 2131102240;

    public static int zxing_transparent = 2131102241;

    public static int zxing_viewfinder_laser = 2131102242;

    public static int zxing_viewfinder_mask = 2131102243;

    private R$color() {
    }
}
