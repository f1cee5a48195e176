/*
 * Holds int view identifiers used to find views in layouts. They cover the base activity content
 * and title areas, close buttons, the left, middle and right title-bar slots, the loading frame
 * and text, the retry layout and message text.
 */
package com.didichuxing.driver;

public final class R$id {
    /**
     * The private constructor means the ids are reached only through static access.
     */
    private R$id() {}

    /**
     * These are plain static ints, not constants, so switch case labels cannot use them.
     */
    public static int base_raw_activity_content_view = 0x7f0a00fb;
    public static int base_raw_activity_title_view = 0x7f0a00fc;
    public static int close_btn = 0x7f0a0305;
    public static int close_btn_img = 0x7f0a0306;
    public static int close_btn_txt = 0x7f0a0307;
    public static int common_status_bar_shade = 0x7f0a0335;
    public static int image_empty = 0x7f0a0873;
    public static int iv_icon = 0x7f0a098d;
    public static int layoutRoot = 0x7f0a0a70;
    public static int layout_top_back = 0x7f0a0a9f;
    public static int layout_top_middle = 0x7f0a0aa0;
    public static int layout_top_right = 0x7f0a0aa1;
    public static int ll_icon_root = 0x7f0a0b61;
    public static int loading_frame = 0x7f0a0bce;
    public static int loading_text = 0x7f0a0bd1;
    public static int main_layout = 0x7f0a0c17;
    public static int retry_layout = 0x7f0a104c;
    public static int text_line_one = 0x7f0a127e;
    public static int title_bar_name = 0x7f0a12ba;
    public static int titlebar_left_back = 0x7f0a12db;
    public static int titlebar_left_back_btn = 0x7f0a12dc;
    public static int titlebar_right_btn = 0x7f0a12dd;
    public static int tv_msg = 0x7f0a1561;
    public static int txt_debug = 0x7f0a16d9;
}
