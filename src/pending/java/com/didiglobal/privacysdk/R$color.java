/*
 * Holds integer resource ids for colors and color selectors, one public static int field per
 * entry, for code that resolves a color through the app resources. The class has only a private
 * constructor and fields, each set by its own initializer when the class is initialized. Ids rise
 * in the text order of the field names, so neighbouring ids reflect spelling, not meaning. Gaps
 * appear between runs, so the only safe way to get an id is to read the named field.
 */
package com.didiglobal.privacysdk;

public final class R$color {

  /**
   * The private constructor stops callers from creating instances; every member is static, so an
   * instance would carry no state.
   */
  private R$color() {}
  /**
   * Each value is a resource id, not a color value: pass it to a resource lookup and use the color
   * that comes back, because drawing with the id itself gives an unrelated color. The fields are
   * not final, so each use reads the field at run time and none can be a switch case label. Dark
   * and light variants sort next to each other, so
   * abc_background_cache_hint_selector_material_dark is 2131099648 and the light one is
   * 2131099649.
   */
  public static int abc_background_cache_hint_selector_material_dark = 2131099648;
  public static int abc_background_cache_hint_selector_material_light = 2131099649;
  public static int abc_btn_colored_borderless_text_material = 2131099650;
  public static int abc_btn_colored_text_material = 2131099651;
  public static int abc_color_highlight_material = 2131099652;
  public static int abc_decor_view_status_guard = 2131099653;
  public static int abc_decor_view_status_guard_light = 2131099654;
  public static int abc_hint_foreground_material_dark = 2131099655;
  public static int abc_hint_foreground_material_light = 2131099656;
  public static int abc_primary_text_disable_only_material_dark = 2131099657;
  public static int abc_primary_text_disable_only_material_light = 2131099658;
  public static int abc_primary_text_material_dark = 2131099659;
  public static int abc_primary_text_material_light = 2131099660;
  public static int abc_search_url_text = 2131099661;
  public static int abc_search_url_text_normal = 2131099662;
  public static int abc_search_url_text_pressed = 2131099663;
  public static int abc_search_url_text_selected = 2131099664;
  public static int abc_secondary_text_material_dark = 2131099665;
  public static int abc_secondary_text_material_light = 2131099666;
  public static int abc_tint_btn_checkable = 2131099667;
  public static int abc_tint_default = 2131099668;
  public static int abc_tint_edittext = 2131099669;
  public static int abc_tint_seek_thumb = 2131099670;
  public static int abc_tint_spinner = 2131099671;
  public static int abc_tint_switch_track = 2131099672;
  public static int accent_material_dark = 2131099673;
  public static int accent_material_light = 2131099674;
  /**
   * The ids skip here: accent_material_light is 2131099674 and this field is 2131099676, so never
   * compute an id by adding one to another.
   */
  public static int alpha_index_controller_press_color = 2131099676;
  public static int androidx_core_ripple_material_light = 2131099677;
  public static int androidx_core_secondary_text_default_material_light = 2131099678;
  /**
   * These five auxiliary fields take the consecutive ids 2131099682 to 2131099686, while the next
   * field jumps to 2131099691.
   */
  public static int auxiliary_location_blue_color = 2131099682;
  public static int auxiliary_pick_up_green_color = 2131099683;
  public static int auxiliary_remind_yellow_color = 2131099684;
  public static int auxiliary_safety_blue_color = 2131099685;
  public static int auxiliary_warning_red_color = 2131099686;
  public static int background_floating_material_dark = 2131099691;
  public static int background_floating_material_light = 2131099692;
  public static int background_material_dark = 2131099693;
  public static int background_material_light = 2131099694;
  public static int bg_half_transparent = 2131099696;
  public static int black = 2131099706;
  /**
   * Because end sorts before start, every end field here has the lower id:
   * brand_99_gradient_color_end is 2131099736 and brand_99_gradient_color_start is 2131099737.
   * Code must not assume that a start id is smaller than its end id.
   */
  public static int brand_99_gradient_color_end = 2131099736;
  public static int brand_99_gradient_color_start = 2131099737;
  public static int brand_global_gradient_color_end = 2131099738;
  public static int brand_global_gradient_color_start = 2131099739;
  public static int brand_global_orange_color = 2131099740;
  public static int bright_foreground_disabled_material_dark = 2131099741;
  public static int bright_foreground_disabled_material_light = 2131099742;
  public static int bright_foreground_inverse_material_dark = 2131099743;
  public static int bright_foreground_inverse_material_light = 2131099744;
  public static int bright_foreground_material_dark = 2131099745;
  public static int bright_foreground_material_light = 2131099746;
  public static int business_name_tv_color = 2131099765;
  public static int button_material_dark = 2131099766;
  public static int button_material_light = 2131099767;
  public static int button_orange_box_press = 2131099768;
  /**
   * Uppercase letters sort before the underscore, so colorAccent 2131099813 and colorPrimary
   * 2131099815 come before color_333333 2131099822 even though color_333333 reads as the shorter
   * name.
   */
  public static int colorAccent = 2131099813;
  public static int colorPrimary = 2131099815;
  public static int colorPrimaryDark = 2131099816;
  public static int color_333333 = 2131099822;
  public static int common_bg_gray = 2131099960;
  public static int common_bg_light_gray = 2131099961;
  public static int common_dialog_non_recommend_option_bg_color_pressed = 2131099963;
  public static int common_dialog_recommend_option_bg_color_pressed = 2131099964;
  public static int common_dialog_recommend_option_txt_color = 2131099965;
  public static int common_disabled_location = 2131099966;
  public static int common_disabled_network = 2131099967;
  /**
   * The common_google_signin_btn_text fields form one run of consecutive ids, 2131099968 to
   * 2131099977, with the tint field next at 2131099978.
   */
  public static int common_google_signin_btn_text_dark = 2131099968;
  public static int common_google_signin_btn_text_dark_default = 2131099969;
  public static int common_google_signin_btn_text_dark_disabled = 2131099970;
  public static int common_google_signin_btn_text_dark_focused = 2131099971;
  public static int common_google_signin_btn_text_dark_pressed = 2131099972;
  public static int common_google_signin_btn_text_light = 2131099973;
  public static int common_google_signin_btn_text_light_default = 2131099974;
  public static int common_google_signin_btn_text_light_disabled = 2131099975;
  public static int common_google_signin_btn_text_light_focused = 2131099976;
  public static int common_google_signin_btn_text_light_pressed = 2131099977;
  public static int common_google_signin_btn_tint = 2131099978;
  public static int common_timepop_confirm_button = 2131099979;
  public static int common_title_bar_right_tv_color_selector = 2131099980;
  /**
   * Numeric suffixes are compared as text, so dark_alpha_10 (2131100019) sorts before dark_alpha_4
   * (2131100020) and dark_alpha_8 (2131100021). Neither field order nor id order follows the value
   * of the suffix.
   */
  public static int dark_alpha_10 = 2131100019;
  public static int dark_alpha_4 = 2131100020;
  public static int dark_alpha_8 = 2131100021;
  public static int dark_gray = 2131100022;
  /**
   * The six dark_opacity_color fields hold consecutive ids, 2131100023 to 2131100028, and their
   * single-digit suffixes keep text order and numeric order the same.
   */
  public static int dark_opacity_color_1 = 2131100023;
  public static int dark_opacity_color_2 = 2131100024;
  public static int dark_opacity_color_3 = 2131100025;
  public static int dark_opacity_color_4 = 2131100026;
  public static int dark_opacity_color_5 = 2131100027;
  public static int dark_opacity_color_6 = 2131100028;
  public static int darker_gray_font = 2131100032;
  public static int deep_gray = 2131100033;
  public static int deep_s_gray = 2131100034;
  public static int deep_ss_gray = 2131100035;
  public static int dim_foreground_disabled_material_dark = 2131100157;
  public static int dim_foreground_disabled_material_light = 2131100158;
  public static int dim_foreground_material_dark = 2131100159;
  public static int dim_foreground_material_light = 2131100160;
  public static int drop_down_list_footer_font_color = 2131100237;
  public static int drop_down_list_header_font_color = 2131100238;
  public static int drop_down_list_header_second_font_color = 2131100239;
  public static int error_color_material_dark = 2131100251;
  public static int error_color_material_light = 2131100252;
  public static int foreground_material_dark = 2131100259;
  public static int foreground_material_light = 2131100260;
  public static int global_blue = 2131100284;
  public static int global_home_titlebar_bg = 2131100297;
  public static int global_red = 2131100304;
  public static int global_stylecolor = 2131100305;
  /**
   * Each gradient color has an end and a start entry one id apart, with end first:
   * gradient_location_blue_color_end is 2131100583 and gradient_location_blue_color_start is
   * 2131100584. The five such pairs fill 2131100583 to 2131100592 without a gap.
   */
  public static int gradient_location_blue_color_end = 2131100583;
  public static int gradient_location_blue_color_start = 2131100584;
  public static int gradient_pick_up_green_color_end = 2131100585;
  public static int gradient_pick_up_green_color_start = 2131100586;
  public static int gradient_remind_yellow_color_end = 2131100587;
  public static int gradient_remind_yellow_color_start = 2131100588;
  public static int gradient_safety_blue_color_end = 2131100589;
  public static int gradient_safety_blue_color_start = 2131100590;
  public static int gradient_warning_red_color_end = 2131100591;
  public static int gradient_warning_red_color_start = 2131100592;
  public static int gray = 2131100593;
  /**
   * grayscale_color_1 to grayscale_color_8 take 2131100602 to 2131100609, one apart, because
   * single-digit suffixes sort the same as text or as numbers.
   */
  public static int grayscale_color_1 = 2131100602;
  public static int grayscale_color_2 = 2131100603;
  public static int grayscale_color_3 = 2131100604;
  public static int grayscale_color_4 = 2131100605;
  public static int grayscale_color_5 = 2131100606;
  public static int grayscale_color_6 = 2131100607;
  public static int grayscale_color_7 = 2131100608;
  public static int grayscale_color_8 = 2131100609;
  public static int green = 2131100610;
  public static int guarana_drawer_shadow = 2131100615;
  public static int guarana_statusbarcolor = 2131100616;
  public static int guide_line_color = 2131100617;
  public static int highlighted_text_material_dark = 2131100621;
  public static int highlighted_text_material_light = 2131100622;
  public static int history_record_bg = 2131100624;
  public static int history_unfinish_color = 2131100626;
  /**
   * The lego_color suffixes are names only and sort as text, character by character. For example
   * lego_color_5C6166 (2131100772) comes before lego_color_5_0A121A (2131100773) because the
   * letter C sorts before the underscore. lego_color_10_0A121A (2131100763) comes before both
   * because 1 sorts before 5.
   */
  public static int lego_color_000000 = 2131100760;
  public static int lego_color_00CCAA = 2131100761;
  public static int lego_color_0A121A = 2131100762;
  public static int lego_color_10_0A121A = 2131100763;
  public static int lego_color_10_FFFFFF = 2131100764;
  public static int lego_color_15_0A121A = 2131100765;
  public static int lego_color_25_FFFFFF = 2131100766;
  public static int lego_color_333333 = 2131100767;
  public static int lego_color_3388FF = 2131100768;
  public static int lego_color_33BBFF = 2131100769;
  public static int lego_color_40_0A121A = 2131100770;
  public static int lego_color_40_FFFFFF = 2131100771;
  public static int lego_color_5C6166 = 2131100772;
  public static int lego_color_5_0A121A = 2131100773;
  public static int lego_color_70_0A121A = 2131100774;
  public static int lego_color_70_FFFFFF = 2131100775;
  public static int lego_color_919599 = 2131100776;
  public static int lego_color_999999 = 2131100777;
  public static int lego_color_D4D7D9 = 2131100778;
  public static int lego_color_E00A121A = 2131100779;
  public static int lego_color_E9EAEB = 2131100780;
  public static int lego_color_F3F4F5 = 2131100781;
  public static int lego_color_F8F9FA = 2131100782;
  public static int lego_color_FF4060 = 2131100783;
  public static int lego_color_FF6F26 = 2131100784;
  public static int lego_color_FF8040 = 2131100785;
  public static int lego_color_FFC040 = 2131100786;
  public static int lego_color_FFFFFF = 2131100787;
  /**
   * The light gray names differ only in how many s letters follow, and a longer name sorts after
   * its prefix: light_gray is 2131100789 and light_gray_ssss is 2131100793.
   */
  public static int light_gray = 2131100789;
  public static int light_gray_s = 2131100790;
  public static int light_gray_ss = 2131100791;
  public static int light_gray_sss = 2131100792;
  public static int light_gray_ssss = 2131100793;
  public static int light_grey_ss_l = 2131100794;
  public static int light_opacity_color_1 = 2131100795;
  public static int light_opacity_color_2 = 2131100796;
  public static int light_opacity_color_3 = 2131100797;
  public static int light_opacity_color_4 = 2131100798;
  public static int light_opacity_color_5 = 2131100799;
  public static int light_orange = 2131100800;
  public static int light_red = 2131100801;
  public static int light_s_gray = 2131100802;
  public static int light_s_orange = 2131100803;
  public static int light_ss_gray = 2131100804;
  public static int light_sss_gray = 2131100805;
  public static int light_ssss_gray = 2131100806;
  public static int line_dark_gray = 2131100809;
  public static int link_gray = 2131100811;
  /**
   * Text ordering puts material_grey_50 (2131101377) between material_grey_300 (2131101376) and
   * material_grey_600 (2131101378). Look up a grey by its field name rather than by its place in
   * the sequence.
   */
  public static int material_blue_grey_800 = 2131101303;
  public static int material_blue_grey_900 = 2131101304;
  public static int material_blue_grey_950 = 2131101305;
  public static int material_deep_teal_200 = 2131101307;
  public static int material_deep_teal_500 = 2131101308;
  public static int material_grey_100 = 2131101375;
  public static int material_grey_300 = 2131101376;
  public static int material_grey_50 = 2131101377;
  public static int material_grey_600 = 2131101378;
  public static int material_grey_800 = 2131101379;
  public static int material_grey_850 = 2131101380;
  public static int material_grey_900 = 2131101381;
  public static int menu_bg_half_transparent = 2131101407;
  public static int menu_item_pressed = 2131101408;
  public static int more_orange = 2131101446;
  public static int notification_action_color_filter = 2131101534;
  public static int notification_icon_bg_color = 2131101535;
  public static int notification_material_background_media_default_color = 2131101536;
  /**
   * The on_colorful, on_dark and on_light text groups each hold nine consecutive ids: 2131101634
   * to 2131101642, 2131101643 to 2131101651, and 2131101652 to 2131101660. Inside each group body
   * sorts before caption, then display, headline and subtitle.
   */
  public static int on_colorful_text_body_color_1 = 2131101634;
  public static int on_colorful_text_body_color_2 = 2131101635;
  public static int on_colorful_text_body_color_3 = 2131101636;
  public static int on_colorful_text_caption_color_1 = 2131101637;
  public static int on_colorful_text_caption_color_2 = 2131101638;
  public static int on_colorful_text_caption_color_3 = 2131101639;
  public static int on_colorful_text_display_color = 2131101640;
  public static int on_colorful_text_headline_color = 2131101641;
  public static int on_colorful_text_subtitle_color = 2131101642;
  public static int on_dark_text_body_color_1 = 2131101643;
  public static int on_dark_text_body_color_2 = 2131101644;
  public static int on_dark_text_body_color_3 = 2131101645;
  public static int on_dark_text_caption_color_1 = 2131101646;
  public static int on_dark_text_caption_color_2 = 2131101647;
  public static int on_dark_text_caption_color_3 = 2131101648;
  public static int on_dark_text_display_color = 2131101649;
  public static int on_dark_text_headline_color = 2131101650;
  public static int on_dark_text_subtitle_color = 2131101651;
  public static int on_light_text_body_color_1 = 2131101652;
  public static int on_light_text_body_color_2 = 2131101653;
  public static int on_light_text_body_color_3 = 2131101654;
  public static int on_light_text_caption_color_1 = 2131101655;
  public static int on_light_text_caption_color_2 = 2131101656;
  public static int on_light_text_caption_color_3 = 2131101657;
  public static int on_light_text_display_color = 2131101658;
  public static int on_light_text_headline_color = 2131101659;
  public static int on_light_text_subtitle_color = 2131101660;
  public static int one_payment_btn_bg = 2131101771;
  public static int orange = 2131101805;
  public static int price_green = 2131101866;
  /**
   * Each primary_*_material entry has a dark id directly followed by its light id, for example
   * primary_material_dark 2131101873 and primary_material_light 2131101874.
   */
  public static int primary_dark_material_dark = 2131101871;
  public static int primary_dark_material_light = 2131101872;
  public static int primary_material_dark = 2131101873;
  public static int primary_material_light = 2131101874;
  public static int primary_text_default_material_dark = 2131101875;
  public static int primary_text_default_material_light = 2131101876;
  public static int primary_text_disabled_material_dark = 2131101877;
  public static int primary_text_disabled_material_light = 2131101878;
  public static int red = 2131101918;
  public static int ripple_material_dark = 2131101919;
  public static int ripple_material_light = 2131101920;
  public static int secondary_text_default_material_dark = 2131101937;
  public static int secondary_text_default_material_light = 2131101938;
  public static int secondary_text_disabled_material_dark = 2131101939;
  public static int secondary_text_disabled_material_light = 2131101940;
  public static int setting_item_divider = 2131101941;
  public static int setting_item_empty = 2131101942;
  public static int sidebar_home_bg = 2131101947;
  /**
   * The six switch_thumb fields take 2131101978 to 2131101983 in dark and light pairs, so the
   * disabled, plain and normal variants each sit one id apart.
   */
  public static int switch_thumb_disabled_material_dark = 2131101978;
  public static int switch_thumb_disabled_material_light = 2131101979;
  public static int switch_thumb_material_dark = 2131101980;
  public static int switch_thumb_material_light = 2131101981;
  public static int switch_thumb_normal_material_dark = 2131101982;
  public static int switch_thumb_normal_material_light = 2131101983;
  public static int time_picker_bar_bg = 2131101995;
  public static int title_bar_bg = 2131101996;
  public static int title_bar_line_bg = 2131101998;
  public static int tooltip_background_dark = 2131102009;
  public static int tooltip_background_light = 2131102010;
  /**
   * trans (2131102021) sorts before translunt_light_ss_gray (2131102031) because it is a prefix of
   * that name, and the ids jump by ten between them.
   */
  public static int trans = 2131102021;
  public static int translunt_light_ss_gray = 2131102031;
  public static int translunt_white = 2131102032;
  public static int transparent = 2131102033;
  /**
   * white_alpha_30 (2131102218) is the last and highest id here, but it is not a count of entries:
   * the ids have gaps, such as the one between white (2131102213) and white_alpha_30.
   */
  public static int wheelview_shadow = 2131102212;
  public static int white = 2131102213;
  public static int white_alpha_30 = 2131102218;
}
