package com.didiglobal.domainservice;

public final class R {

    public static final class anim {
        public static int abc_fade_in = 2130771968;
        public static int abc_fade_out = 2130771969;
        public static int abc_grow_fade_in_from_bottom = 2130771970;
        public static int abc_popup_enter = 2130771971;
        public static int abc_popup_exit = 2130771972;
        public static int abc_shrink_fade_out_from_bottom = 2130771973;
        public static int abc_slide_in_bottom = 2130771974;
        public static int abc_slide_in_top = 2130771975;
        public static int abc_slide_out_bottom = 2130771976;
        public static int abc_slide_out_top = 2130771977;
        public static int abc_tooltip_enter = 2130771978;
        public static int abc_tooltip_exit = 2130771979;
        public static int btn_checkbox_to_checked_box_inner_merged_animation = 2130771985;
        public static int btn_checkbox_to_checked_box_outer_merged_animation = 2130771986;
        public static int btn_checkbox_to_checked_icon_null_animation = 2130771987;
        public static int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771988;
        public static int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771989;
        public static int btn_checkbox_to_unchecked_icon_null_animation = 2130771990;
        public static int btn_radio_to_off_mtrl_dot_group_animation = 2130771991;
        public static int btn_radio_to_off_mtrl_ring_outer_animation = 2130771992;
        public static int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771993;
        public static int btn_radio_to_on_mtrl_dot_group_animation = 2130771994;
        public static int btn_radio_to_on_mtrl_ring_outer_animation = 2130771995;
        public static int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130771996;
        public static int common_dialog_anim_in = 2130772008;
        public static int common_dialog_anim_out = 2130772009;
        public static int fade_in = 2130772034;
        public static int footer_slide_in = 2130772041;
        public static int footer_slide_out = 2130772042;
        public static int fragment_fast_out_extra_slow_in = 2130772043;
        public static int login_unify_anim_left_side_int = 2130772074;
        public static int login_unify_anim_left_side_out = 2130772075;
        public static int login_unify_anim_right_slide_in = 2130772076;
        public static int tips_anima_bottom_align_left_in = 2130772138;
        public static int tips_anima_bottom_align_left_out = 2130772139;
        public static int tips_anima_bottom_align_right_in = 2130772140;
        public static int tips_anima_bottom_align_right_out = 2130772141;
        public static int tips_anima_bottom_center_in = 2130772142;
        public static int tips_anima_bottom_center_out = 2130772143;
        public static int tips_anima_center_left_in = 2130772144;
        public static int tips_anima_center_left_out = 2130772145;
        public static int tips_anima_center_right_in = 2130772146;
        public static int tips_anima_center_right_out = 2130772147;
        public static int tips_anima_top_align_left_in = 2130772148;
        public static int tips_anima_top_align_left_out = 2130772149;
        public static int tips_anima_top_align_right_in = 2130772150;
        public static int tips_anima_top_align_right_out = 2130772151;
        public static int tips_anima_top_center_in = 2130772152;
        public static int tips_anima_top_center_out = 2130772153;

        private anim() {
        }
    }

    public static final class animator {
        public static int fragment_close_enter = 2130837507;
        public static int fragment_close_exit = 2130837508;
        public static int fragment_fade_enter = 2130837509;
        public static int fragment_fade_exit = 2130837510;
        public static int fragment_open_enter = 2130837511;
        public static int fragment_open_exit = 2130837512;

        private animator() {
        }
    }

    public static final class array {
        public static int assume_strong_biometrics_models = 2130903045;
        public static int auth_package_name = 2130903046;
        public static int auth_signature = 2130903047;
        public static int crypto_fingerprint_fallback_prefixes = 2130903049;
        public static int crypto_fingerprint_fallback_vendors = 2130903050;
        public static int delay_showing_prompt_models = 2130903051;
        public static int hide_fingerprint_instantly_prefixes = 2130903065;

        private array() {
        }
    }
}
