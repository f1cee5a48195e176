/*
 * Supplies a fixed set of public static int identifiers, all prefixed 0x7f07 and rising in
 * declaration order. Other code reads them by name; nothing here computes or changes them, and
 * since they are not final each read returns the current field value.
 */
package com.didiglobal.resource;

public final class R$dimen {

    /**
     * Private and empty so the class is never instantiated; only its static fields are used.
     */
    private R$dimen(){

    }


    /**
     * The first value, 0x7f0700d8, starts the ascending run; gaps such as 0x7f07010b to 0x7f07018b
     * mean neighbours are not one apart.
     */
    public static int common_dialog_button_height = 0x7f0700d8;

    public static int custom_btn_corner_radius = 0x7f070109;

    public static int custom_btn_stroke_width = 0x7f07010b;

    public static int driver_sdk_dialog_button_height = 0x7f07018b;

    public static int driver_sdk_dialog_margin_horizontal = 0x7f07018c;

    public static int driver_sdk_dialog_margin_vertical = 0x7f07018d;

    public static int driver_sdk_dialog_radius_4 = 0x7f07018e;

    public static int driver_sdk_dialog_text_padding_left = 0x7f07018f;

    public static int driver_sdk_title_height = 0x7f070191;

    /**
     * The number in the name does not appear in the value: font_size_11 holds 0x7f0701ba and
     * font_size_12 holds 0x7f0701bb, so the suffix says nothing about the stored int.
     */
    public static int font_size_11 = 0x7f0701ba;

    public static int font_size_12 = 0x7f0701bb;

    public static int font_size_14 = 0x7f0701bc;

    public static int font_size_15 = 0x7f0701bd;

    public static int font_size_16 = 0x7f0701be;

    public static int font_size_18 = 0x7f0701bf;

    public static int font_size_20 = 0x7f0701c0;

    public static int font_size_22 = 0x7f0701c1;

    public static int font_size_24 = 0x7f0701c2;

    public static int font_size_26 = 0x7f0701c3;

    public static int font_size_29 = 0x7f0701c4;

    public static int font_size_30 = 0x7f0701c5;

    public static int font_size_38 = 0x7f0701c6;

    public static int font_size_40 = 0x7f0701c7;

    public static int font_size_48 = 0x7f0701c8;

    /**
     * The value skips 0x7f0701c9 between font_size_48 and this field, so no entry may be assumed
     * at every step.
     */
    public static int font_size_large = 0x7f0701ca;

    public static int font_size_lc = 0x7f0701d0;

    public static int font_size_ma = 0x7f0701d1;

    public static int font_size_mc = 0x7f0701d2;

    public static int font_size_md = 0x7f0701d3;

    public static int font_size_md_20 = 0x7f0701d4;

    public static int font_size_me = 0x7f0701d5;

    public static int font_size_sa = 0x7f0701d7;

    public static int font_size_sc = 0x7f0701d8;

    public static int font_size_ss = 0x7f0701db;

    public static int font_size_sss = 0x7f0701dc;

    public static int font_size_x_large = 0x7f0701dd;

    public static int font_size_xx_large = 0x7f0701de;

    public static int font_size_xxxxx_large = 0x7f0701e1;

    public static int margin_txt_common = 0x7f0704f1;

    public static int mode_switch_height = 0x7f070520;

    public static int mode_switch_height_2 = 0x7f070521;

    public static int mode_switch_width = 0x7f070522;

    public static int msg_common_margin = 0x7f070533;

    public static int msg_imgview_size = 0x7f070534;

    public static int msg_new_announce_come = 0x7f070535;

    public static int newguide_pop_padding = 0x7f0705ff;

    public static int newguide_pop_paddingright = 0x7f070600;

    public static int one_rating_star_size = 0x7f07066d;

    public static int out_of_heat_tips_left_margin = 0x7f070672;

    public static int out_of_heat_tips_top_margin = 0x7f070673;

    public static int qr_scan_frame_margintop = 0x7f0706b0;

    public static int qr_scan_frame_size = 0x7f0706b1;

    public static int settings_logout_text_size = 0x7f0706bf;

    public static int settings_view_item_min_height = 0x7f0706c0;

    public static int settings_view_item_text_margin_left = 0x7f0706c1;

    public static int settings_view_item_text_size = 0x7f0706c2;

    /**
     * space_size_05 (0x7f0706e3) and space_size_0_5 (0x7f0706e4) are different fields despite
     * similar names; each must be referenced exactly.
     */
    public static int space_size_05 = 0x7f0706e3;

    public static int space_size_0_5 = 0x7f0706e4;

    public static int space_size_1 = 0x7f0706e5;

    /**
     * Order again follows the name's characters: space_size_10 is 0x7f0706e6, space_size_106 is
     * 0x7f0706e7 and space_size_11 is 0x7f0706e8.
     */
    public static int space_size_10 = 0x7f0706e6;

    public static int space_size_106 = 0x7f0706e7;

    public static int space_size_11 = 0x7f0706e8;

    public static int space_size_110 = 0x7f0706e9;

    public static int space_size_12 = 0x7f0706ea;

    public static int space_size_136 = 0x7f0706eb;

    public static int space_size_15 = 0x7f0706ec;

    public static int space_size_16 = 0x7f0706ed;

    public static int space_size_18 = 0x7f0706ee;

    public static int space_size_19 = 0x7f0706ef;

    public static int space_size_2 = 0x7f0706f0;

    public static int space_size_20 = 0x7f0706f1;

    public static int space_size_21 = 0x7f0706f2;

    public static int space_size_22 = 0x7f0706f3;

    public static int space_size_226 = 0x7f0706f4;

    public static int space_size_24 = 0x7f0706f5;

    public static int space_size_25 = 0x7f0706f6;

    public static int space_size_27 = 0x7f0706f7;

    public static int space_size_275 = 0x7f0706f8;

    public static int space_size_30 = 0x7f0706f9;

    public static int space_size_33 = 0x7f0706fa;

    public static int space_size_35 = 0x7f0706fb;

    public static int space_size_36 = 0x7f0706fc;

    public static int space_size_40 = 0x7f0706fd;

    public static int space_size_5 = 0x7f0706fe;

    public static int space_size_50 = 0x7f0706ff;

    public static int space_size_53 = 0x7f070700;

    public static int space_size_6 = 0x7f070701;

    public static int space_size_60 = 0x7f070702;

    public static int space_size_65 = 0x7f070703;

    public static int space_size_67 = 0x7f070704;

    public static int space_size_68 = 0x7f070705;

    public static int space_size_7 = 0x7f070706;

    public static int space_size_70 = 0x7f070707;

    public static int space_size_74 = 0x7f070708;

    public static int space_size_8 = 0x7f070709;

    public static int space_size_82 = 0x7f07070a;

    /**
     * Last and highest value in the class, 0x7f070779; the name is used exactly as spelled.
     */
    public static int upgred_dialog_radius_4 = 0x7f070779;

}
