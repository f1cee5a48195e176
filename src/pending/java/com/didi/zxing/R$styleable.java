/*
 * Groups attribute IDs into int arrays, one per attribute set, with an int index field for every
 * slot. Each array is filled in the static block from literal numbers equal to the matching R$attr
 * fields, and each index field gives the position of one attribute within its array, so an array
 * and its index fields must be changed together. Index field names join the array name and the
 * attribute name with an underscore. The arrays start null and are assigned during class
 * initialization, which Java completes before any static field here can be read.
 */
package com.didi.zxing;

public final class R$styleable {

    /**
     * Holds the ten mn_ attribute IDs, and slot i matches the ScanProgressWheel_ index field whose
     * value is i; for example, slot 0 holds 2130969874, which equals R$attr.mn_barColor.
     */
    public static int[] ScanProgressWheel;

    public static int ScanProgressWheel_mn_barColor = 0;

    public static int ScanProgressWheel_mn_barSpinCycleTime = 1;

    public static int ScanProgressWheel_mn_barWidth = 2;

    public static int ScanProgressWheel_mn_circleRadius = 3;

    public static int ScanProgressWheel_mn_fillRadius = 4;

    public static int ScanProgressWheel_mn_linearProgress = 5;

    public static int ScanProgressWheel_mn_progressIndeterminate = 6;

    public static int ScanProgressWheel_mn_rimColor = 7;

    public static int ScanProgressWheel_mn_rimWidth = 8;

    public static int ScanProgressWheel_mn_spinSpeed = 9;

    /**
     * Six attributes taken from different parts of the zxing_ run; the jump from index 3
     * (2130970818) to index 4 (2130970823) skips attributes that belong to zxing_finder instead.
     */
    public static int[] zxing_camera_preview;

    public static int zxing_camera_preview_zxing_framing_rect_height = 0;

    public static int zxing_camera_preview_zxing_framing_rect_width = 1;

    public static int zxing_camera_preview_zxing_framing_surface_round = 2;

    public static int zxing_camera_preview_zxing_framing_surface_round_color = 3;

    public static int zxing_camera_preview_zxing_preview_scaling_strategy = 4;

    /**
     * Index 5 is the last slot and holds 2130970828, equal to R$attr.zxing_use_texture_view; the
     * array has length 6, so 5 is the highest valid index.
     */
    public static int zxing_camera_preview_zxing_use_texture_view = 5;

    /**
     * Fifty-two attributes at indices 0 to 51: the 38 vv attributes first, then the remaining
     * zxing_ finder, mask, result, scan style and viewfinder attributes in rising ID order.
     */
    public static int[] zxing_finder;

    public static int zxing_finder_vvFrameColor = 0;

    public static int zxing_finder_vvFrameCornerColor = 1;

    public static int zxing_finder_vvFrameCornerSize = 2;

    public static int zxing_finder_vvFrameCornerStrokeWidth = 3;

    public static int zxing_finder_vvFrameDrawable = 4;

    public static int zxing_finder_vvFrameGravity = 5;

    public static int zxing_finder_vvFrameHeight = 6;

    public static int zxing_finder_vvFrameLineStrokeWidth = 7;

    public static int zxing_finder_vvFramePaddingBottom = 8;

    public static int zxing_finder_vvFramePaddingLeft = 9;

    public static int zxing_finder_vvFramePaddingRight = 10;

    public static int zxing_finder_vvFramePaddingTop = 11;

    public static int zxing_finder_vvFrameRatio = 12;

    public static int zxing_finder_vvFrameWidth = 13;

    public static int zxing_finder_vvLabelText = 14;

    public static int zxing_finder_vvLabelTextColor = 15;

    public static int zxing_finder_vvLabelTextLocation = 16;

    public static int zxing_finder_vvLabelTextPadding = 17;

    public static int zxing_finder_vvLabelTextSize = 18;

    public static int zxing_finder_vvLabelTextWidth = 19;

    public static int zxing_finder_vvLaserAnimationInterval = 20;

    public static int zxing_finder_vvLaserColor = 21;

    public static int zxing_finder_vvLaserDrawable = 22;

    public static int zxing_finder_vvLaserDrawableRatio = 23;

    public static int zxing_finder_vvLaserGridColumn = 24;

    public static int zxing_finder_vvLaserGridHeight = 25;

    public static int zxing_finder_vvLaserLineHeight = 26;

    public static int zxing_finder_vvLaserMovementSpeed = 27;

    public static int zxing_finder_vvLaserStyle = 28;

    public static int zxing_finder_vvMaskColor = 29;

    public static int zxing_finder_vvPointAnimation = 30;

    public static int zxing_finder_vvPointAnimationInterval = 31;

    public static int zxing_finder_vvPointColor = 32;

    public static int zxing_finder_vvPointDrawable = 33;

    public static int zxing_finder_vvPointRadius = 34;

    public static int zxing_finder_vvPointStrokeColor = 35;

    public static int zxing_finder_vvPointStrokeRatio = 36;

    public static int zxing_finder_vvViewfinderStyle = 37;

    /**
     * The doubled zxing_ comes from joining the array name zxing_finder with the attribute name
     * zxing_finder_height; index 38 holds 2130970812.
     */
    public static int zxing_finder_zxing_finder_height = 38;

    public static int zxing_finder_zxing_finder_margin_top = 39;

    public static int zxing_finder_zxing_finder_width = 40;

    public static int zxing_finder_zxing_mask_margin_vertical = 41;

    public static int zxing_finder_zxing_mask_marign_horizontal = 42;

    public static int zxing_finder_zxing_mask_round = 43;

    /**
     * Index 44 holds 2130970822 and index 45 holds 2130970824; 2130970823 is skipped because that
     * attribute, zxing_preview_scaling_strategy, belongs to zxing_camera_preview.
     */
    public static int zxing_finder_zxing_possible_result_points = 44;

    public static int zxing_finder_zxing_result_view = 45;

    public static int zxing_finder_zxing_scan_style = 46;

    public static int zxing_finder_zxing_viewfinder_laser = 47;

    public static int zxing_finder_zxing_viewfinder_laser_gradient_rect_height = 48;

    public static int zxing_finder_zxing_viewfinder_mask = 49;

    public static int zxing_finder_zxing_viewfinder_round = 50;

    public static int zxing_finder_zxing_viewfinder_round_color = 51;

    /**
     * Two entries, at indices 0 and 1, holding the values of R$attr.zxing_scanner_layout and
     * R$attr.zxing_scanner_result_strategy.
     */
    public static int[] zxing_view;

    public static int zxing_view_zxing_scanner_layout = 0;

    public static int zxing_view_zxing_scanner_result_strategy = 1;

    static {
        // The arrays are built here rather than at their declarations; each literal list is in
        // ascending order, and its length (10, 6, 52 and 2) sets the valid range of the matching
        // index fields.
        ScanProgressWheel = new int[] { 2130969874, 2130969875, 2130969876, 2130969877, 2130969878, 2130969879, 2130969880, 2130969881, 2130969882, 2130969883 };
        zxing_camera_preview = new int[] { 2130970815, 2130970816, 2130970817, 2130970818, 2130970823, 2130970828 };
        zxing_finder = new int[] { 2130970721, 2130970722, 2130970723, 2130970724, 2130970725, 2130970726, 2130970727, 2130970728, 2130970729, 2130970730, 2130970731, 2130970732, 2130970733, 2130970734, 2130970735, 2130970736, 2130970737, 2130970738, 2130970739, 2130970740, 2130970741, 2130970742, 2130970743, 2130970744, 2130970745, 2130970746, 2130970747, 2130970748, 2130970749, 2130970750, 2130970751, 2130970752, 2130970753, 2130970754, 2130970755, 2130970756, 2130970757, 2130970758, 2130970812, 2130970813, 2130970814, 2130970819, 2130970820, 2130970821, 2130970822, 2130970824, 2130970825, 2130970829, 2130970830, 2130970831, 2130970832, 2130970833 };
        zxing_view = new int[] { 2130970826, 2130970827 };
    }

    private R$styleable() {
    }
}
