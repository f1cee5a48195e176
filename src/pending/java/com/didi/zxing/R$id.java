/*
 * Declares integer IDs for views and other identifiers, one non-final static int per name, read at
 * runtime rather than inlined as constants. The values are distinct and rise with the names as
 * listed, but with gaps, so code must match an ID exactly and must never find one by adding to or
 * subtracting from another. The private constructor keeps the class from being instantiated.
 */
package com.didi.zxing;

public final class R$id {

    public static int action_menu_view = 2131361905;

    /**
     * Names such as bottom, left, right, top and center share one flat namespace with the view
     * IDs; each is just a distinct int, and nothing in this class marks which ones name views.
     */
    public static int bottom = 2131362093;

    public static int btn_close = 2131362202;

    public static int btn_color_picker_bg = 2131362204;

    public static int btn_color_picker_line = 2131362205;

    public static int btn_color_picker_text = 2131362206;

    public static int btn_color_statusbar_bg = 2131362207;

    public static int btn_dialog_bg = 2131362223;

    public static int btn_photo = 2131362261;

    public static int btn_scan_light = 2131362276;

    public static int bv_scanner_container = 2131362354;

    public static int cb_beep = 2131362437;

    public static int cb_custom_view = 2131362442;

    public static int cb_fullscreen_scan = 2131362443;

    public static int cb_light = 2131362449;

    public static int cb_photo = 2131362450;

    public static int cb_scan_point = 2131362453;

    public static int cb_status_dark = 2131362456;

    public static int cb_support_mlkit_qrcode = 2131362457;

    public static int cb_support_multi_qrcode = 2131362458;

    public static int cb_support_zoom = 2131362459;

    public static int cb_vibrate = 2131362465;

    public static int cb_zoom_control_show = 2131362466;

    public static int center = 2131362469;

    /**
     * centerCrop sits one above center at 2131362470, but that adjacency comes only from the
     * ordering of names and carries no meaning a caller may rely on.
     */
    public static int centerCrop = 2131362470;

    public static int classic = 2131362554;

    /**
     * decode, decode_failed and decode_succeeded are not consecutive (2131362845, 2131362846, then
     * 2131362851), so a range check across them would also cover numbers not declared in this
     * class.
     */
    public static int decode = 2131362845;

    public static int decode_failed = 2131362846;

    public static int decode_succeeded = 2131362851;

    public static int def = 2131362854;

    public static int et_gridline_height = 2131363125;

    public static int et_gridline_num = 2131363126;

    public static int et_hint_text = 2131363127;

    public static int et_hint_text_size = 2131363128;

    public static int et_scan_offsets = 2131363147;

    public static int fakeStatusBar = 2131363209;

    public static int fakeStatusBar2 = 2131363210;

    public static int fitCenter = 2131363264;

    public static int fitXY = 2131363268;

    public static int fl_result_point_root = 2131363315;

    public static int grid = 2131363643;

    public static int image = 2131363940;

    public static int iv_point_arrow = 2131364310;

    public static int iv_point_bg = 2131364311;

    public static int iv_scan_light = 2131364337;

    public static int iv_scan_zoom_in = 2131364338;

    /**
     * The vertical zoom controls get their own IDs, 2131364339 and 2131364341, each one above its
     * horizontal counterpart, so lookups for the two orientations never collide.
     */
    public static int iv_scan_zoom_in_vertical = 2131364339;

    public static int iv_scan_zoom_out = 2131364340;

    public static int iv_scan_zoom_out_vertical = 2131364341;

    public static int iv_show_result = 2131364348;

    public static int left = 2131364517;

    public static int line = 2131364598;

    public static int ll_custom_view = 2131364685;

    public static int ll_room_controller = 2131364751;

    public static int ll_room_controller_vertical = 2131364752;

    public static int middle = 2131365135;

    public static int none = 2131365349;

    public static int popular = 2131365755;

    public static int preview_view = 2131365781;

    public static int progress_wheel = 2131365812;

    public static int qr_code_custom_view = 2131365845;

    public static int qr_code_rl_form_scanner_view = 2131365847;

    public static int quit = 2131365850;

    public static int rb_scanline_grid = 2131365859;

    public static int rb_scanline_line = 2131365860;

    public static int rb_zoom_bottom = 2131365861;

    public static int rb_zoom_left = 2131365862;

    public static int rb_zoom_right = 2131365863;

    public static int restart_preview = 2131365950;

    public static int result_point_view = 2131365954;

    public static int right = 2131365974;

    public static int rl_default_menu = 2131366011;

    public static int rl_result_root = 2131366023;

    public static int rl_root = 2131366024;

    public static int scan_surface_view = 2131366124;

    public static int scroll = 2131366133;

    public static int seek_bar_zoom = 2131366176;

    public static int seek_bar_zoom_vertical = 2131366177;

    public static int top = 2131366669;

    public static int top_desc_tv = 2131366681;

    public static int top_title_tv = 2131366695;

    public static int tv_cancle = 2131366999;

    public static int tv_scan_light = 2131367429;

    public static int view_result_points = 2131367847;

    public static int viewfinder_view = 2131367862;

    public static int zoom_controller_view = 2131368024;

    public static int zxing_back_button = 2131368025;

    public static int zxing_barcode_loading = 2131368026;

    public static int zxing_barcode_surface = 2131368027;

    public static int zxing_camera_closed = 2131368028;

    public static int zxing_camera_error = 2131368029;

    /**
     * zxing_decode through zxing_viewfinder_view form the last run, 2131368025 to 2131368041, with
     * 2131368033 absent between zxing_decode_succeeded and zxing_multi_decode_succeeded.
     */
    public static int zxing_decode = 2131368030;

    public static int zxing_decode_failed = 2131368031;

    public static int zxing_decode_succeeded = 2131368032;

    public static int zxing_multi_decode_succeeded = 2131368034;

    public static int zxing_multi_decode_succeeded_by_mlkit = 2131368035;

    public static int zxing_possible_result_points = 2131368036;

    public static int zxing_preview_failed = 2131368037;

    /**
     * The name is kept exactly as spelled; any reference must use zxing_prewiew_size_ready as
     * written.
     */
    public static int zxing_prewiew_size_ready = 2131368038;

    public static int zxing_rl_surface_loading = 2131368039;

    public static int zxing_status_view = 2131368040;

    public static int zxing_viewfinder_view = 2131368041;

    /**
     * Private so the class only holds static IDs.
     */
    private R$id() {
    }
}
