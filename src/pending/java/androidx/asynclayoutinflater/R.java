package androidx.asynclayoutinflater;

public final class R {

    private R() {
    }

    public static final class attr {
        public static int alpha = 2130968634;
        public static int font = 2130969300;
        public static int fontProviderAuthority = 2130969302;
        public static int fontProviderCerts = 2130969303;
        public static int fontProviderFetchStrategy = 2130969305;
        public static int fontProviderFetchTimeout = 2130969306;
        public static int fontProviderPackage = 2130969307;
        public static int fontProviderQuery = 2130969308;
        public static int fontStyle = 2130969310;
        public static int fontVariationSettings = 2130969312;
        public static int fontWeight = 2130969313;
        public static int ttcIndex = 2130970692;

        private attr() {
        }
    }

    public static final class color {
        public static int notification_action_color_filter = 2131101534;
        public static int notification_icon_bg_color = 2131101535;
        public static int ripple_material_light = 2131101920;
        public static int secondary_text_default_material_light = 2131101938;

        private color() {
        }
    }

    public static final class dimen {
        public static int compat_button_inset_horizontal_material = 2131165440;
        public static int compat_button_inset_vertical_material = 2131165441;
        public static int compat_button_padding_horizontal_material = 2131165442;
        public static int compat_button_padding_vertical_material = 2131165443;
        public static int compat_control_corner_material = 2131165444;
        public static int compat_notification_large_icon_max_height = 2131165445;
        public static int compat_notification_large_icon_max_width = 2131165446;
        public static int notification_action_icon_size = 2131166723;
        public static int notification_action_text_size = 2131166724;
        public static int notification_big_circle_margin = 2131166725;
        public static int notification_content_margin_start = 2131166726;
        public static int notification_large_icon_height = 2131166727;
        public static int notification_large_icon_width = 2131166728;
        public static int notification_main_column_padding_top = 2131166729;
        public static int notification_media_narrow_margin = 2131166730;
        public static int notification_right_icon_size = 2131166731;
        public static int notification_right_side_padding_top = 2131166732;
        public static int notification_small_icon_background_padding = 2131166733;
        public static int notification_small_icon_size_as_large = 2131166734;
        public static int notification_subtext_size = 2131166735;
        public static int notification_top_pad = 2131166736;
        public static int notification_top_pad_large_text = 2131166737;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int notification_action_background = 2131233968;
        public static int notification_bg = 2131233969;
        public static int notification_bg_low = 2131233970;
        public static int notification_bg_low_normal = 2131233971;
        public static int notification_bg_low_pressed = 2131233972;
        public static int notification_bg_normal = 2131233973;
        public static int notification_bg_normal_pressed = 2131233974;
        public static int notification_icon_background = 2131233975;
        public static int notification_template_icon_bg = 2131233977;
        public static int notification_template_icon_low_bg = 2131233978;
        public static int notification_tile_bg = 2131233979;
        public static int notify_panel_notification_icon_bg = 2131233980;

        private drawable() {
        }
    }

    public static final class id {
        public static int action_container = 2131361898;
        public static int action_divider = 2131361900;
        public static int action_image = 2131361901;
        public static int action_text = 2131361913;
        public static int actions = 2131361914;
        public static int async = 2131362004;
        public static int blocking = 2131362068;
        public static int chronometer = 2131362508;
        public static int forever = 2131363345;
        public static int icon = 2131363737;
        public static int icon_group = 2131363743;
        public static int info = 2131364005;
        public static int italic = 2131364042;
        public static int line1 = 2131364599;
        public static int line3 = 2131364600;
        public static int normal = 2131365350;
        public static int notification_background = 2131365357;
        public static int notification_main_column = 2131365363;
        public static int notification_main_column_container = 2131365364;
        public static int right_icon = 2131365984;
        public static int right_side = 2131365989;
        public static int tag_transition_group = 2131366466;
        public static int tag_unhandled_key_event_manager = 2131366467;
        public static int tag_unhandled_key_listeners = 2131366468;
        public static int text = 2131366498;
        public static int text2 = 2131366499;
        public static int time = 2131366550;
        public static int title = 2131366576;

        private id() {
        }
    }

    public static final class integer {
        public static int status_bar_notification_info_maxnum = 2131427426;

        private integer() {
        }
    }

    public static final class layout {
        public static int notification_action = 2131559488;
        public static int notification_action_tombstone = 2131559489;
        public static int notification_template_custom_big = 2131559496;
        public static int notification_template_icon_group = 2131559497;
        public static int notification_template_part_chronometer = 2131559501;
        public static int notification_template_part_time = 2131559502;

        private layout() {
        }
    }

    public static final class string {
        public static int status_bar_notification_info_overflow = 2131957081;

        private string() {
        }
    }

    public static final class style {
        public static int TextAppearance_Compat_Notification = 2132017858;
        public static int TextAppearance_Compat_Notification_Info = 2132017859;
        public static int TextAppearance_Compat_Notification_Line2 = 2132017861;
        public static int TextAppearance_Compat_Notification_Time = 2132017864;
        public static int TextAppearance_Compat_Notification_Title = 2132017866;
        public static int Widget_Compat_NotificationActionContainer = 2132018300;
        public static int Widget_Compat_NotificationActionText = 2132018301;

        private style() {
        }
    }

    public static final class styleable {
        public static int ColorStateListItem_alpha = 3;
        public static int ColorStateListItem_android_alpha = 1;
        public static int ColorStateListItem_android_color = 0;
        public static int ColorStateListItem_android_lStar = 2;
        public static int ColorStateListItem_lStar = 4;
        public static int FontFamilyFont_android_font = 0;
        public static int FontFamilyFont_android_fontStyle = 2;
        public static int FontFamilyFont_android_fontVariationSettings = 4;
        public static int FontFamilyFont_android_fontWeight = 1;
        public static int FontFamilyFont_android_ttcIndex = 3;
        public static int FontFamilyFont_font = 5;
        public static int FontFamilyFont_fontStyle = 6;
        public static int FontFamilyFont_fontVariationSettings = 7;
        public static int FontFamilyFont_fontWeight = 8;
        public static int FontFamilyFont_ttcIndex = 9;
        public static int FontFamily_fontProviderAuthority = 0;
        public static int FontFamily_fontProviderCerts = 1;
        public static int FontFamily_fontProviderFallbackQuery = 2;
        public static int FontFamily_fontProviderFetchStrategy = 3;
        public static int FontFamily_fontProviderFetchTimeout = 4;
        public static int FontFamily_fontProviderPackage = 5;
        public static int FontFamily_fontProviderQuery = 6;
        public static int FontFamily_fontProviderSystemFontFamily = 7;
        public static int GradientColorItem_android_color = 0;
        public static int GradientColorItem_android_offset = 1;
        public static int GradientColor_android_centerColor = 7;
        public static int GradientColor_android_centerX = 3;
        public static int GradientColor_android_centerY = 4;
        public static int GradientColor_android_endColor = 1;
        public static int GradientColor_android_endX = 10;
        public static int GradientColor_android_endY = 11;
        public static int GradientColor_android_gradientRadius = 5;
        public static int GradientColor_android_startColor = 0;
        public static int GradientColor_android_startX = 8;
        public static int GradientColor_android_startY = 9;
        public static int GradientColor_android_tileMode = 6;
        public static int GradientColor_android_type = 2;
        public static int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130968634, 2130969566};
        public static int[] FontFamily = {2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309};
        public static int[] FontFamilyFont = new int[0];
        public static int[] GradientColor = new int[0];
        public static int[] GradientColorItem = {16843173, 16844052};

        private styleable() {
        }
    }
}
