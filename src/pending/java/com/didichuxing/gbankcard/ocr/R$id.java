/*
 * View ID resource values for the title bar, camera preview, card frame, note area, and the
 * permission and retry dialog widgets in this module's layouts.
 */
package com.didichuxing.gbankcard.ocr;

public final class R$id {

    /**
     * The class only carries static IDs, and the private constructor keeps it from being
     * instantiated.
     */
    private R$id() {
    }

    public static int back_icon = 2131362022;

    public static int bottom_back_btn = 2131362098;

    public static int bottom_back_btn_container = 2131362099;

    public static int camera_preview_tv = 2131362388;

    public static int card_preview_rect = 2131362418;

    public static int dialog_left_btn = 2131362913;

    public static int dialog_msg = 2131362917;

    public static int dialog_quit_btn = 2131362920;

    public static int dialog_rescan_btn = 2131362921;

    public static int dialog_right_btn = 2131362922;

    public static int gbankcard_title = 2131363452;

    public static int hollow_effect_view = 2131363720;

    public static int note_container = 2131365356;

    public static int permission_info = 2131365684;

    public static int permission_title = 2131365687;

    public static int test_img = 2131366491;

    public static int titlebar_area = 2131366617;
}
