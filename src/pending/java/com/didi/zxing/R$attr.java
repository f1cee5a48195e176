/*
 * Declares integer IDs for the custom XML attributes this package defines, one static int per
 * attribute. The fields are not final, so Java does not fold them into callers as constants, and
 * every read sees the value held here at runtime. R$styleable repeats these same numbers inside
 * its int arrays as literals rather than by referring to these fields, so an attribute's value
 * here and its slot there must stay equal.
 */
package com.didi.zxing;

public final class R$attr {

    /**
     * The mn_ attributes occupy one consecutive run, 2130969874 through 2130969883, and appear in
     * that same order as the ten entries of R$styleable.ScanProgressWheel.
     */
    public static int mn_barColor = 2130969874;

    public static int mn_barSpinCycleTime = 2130969875;

    public static int mn_barWidth = 2130969876;

    public static int mn_circleRadius = 2130969877;

    public static int mn_fillRadius = 2130969878;

    public static int mn_linearProgress = 2130969879;

    public static int mn_progressIndeterminate = 2130969880;

    public static int mn_rimColor = 2130969881;

    public static int mn_rimWidth = 2130969882;

    public static int mn_spinSpeed = 2130969883;

    /**
     * The vv attributes run from 2130970721 to 2130970758 without gaps and fill indices 0 to 37 of
     * R$styleable.zxing_finder in the same order.
     */
    public static int vvFrameColor = 2130970721;

    public static int vvFrameCornerColor = 2130970722;

    public static int vvFrameCornerSize = 2130970723;

    public static int vvFrameCornerStrokeWidth = 2130970724;

    public static int vvFrameDrawable = 2130970725;

    public static int vvFrameGravity = 2130970726;

    public static int vvFrameHeight = 2130970727;

    public static int vvFrameLineStrokeWidth = 2130970728;

    public static int vvFramePaddingBottom = 2130970729;

    public static int vvFramePaddingLeft = 2130970730;

    public static int vvFramePaddingRight = 2130970731;

    public static int vvFramePaddingTop = 2130970732;

    public static int vvFrameRatio = 2130970733;

    public static int vvFrameWidth = 2130970734;

    public static int vvLabelText = 2130970735;

    public static int vvLabelTextColor = 2130970736;

    public static int vvLabelTextLocation = 2130970737;

    public static int vvLabelTextPadding = 2130970738;

    public static int vvLabelTextSize = 2130970739;

    public static int vvLabelTextWidth = 2130970740;

    public static int vvLaserAnimationInterval = 2130970741;

    public static int vvLaserColor = 2130970742;

    public static int vvLaserDrawable = 2130970743;

    public static int vvLaserDrawableRatio = 2130970744;

    public static int vvLaserGridColumn = 2130970745;

    public static int vvLaserGridHeight = 2130970746;

    public static int vvLaserLineHeight = 2130970747;

    public static int vvLaserMovementSpeed = 2130970748;

    public static int vvLaserStyle = 2130970749;

    public static int vvMaskColor = 2130970750;

    public static int vvPointAnimation = 2130970751;

    public static int vvPointAnimationInterval = 2130970752;

    public static int vvPointColor = 2130970753;

    public static int vvPointDrawable = 2130970754;

    public static int vvPointRadius = 2130970755;

    public static int vvPointStrokeColor = 2130970756;

    public static int vvPointStrokeRatio = 2130970757;

    public static int vvViewfinderStyle = 2130970758;

    /**
     * The zxing_ attributes are split across three arrays: zxing_finder_height,
     * zxing_finder_margin_top and zxing_finder_width (2130970812 to 2130970814) continue
     * R$styleable.zxing_finder at indices 38 to 40, while the two framing_rect entries that follow
     * belong to R$styleable.zxing_camera_preview.
     */
    public static int zxing_finder_height = 2130970812;

    public static int zxing_finder_margin_top = 2130970813;

    public static int zxing_finder_width = 2130970814;

    public static int zxing_framing_rect_height = 2130970815;

    public static int zxing_framing_rect_width = 2130970816;

    public static int zxing_framing_surface_round = 2130970817;

    public static int zxing_framing_surface_round_color = 2130970818;

    public static int zxing_mask_margin_vertical = 2130970819;

    /**
     * The name is kept exactly as spelled, and the index field
     * zxing_finder_zxing_mask_marign_horizontal in R$styleable repeats the same spelling, so
     * renaming one means renaming both.
     */
    public static int zxing_mask_marign_horizontal = 2130970820;

    public static int zxing_mask_round = 2130970821;

    public static int zxing_possible_result_points = 2130970822;

    public static int zxing_preview_scaling_strategy = 2130970823;

    public static int zxing_result_view = 2130970824;

    public static int zxing_scan_style = 2130970825;

    /**
     * zxing_scanner_layout and zxing_scanner_result_strategy are the only two entries of
     * R$styleable.zxing_view, at indices 0 and 1.
     */
    public static int zxing_scanner_layout = 2130970826;

    public static int zxing_scanner_result_strategy = 2130970827;

    public static int zxing_use_texture_view = 2130970828;

    public static int zxing_viewfinder_laser = 2130970829;

    public static int zxing_viewfinder_laser_gradient_rect_height = 2130970830;

    public static int zxing_viewfinder_mask = 2130970831;

    public static int zxing_viewfinder_round = 2130970832;

    public static int zxing_viewfinder_round_color = 2130970833;

    /**
     * Private so the class only holds static IDs and cannot be instantiated.
     */
    private R$attr() {
    }
}
