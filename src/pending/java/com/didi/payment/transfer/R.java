package com.didi.payment.transfer;

import androidx.annotation.AnimRes;
import androidx.annotation.AttrRes;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.annotation.StyleableRes;

public final class R {

    private R() {
    }

    public static final class anim {
        @AnimRes
        public static int trans_anim_fade_in = 0x7f0100c3;
        @AnimRes
        public static int trans_anim_fade_out = 0x7f0100c4;

        private anim() {
        }
    }

    public static final class attr {
        @AttrRes
        public static int bg_color = 0x7f04007f;
        @AttrRes
        public static int common_edit_text_cursor = 0x7f04019c;
        @AttrRes
        public static int enable_expand = 0x7f040262;
        @AttrRes
        public static int input_hint = 0x7f0403a8;
        @AttrRes
        public static int text_color = 0x7f0407d5;
        @AttrRes
        public static int text_size = 0x7f0407d8;
        @AttrRes
        public static int touch_bg_color = 0x7f04082d;

        private attr() {
        }
    }

    public static final class color {
        @ColorRes
        public static int transfer_color_failed_red = 0x7f050946;
        @ColorRes
        public static int transfer_color_processing_orange = 0x7f050947;
        @ColorRes
        public static int transfer_color_subtitle_gray = 0x7f050948;
        @ColorRes
        public static int transfer_color_success_green = 0x7f050949;
        @ColorRes
        public static int transfer_color_title_black = 0x7f05094a;
        @ColorRes
        public static int transfer_paymethod_txt_color = 0x7f05094b;
        @ColorRes
        public static int wallet_balance_remaining = 0x7f050977;
        @ColorRes
        public static int wallet_boleto_addr_subtitle = 0x7f050979;
        @ColorRes
        public static int wallet_boleto_cashin_tv_min_value_default = 0x7f05097a;
        @ColorRes
        public static int wallet_boleto_cashin_tv_min_value_red = 0x7f05097b;
        @ColorRes
        public static int wallet_boleto_history_status_default = 0x7f05097c;
        @ColorRes
        public static int wallet_boleto_history_status_unpaid = 0x7f05097d;
        @ColorRes
        public static int wallet_boleto_zipcode_subtitle = 0x7f05097e;
        @ColorRes
        public static int wallet_color_EEFAF1 = 0x7f0509b4;
        @ColorRes
        public static int wallet_color_FF6F26 = 0x7f0509c4;
        @ColorRes
        public static int wallet_color_FFC816 = 0x7f0509cc;
        @ColorRes
        public static int wallet_color_FFDA63 = 0x7f0509d0;
        @ColorRes
        public static int wallet_common_black = 0x7f0509df;
        @ColorRes
        public static int wallet_common_grey = 0x7f0509e0;
        @ColorRes
        public static int wallet_global_boleto_zipcode_black = 0x7f0509e8;
        @ColorRes
        public static int wallet_global_top_up_channel_content_tv_desc_font_color = 0x7f0509e9;
        @ColorRes
        public static int wallet_global_top_up_channel_content_tv_promotion_font_color = 0x7f0509ea;
        @ColorRes
        public static int wallet_global_top_up_channel_empty_space_background = 0x7f0509eb;
        @ColorRes
        public static int wallet_global_top_up_channel_error_refresh_tv_font_color = 0x7f0509ec;
        @ColorRes
        public static int wallet_global_top_up_channel_error_tv_font_color = 0x7f0509ed;
        @ColorRes
        public static int wallet_global_top_up_channel_whole_background = 0x7f0509ee;
        @ColorRes
        public static int wallet_item_divider = 0x7f0509f6;

        private color() {
        }
    }

    public static final class dimen {
        @DimenRes
        public static int text_margin = 0x7f060728;
        @DimenRes
        public static int wallet_balance_item_height = 0x7f06077c;
        @DimenRes
        public static int wallet_balance_item_title_margin_top = 0x7f06077d;
        @DimenRes
        public static int wallet_balance_list_item_amount = 0x7f06077e;
        @DimenRes
        public static int wallet_balance_list_item_date = 0x7f06077f;
        @DimenRes
        public static int wallet_balance_list_item_title = 0x7f060780;
        @DimenRes
        public static int wallet_balance_remaining_font_size = 0x7f060781;
        @DimenRes
        public static int wallet_balance_remaining_height = 0x7f060782;
        @DimenRes
        public static int wallet_balance_remaining_padding_bottom = 0x7f060783;
        @DimenRes
        public static int wallet_balance_remaining_padding_left = 0x7f060784;
        @DimenRes
        public static int wallet_balance_title_font_size = 0x7f060785;
        @DimenRes
        public static int wallet_balance_title_padding_left = 0x7f060786;
        @DimenRes
        public static int wallet_bank_transfer_card_margin_left = 0x7f060787;
        @DimenRes
        public static int wallet_bank_transfer_card_margin_right = 0x7f060788;
        @DimenRes
        public static int wallet_bank_transfer_card_radius = 0x7f060789;
        @DimenRes
        public static int wallet_bank_transfer_font_size_content = 0x7f06078a;
        @DimenRes
        public static int wallet_bank_transfer_font_size_title = 0x7f06078b;
        @DimenRes
        public static int wallet_bank_transfer_subtitle_font_size = 0x7f06078c;
        @DimenRes
        public static int wallet_bank_transfer_subtitle_margin_top = 0x7f06078d;
        @DimenRes
        public static int wallet_bank_transfer_title_font_size = 0x7f06078e;
        @DimenRes
        public static int wallet_bank_transfer_title_margin_top = 0x7f06078f;
        @DimenRes
        public static int wallet_bank_transfer_tv_margin_top_content = 0x7f060790;
        @DimenRes
        public static int wallet_bank_transfer_tv_margin_top_name = 0x7f060791;
        @DimenRes
        public static int wallet_bank_transfer_tv_margin_top_title = 0x7f060792;
        @DimenRes
        public static int wallet_boleto_addr_btn = 0x7f060793;
        @DimenRes
        public static int wallet_boleto_addr_btn_height = 0x7f060794;
        @DimenRes
        public static int wallet_boleto_addr_content = 0x7f060795;
        @DimenRes
        public static int wallet_boleto_addr_font_size_subtitle = 0x7f060796;
        @DimenRes
        public static int wallet_boleto_addr_font_size_top = 0x7f060797;
        @DimenRes
        public static int wallet_boleto_addr_margin_top_content = 0x7f060798;
        @DimenRes
        public static int wallet_boleto_addr_margin_top_main = 0x7f060799;
        @DimenRes
        public static int wallet_boleto_addr_margin_top_title = 0x7f06079a;
        @DimenRes
        public static int wallet_boleto_addr_padding_left_and_right = 0x7f06079b;
        @DimenRes
        public static int wallet_boleto_addr_title = 0x7f06079c;
        @DimenRes
        public static int wallet_boleto_cashin_amount_font_size_prefix = 0x7f06079d;
        @DimenRes
        public static int wallet_boleto_cashin_amount_font_size_title = 0x7f06079e;
        @DimenRes
        public static int wallet_boleto_cashin_amount_margin_top = 0x7f06079f;
        @DimenRes
        public static int wallet_boleto_cashin_amount_padding = 0x7f0607a0;
        @DimenRes
        public static int wallet_boleto_cashin_amount_prefix_margin_left = 0x7f0607a1;
        @DimenRes
        public static int wallet_boleto_cashin_amount_prefix_margin_top = 0x7f0607a2;
        @DimenRes
        public static int wallet_boleto_cashin_amount_title_margin_top = 0x7f0607a3;
        @DimenRes
        public static int wallet_boleto_cashin_history_entry_font_size_title = 0x7f0607a4;
        @DimenRes
        public static int wallet_boleto_cashin_history_entry_height = 0x7f0607a5;
        @DimenRes
        public static int wallet_boleto_cashin_history_entry_left_margin_left = 0x7f0607a6;
        @DimenRes
        public static int wallet_boleto_cashin_history_entry_left_side_length = 0x7f0607a7;
        @DimenRes
        public static int wallet_boleto_cashin_history_entry_margin_top = 0x7f0607a8;
        @DimenRes
        public static int wallet_boleto_cashin_history_entry_title_margin_left = 0x7f0607a9;
        @DimenRes
        public static int wallet_boleto_cashin_regular_amount_margin_bottom = 0x7f0607aa;
        @DimenRes
        public static int wallet_boleto_cashin_regular_amount_margin_top = 0x7f0607ab;
        @DimenRes
        public static int wallet_boleto_cashin_regular_amount_padding_bottom = 0x7f0607ac;
        @DimenRes
        public static int wallet_boleto_cashin_regular_amount_padding_left = 0x7f0607ad;
        @DimenRes
        public static int wallet_boleto_cashin_regular_generate_font_size = 0x7f0607ae;
        @DimenRes
        public static int wallet_boleto_cashin_regular_generate_height = 0x7f0607af;
        @DimenRes
        public static int wallet_boleto_dotted_line_height = 0x7f0607b0;
        @DimenRes
        public static int wallet_boleto_history_dotted_line_margin_top = 0x7f0607b1;
        @DimenRes
        public static int wallet_boleto_history_empty_icon_side_length = 0x7f0607b2;
        @DimenRes
        public static int wallet_boleto_history_empty_text_margin_top = 0x7f0607b3;
        @DimenRes
        public static int wallet_boleto_history_item_amount_margin_left = 0x7f0607b4;
        @DimenRes
        public static int wallet_boleto_history_item_amount_margin_top = 0x7f0607b5;
        @DimenRes
        public static int wallet_boleto_history_item_date_content_font_size = 0x7f0607b6;
        @DimenRes
        public static int wallet_boleto_history_item_date_content_margin_bottom = 0x7f0607b7;
        @DimenRes
        public static int wallet_boleto_history_item_date_content_margin_right = 0x7f0607b8;
        @DimenRes
        public static int wallet_boleto_history_item_date_title_margin_bottom = 0x7f0607b9;
        @DimenRes
        public static int wallet_boleto_history_item_date_title_margin_left = 0x7f0607ba;
        @DimenRes
        public static int wallet_boleto_history_item_status_font_size = 0x7f0607bb;
        @DimenRes
        public static int wallet_boleto_history_item_status_margin_right = 0x7f0607bc;
        @DimenRes
        public static int wallet_boleto_history_item_status_margin_top = 0x7f0607bd;
        @DimenRes
        public static int wallet_boleto_history_list_padding = 0x7f0607be;
        @DimenRes
        public static int wallet_boleto_history_right_margin_right = 0x7f0607bf;
        @DimenRes
        public static int wallet_boleto_history_right_side_length = 0x7f0607c0;
        @DimenRes
        public static int wallet_boleto_send_email_addr_font_size = 0x7f0607c1;
        @DimenRes
        public static int wallet_boleto_send_email_addr_margin_bottom = 0x7f0607c2;
        @DimenRes
        public static int wallet_boleto_send_email_addr_margin_left = 0x7f0607c3;
        @DimenRes
        public static int wallet_boleto_send_email_addr_margin_right = 0x7f0607c4;
        @DimenRes
        public static int wallet_boleto_send_email_addr_margin_top = 0x7f0607c5;
        @DimenRes
        public static int wallet_boleto_send_email_ok_height = 0x7f0607c6;
        @DimenRes
        public static int wallet_boleto_send_email_ok_margin = 0x7f0607c7;
        @DimenRes
        public static int wallet_boleto_send_email_subtitle_font_size = 0x7f0607c8;
        @DimenRes
        public static int wallet_boleto_send_email_subtitle_margin_bottom = 0x7f0607c9;
        @DimenRes
        public static int wallet_boleto_send_email_subtitle_margin_left = 0x7f0607ca;
        @DimenRes
        public static int wallet_boleto_send_email_subtitle_margin_right = 0x7f0607cb;
        @DimenRes
        public static int wallet_boleto_send_email_subtitle_margin_top = 0x7f0607cc;
        @DimenRes
        public static int wallet_boleto_shimmer_bottom_view_height = 0x7f0607cd;
        @DimenRes
        public static int wallet_boleto_shimmer_bottom_view_margin_top = 0x7f0607ce;
        @DimenRes
        public static int wallet_boleto_shimmer_bottom_view_width = 0x7f0607cf;
        @DimenRes
        public static int wallet_boleto_shimmer_dotted_line_margin_top = 0x7f0607d0;
        @DimenRes
        public static int wallet_boleto_shimmer_padding_left = 0x7f0607d1;
        @DimenRes
        public static int wallet_boleto_shimmer_top_view_height = 0x7f0607d2;
        @DimenRes
        public static int wallet_boleto_shimmer_top_view_width = 0x7f0607d3;
        @DimenRes
        public static int wallet_boleto_zipcode_next_font_size = 0x7f0607d4;
        @DimenRes
        public static int wallet_boleto_zipcode_next_height = 0x7f0607d5;
        @DimenRes
        public static int wallet_boleto_zipcode_padding = 0x7f0607d6;
        @DimenRes
        public static int wallet_boleto_zipcode_subtitle_font_size = 0x7f0607d7;
        @DimenRes
        public static int wallet_boleto_zipcode_text_padding_right = 0x7f0607d8;
        @DimenRes
        public static int wallet_boleto_zipcode_title_font_size = 0x7f0607d9;
        @DimenRes
        public static int wallet_consume_enter_card_margin = 0x7f0607da;
        @DimenRes
        public static int wallet_no_height = 0x7f060871;
        @DimenRes
        public static int wallet_no_width = 0x7f060872;
        @DimenRes
        public static int wallet_topup_empty_height = 0x7f060893;
        @DimenRes
        public static int wallet_topup_error_ll_margin_bottom = 0x7f060894;
        @DimenRes
        public static int wallet_topup_error_ll_padding = 0x7f060895;
        @DimenRes
        public static int wallet_topup_error_refresh_ll_margin_top = 0x7f060896;
        @DimenRes
        public static int wallet_topup_error_refresh_tv_font_size = 0x7f060897;
        @DimenRes
        public static int wallet_topup_error_refresh_tv_margin_left = 0x7f060898;
        @DimenRes
        public static int wallet_topup_error_tv_font_size = 0x7f060899;
        @DimenRes
        public static int wallet_topup_error_tv_margin_top = 0x7f06089a;
        @DimenRes
        public static int wallet_topup_iv_margin_top = 0x7f06089b;
        @DimenRes
        public static int wallet_topup_ll_margin_top = 0x7f06089c;
        @DimenRes
        public static int wallet_topup_tv_desc_font_size = 0x7f06089d;
        @DimenRes
        public static int wallet_topup_tv_margin_left = 0x7f06089e;
        @DimenRes
        public static int wallet_topup_tv_margin_top = 0x7f06089f;
        @DimenRes
        public static int wallet_view_boleto_amount_title_margin_top = 0x7f0608a0;
        @DimenRes
        public static int wallet_view_boleto_card_margin_bottom = 0x7f0608a1;
        @DimenRes
        public static int wallet_view_boleto_card_margin_left = 0x7f0608a2;
        @DimenRes
        public static int wallet_view_boleto_card_margin_right = 0x7f0608a3;
        @DimenRes
        public static int wallet_view_boleto_copy_number_font_size = 0x7f0608a4;
        @DimenRes
        public static int wallet_view_boleto_copy_number_height = 0x7f0608a5;
        @DimenRes
        public static int wallet_view_boleto_copy_number_margin_bottom = 0x7f0608a6;
        @DimenRes
        public static int wallet_view_boleto_expiration_margin_top = 0x7f0608a7;
        @DimenRes
        public static int wallet_view_boleto_layout_padding_left = 0x7f0608a8;
        @DimenRes
        public static int wallet_view_boleto_layout_padding_right = 0x7f0608a9;
        @DimenRes
        public static int wallet_view_boleto_number_font_size = 0x7f0608aa;
        @DimenRes
        public static int wallet_view_boleto_number_margin_top = 0x7f0608ab;
        @DimenRes
        public static int wallet_view_boleto_number_subtitle_font_size = 0x7f0608ac;
        @DimenRes
        public static int wallet_view_boleto_send_email_height = 0x7f0608ad;
        @DimenRes
        public static int wallet_view_boleto_viewing_in_web_view_padding_bottom = 0x7f0608ae;
        @DimenRes
        public static int wallet_view_boleto_viewing_in_web_view_padding_top = 0x7f0608af;
        @DimenRes
        public static int wallet_view_number_subtitle_margin_top = 0x7f0608b0;

        private dimen() {
        }
    }

    public static final class drawable {
        @DrawableRes
        public static int trans_common_titlebar_close = 0x7f07109d;
        @DrawableRes
        public static int trans_fillamount_cursor_color = 0x7f07109e;
        @DrawableRes
        public static int trans_global_balance_entry_saletip_shape = 0x7f07109f;
        @DrawableRes
        public static int trans_global_main_list_right_arrow_icon = 0x7f0710a0;
        @DrawableRes
        public static int trans_global_topup_pay_result_bg = 0x7f0710a1;
        @DrawableRes
        public static int trans_icon_close = 0x7f0710a2;
        @DrawableRes
        public static int trans_icon_contacts = 0x7f0710a3;
        @DrawableRes
        public static int trans_icon_net_error = 0x7f0710a4;
        @DrawableRes
        public static int trans_icon_pick_contact = 0x7f0710a5;
        @DrawableRes
        public static int trans_icon_search = 0x7f0710a6;
        @DrawableRes
        public static int trans_icon_service_fee_bubble = 0x7f0710a7;
        @DrawableRes
        public static int trans_icon_switch_country = 0x7f0710a8;
        @DrawableRes
        public static int trans_icon_withdrawfee = 0x7f0710a9;
        @DrawableRes
        public static int trans_item_arrow = 0x7f0710aa;
        @DrawableRes
        public static int trans_orderstatus_icon_processing = 0x7f0710ab;
        @DrawableRes
        public static int trans_orderstatus_icon_success = 0x7f0710ac;
        @DrawableRes
        public static int trans_pic_service_waiting = 0x7f0710ad;
        @DrawableRes
        public static int trans_pix_bank_guide_icon = 0x7f0710ae;
        @DrawableRes
        public static int trans_right_arrow_icon = 0x7f0710af;
        @DrawableRes
        public static int trans_roundcornor_bg_default = 0x7f0710b0;
        @DrawableRes
        public static int trans_search_edittext_cursor = 0x7f0710b1;
        @DrawableRes
        public static int trans_search_view_bg = 0x7f0710b2;
        @DrawableRes
        public static int trans_top_up_channel_promotion_icon = 0x7f0710b3;
        @DrawableRes
        public static int transfer_icon_big = 0x7f0710b4;

        private drawable() {
        }
    }

    public static final class id {
        @IdRes
        public static int base_line_view = 0x7f0900fa;
        @IdRes
        public static int btn_negative = 0x7f0901c4;
        @IdRes
        public static int btn_positive = 0x7f0901dd;
        @IdRes
        public static int bubble_area_tv = 0x7f09020f;
        @IdRes
        public static int center_line = 0x7f0902ab;
        @IdRes
        public static int confirm_dialog_title_tv = 0x7f09035f;
        @IdRes
        public static int containerView = 0x7f09038b;
        @IdRes
        public static int content = 0x7f090397;
        @IdRes
        public static int cs_phone_num_divider = 0x7f0903d9;
        @IdRes
        public static int desc_tv = 0x7f090430;
        @IdRes
        public static int dialog_close_img = 0x7f09045b;
        @IdRes
        public static int divider_line_bottom = 0x7f09049a;
        @IdRes
        public static int dollar_symbal = 0x7f09049d;
        @IdRes
        public static int et_search = 0x7f09054c;
        @IdRes
        public static int extra_fee_amount_new = 0x7f090579;
        @IdRes
        public static int extra_fee_label_new = 0x7f09057a;
        @IdRes
        public static int flBottomAddContact = 0x7f0905c6;
        @IdRes
        public static int fragment_container = 0x7f090616;
        @IdRes
        public static int history_contacts_title_bar = 0x7f090784;
        @IdRes
        public static int indicator_center_dot_img = 0x7f0908a2;
        @IdRes
        public static int indicator_half_above_line = 0x7f0908a3;
        @IdRes
        public static int indicator_half_below_line = 0x7f0908a4;
        @IdRes
        public static int iv_channel_icon = 0x7f09093e;
        @IdRes
        public static int iv_search_icon = 0x7f0909f7;
        @IdRes
        public static int iv_transfer_home_top_icon = 0x7f090a2c;
        @IdRes
        public static int label_left_tv = 0x7f090a50;
        @IdRes
        public static int llTopContainer = 0x7f090b17;
        @IdRes
        public static int ll_bottom = 0x7f090b32;
        @IdRes
        public static int ll_switch_pay_method_container = 0x7f090b9f;
        @IdRes
        public static int ll_trans_channel_subtitle = 0x7f090bb1;
        @IdRes
        public static int ll_transfer_channels_parent = 0x7f090bb2;
        @IdRes
        public static int ll_transfer_conditions = 0x7f090bb3;
        @IdRes
        public static int order_status_super_scroll_parent = 0x7f090e93;
        @IdRes
        public static int pay_result_amount_price_tv = 0x7f090eeb;
        @IdRes
        public static int pay_result_amount_symbol_tv = 0x7f090eec;
        @IdRes
        public static int pay_result_item_content = 0x7f090efd;
        @IdRes
        public static int pay_result_item_title = 0x7f090efe;
        @IdRes
        public static int pay_result_page_card_ll = 0x7f090eff;
        @IdRes
        public static int phone_number_editor_container = 0x7f090f42;
        @IdRes
        public static int root_view = 0x7f0910a3;
        @IdRes
        public static int root_view_layout = 0x7f0910a4;
        @IdRes
        public static int search_container = 0x7f09110a;
        @IdRes
        public static int search_layout = 0x7f09110e;
        @IdRes
        public static int text_right_tv = 0x7f091282;
        @IdRes
        public static int tips_view = 0x7f0912af;
        @IdRes
        public static int title = 0x7f0912b0;
        @IdRes
        public static int title_parent = 0x7f0912ce;
        @IdRes
        public static int trans_2_bank_confirm_amount_btn = 0x7f091334;
        @IdRes
        public static int trans_2_bank_info_list_ll = 0x7f091335;
        @IdRes
        public static int trans_account_agentcode = 0x7f091336;
        @IdRes
        public static int trans_account_cpf = 0x7f091337;
        @IdRes
        public static int trans_account_field_hidden_info_tv = 0x7f091338;
        @IdRes
        public static int trans_account_field_input_et = 0x7f091339;
        @IdRes
        public static int trans_account_field_label_tv = 0x7f09133a;
        @IdRes
        public static int trans_account_item_name_tv = 0x7f09133b;
        @IdRes
        public static int trans_account_item_tel_tv = 0x7f09133c;
        @IdRes
        public static int trans_account_name = 0x7f09133d;
        @IdRes
        public static int trans_amount_all = 0x7f09133e;
        @IdRes
        public static int trans_amount_clear = 0x7f09133f;
        @IdRes
        public static int trans_amount_edit_area_rl = 0x7f091340;
        @IdRes
        public static int trans_amount_errinfo_tv = 0x7f091341;
        @IdRes
        public static int trans_amount_et = 0x7f091342;
        @IdRes
        public static int trans_bank_list_options_lv = 0x7f091344;
        @IdRes
        public static int trans_btn_cfm_transamount_next = 0x7f091345;
        @IdRes
        public static int trans_cfm_amount_page_root = 0x7f091346;
        @IdRes
        public static int trans_cfm_phone_content_rl_root = 0x7f091347;
        @IdRes
        public static int trans_cfm_phone_countrycode_btn = 0x7f091348;
        @IdRes
        public static int trans_country_switch_view = 0x7f091349;
        @IdRes
        public static int trans_des_ll = 0x7f09134a;
        @IdRes
        public static int trans_et_phone_number = 0x7f09134b;
        @IdRes
        public static int trans_expand_img = 0x7f09134c;
        @IdRes
        public static int trans_extra_fee_rl_new = 0x7f09134d;
        @IdRes
        public static int trans_field_bankaccount = 0x7f09134e;
        @IdRes
        public static int trans_field_bankname = 0x7f09134f;
        @IdRes
        public static int trans_field_banktype = 0x7f091350;
        @IdRes
        public static int trans_fillamount_head_img = 0x7f091351;
        @IdRes
        public static int trans_fillphone_number_titlebar = 0x7f091352;
        @IdRes
        public static int trans_history_account_headicon_img = 0x7f091353;
        @IdRes
        public static int trans_history_empty_iv = 0x7f091354;
        @IdRes
        public static int trans_history_empty_layout = 0x7f091355;
        @IdRes
        public static int trans_history_empty_tv = 0x7f091356;
        @IdRes
        public static int trans_history_item_name_tv = 0x7f091357;
        @IdRes
        public static int trans_history_item_orderId_tv = 0x7f091358;
        @IdRes
        public static int trans_history_item_pay_status_tv = 0x7f091359;
        @IdRes
        public static int trans_history_item_pay_type_tv = 0x7f09135a;
        @IdRes
        public static int trans_history_item_price_tv = 0x7f09135b;
        @IdRes
        public static int trans_history_item_time_tv = 0x7f09135c;
        @IdRes
        public static int trans_history_receiver_record_lv = 0x7f09135d;
        @IdRes
        public static int trans_history_record_lv = 0x7f09135e;
        @IdRes
        public static int trans_history_records_title = 0x7f09135f;
        @IdRes
        public static int trans_history_ry = 0x7f091360;
        @IdRes
        public static int trans_history_titlebar = 0x7f091361;
        @IdRes
        public static int trans_money_amount_desc_tv = 0x7f091362;
        @IdRes
        public static int trans_money_amount_label_tv = 0x7f091363;
        @IdRes
        public static int trans_money_amount_tv = 0x7f091364;
        @IdRes
        public static int trans_orderstatus_cdloading_parent = 0x7f091365;
        @IdRes
        public static int trans_page_main_title_tv = 0x7f091366;
        @IdRes
        public static int trans_pageerr_retry2load_rl_root = 0x7f091367;
        @IdRes
        public static int trans_pay_result_circleloading_view = 0x7f091368;
        @IdRes
        public static int trans_pay_result_loading_desc = 0x7f091369;
        @IdRes
        public static int trans_process_items_container = 0x7f09136a;
        @IdRes
        public static int trans_process_status_subtitle = 0x7f09136b;
        @IdRes
        public static int trans_process_status_tv = 0x7f09136c;
        @IdRes
        public static int trans_receiver_name_tv = 0x7f09136d;
        @IdRes
        public static int trans_tv_phone_number_title = 0x7f09136e;
        @IdRes
        public static int trans_wv_phone_num_countrycode = 0x7f09136f;
        @IdRes
        public static int transfer_channels_ll_container = 0x7f091371;
        @IdRes
        public static int transfer_order_bottom_operation_view = 0x7f091372;
        @IdRes
        public static int transfer_order_cancel_btn = 0x7f091373;
        @IdRes
        public static int transfer_order_detail_card_main_title_tv = 0x7f091374;
        @IdRes
        public static int transfer_orderdetail_card_icon_iv = 0x7f091375;
        @IdRes
        public static int transfer_orderdetail_content_rl = 0x7f091376;
        @IdRes
        public static int transfer_remind_receiver_btn = 0x7f091377;
        @IdRes
        public static int tvCancel = 0x7f0913a9;
        @IdRes
        public static int tv_channel_desc = 0x7f09146a;
        @IdRes
        public static int tv_channel_extra = 0x7f09146b;
        @IdRes
        public static int tv_channel_name = 0x7f09146c;
        @IdRes
        public static int tv_limit_info = 0x7f091541;
        @IdRes
        public static int tv_pay_method_title = 0x7f09158a;
        @IdRes
        public static int tv_phone_number_edit_func_img = 0x7f0915ab;
        @IdRes
        public static int tv_trans_channel_subtitle = 0x7f091680;
        @IdRes
        public static int tv_trans_channel_title = 0x7f091681;
        @IdRes
        public static int tv_transfer_condition_text = 0x7f091686;
        @IdRes
        public static int tv_transfer_rules = 0x7f091687;
        @IdRes
        public static int unable_amount_btn_label = 0x7f0916e3;
        @IdRes
        public static int unable_amount_label = 0x7f0916e4;
        @IdRes
        public static int unable_amount_rl = 0x7f0916e5;
        @IdRes
        public static int v_center = 0x7f091727;
        @IdRes
        public static int wb_trans_newaccount_confirm_btn = 0x7f091815;
        @IdRes
        public static int wtAddContact = 0x7f091847;
        @IdRes
        public static int wtBankAccountTitle = 0x7f091848;

        private id() {
        }
    }

    public static final class layout {
        @LayoutRes
        public static int trans_2_bank_info_confirm_dialog = 0x7f0c057f;
        @LayoutRes
        public static int trans_account_records_actlay = 0x7f0c0580;
        @LayoutRes
        public static int trans_activity_channels = 0x7f0c0581;
        @LayoutRes
        public static int trans_activity_root_lay = 0x7f0c0582;
        @LayoutRes
        public static int trans_addnew_account_lay = 0x7f0c0583;
        @LayoutRes
        public static int trans_bank_list_fragment_lay = 0x7f0c0584;
        @LayoutRes
        public static int trans_bottom_tip_layout = 0x7f0c0586;
        @LayoutRes
        public static int trans_channel_item_lay = 0x7f0c0587;
        @LayoutRes
        public static int trans_countrycode_picker = 0x7f0c0588;
        @LayoutRes
        public static int trans_fragment_fillamount_lay = 0x7f0c0589;
        @LayoutRes
        public static int trans_fragment_fillphone_lay = 0x7f0c058a;
        @LayoutRes
        public static int trans_fragment_pix_bank_guide = 0x7f0c058b;
        @LayoutRes
        public static int trans_history_account_item_lay = 0x7f0c058c;
        @LayoutRes
        public static int trans_history_account_list_lay = 0x7f0c058d;
        @LayoutRes
        public static int trans_history_item_lay = 0x7f0c058e;
        @LayoutRes
        public static int trans_history_root_lay = 0x7f0c058f;
        @LayoutRes
        public static int trans_label_text_item_lay = 0x7f0c0590;
        @LayoutRes
        public static int trans_newaccount_item_lay = 0x7f0c0591;
        @LayoutRes
        public static int trans_orderdetail_act_lay = 0x7f0c0592;
        @LayoutRes
        public static int trans_orderdetail_item_lay = 0x7f0c0593;
        @LayoutRes
        public static int trans_pageerr_retry_lay = 0x7f0c0594;
        @LayoutRes
        public static int trans_process_item_lay = 0x7f0c0595;

        private layout() {
        }
    }

    public static final class string {
        @StringRes
        public static int Fintech_Payment_Optimization_Names_should_WgxS = 0x7f120121;
        @StringRes
        public static int Fintech_Payment_PRD_BHuM_lkui = 0x7f120123;
        @StringRes
        public static int Fintech_Payment_PRD_Ccaa_Ajfn = 0x7f120124;
        @StringRes
        public static int Fintech_Payment_PRD_RrLO_UiZH = 0x7f120125;
        @StringRes
        public static int Fintech_Payment_PRD_etOn_LvEq = 0x7f120126;
        @StringRes
        public static int Fintech_Payment_PRD_ewdY_gJHX = 0x7f120127;
        @StringRes
        public static int Fintech_Payment_PRD_hgMZ_ijQP = 0x7f120128;
        @StringRes
        public static int Fintech_Payment_PRD_jYTa_AKZB = 0x7f120129;
        @StringRes
        public static int Fintech_Payment_PRD_yNvg_FMiZ = 0x7f12012a;
        @StringRes
        public static int Fintech_Payment_V0_fPYb_cKyp = 0x7f120183;
        @StringRes
        public static int Fintech_Payment_type_Account_Type_yTPI = 0x7f1202e4;
        @StringRes
        public static int Fintech_Payment_type_Select_Account_lwkQ = 0x7f1202e5;
        @StringRes
        public static int Fintech_Payment_users_ZAaH_IJLb = 0x7f1202e8;
        @StringRes
        public static int Fintech_Payment_verification2_Fill_in_FYtt = 0x7f1202e9;
        @StringRes
        public static int Fintech_Payment_verification2_Select_Bank_jTYP = 0x7f1202ea;
        @StringRes
        public static int Fintech_Payment_verification_CPF_is_gzeF = 0x7f1202ec;
        @StringRes
        public static int GRider_Out_Transfers_exceed_eXJt = 0x7f1205b2;
        @StringRes
        public static int GRider_PAX_Add_a_ptQC = 0x7f1205b3;
        @StringRes
        public static int GRider_PAX_Agency_code_IfjA = 0x7f1205b4;
        @StringRes
        public static int GRider_PAX_Bank_accounts_JfbH = 0x7f1205b5;
        @StringRes
        public static int GRider_PAX_CPF_fMMn = 0x7f1205b6;
        @StringRes
        public static int GRider_PAX_Cancel_GXAY = 0x7f1205b7;
        @StringRes
        public static int GRider_PAX_Choosing_Other_uGBd = 0x7f1205b8;
        @StringRes
        public static int GRider_PAX_Confirm_transfer_DQjQ = 0x7f1205b9;
        @StringRes
        public static int GRider_PAX_Confirmation_YVVM = 0x7f1205ba;
        @StringRes
        public static int GRider_PAX_Determination_ElLp = 0x7f1205bb;
        @StringRes
        public static int GRider_PAX_Do_you_fzlF = 0x7f1205bc;
        @StringRes
        public static int GRider_PAX_Enter_11_wxDm = 0x7f1205bd;
        @StringRes
        public static int GRider_PAX_Enter_4_kgPI = 0x7f1205be;
        @StringRes
        public static int GRider_PAX_Enter_the_IfzQ = 0x7f1205bf;
        @StringRes
        public static int GRider_PAX_Enter_the_YYuL = 0x7f1205c0;
        @StringRes
        public static int GRider_PAX_Enter_the_fVqy = 0x7f1205c1;
        @StringRes
        public static int GRider_PAX_Enter_the_xPSI = 0x7f1205c2;
        @StringRes
        public static int GRider_PAX_Enter_transfer_zSVB = 0x7f1205c3;
        @StringRes
        public static int GRider_PAX_Fees_fMzU = 0x7f1205c4;
        @StringRes
        public static int GRider_PAX_Input_exceeds_zALV = 0x7f1205c5;
        @StringRes
        public static int GRider_PAX_Input_invalid_zALV = 0x7f1205c6;
        @StringRes
        public static int GRider_PAX_Mobile_number_HKoa = 0x7f1205c7;
        @StringRes
        public static int GRider_PAX_Name_NVSg = 0x7f1205c8;
        @StringRes
        public static int GRider_PAX_Name_of_mjpR = 0x7f1205c9;
        @StringRes
        public static int GRider_PAX_Next_step_wnXY = 0x7f1205ca;
        @StringRes
        public static int GRider_PAX_Operation_failed_HAmB = 0x7f1205cb;
        @StringRes
        public static int GRider_PAX_Please_choose_iSdO = 0x7f1205cc;
        @StringRes
        public static int GRider_PAX_Please_note_yAUz = 0x7f1205cd;
        @StringRes
        public static int GRider_PAX_Processing_transactions_PEtM = 0x7f1205ce;
        @StringRes
        public static int GRider_PAX_Recent_transfer_DBqn = 0x7f1205cf;
        @StringRes
        public static int GRider_PAX_Select_the_LXxn = 0x7f1205d0;
        @StringRes
        public static int GRider_PAX_Transfer_to_YHvh = 0x7f1205d1;
        @StringRes
        public static int GRider_PAX_Transfers_records_IXzB = 0x7f1205d2;
        @StringRes
        public static int GRider_PAX__unk_gJkl = 0x7f1205d3;
        @StringRes
        public static int GRider_Riders_OK_jLdZ = 0x7f1205e5;
        @StringRes
        public static int GRider_Riders_Pay_check_Tcff = 0x7f1205e6;
        @StringRes
        public static int GRider_Riders_Send_it_fAPb = 0x7f1205e8;
        @StringRes
        public static int GRider_Riders_Send_order_wnYI = 0x7f1205e9;
        @StringRes
        public static int GRider_Riders_Trip_cash_JLkS = 0x7f1205ea;
        @StringRes
        public static int GRider_pax_negative_btn_No = 0x7f120642;
        @StringRes
        public static int GRider_pax_positive_btn_Yes = 0x7f120643;
        @StringRes
        public static int GRider_payment_Banking_institutions_UIbF = 0x7f120646;
        @StringRes
        public static int Global_Rider_BR_PAX_Wallet_Release1_Barcode_code_QyaX = 0x7f1206d6;
        @StringRes
        public static int Global_Rider_BR_PAX_Wallet_Release1_Transfers_accounts_sVTu = 0x7f1206d7;
        @StringRes
        public static int Trans_money_symbal_default = 0x7f1207bd;
        @StringRes
        public static int Trans_money_symbal_default_prefix = 0x7f1207be;
        @StringRes
        public static int Wallet_App_PayandRequest_Cancel_VvKJ = 0x7f1207d4;
        @StringRes
        public static int cs_history_list_empty_text = 0x7f12095d;
        @StringRes
        public static int cs_history_list_error_text = 0x7f12095e;
        @StringRes
        public static int one_payment_global_dialog_mobilephone_cancel = 0x7f121231;
        @StringRes
        public static int one_payment_global_dialog_mobilephone_confirm = 0x7f121232;
        @StringRes
        public static int one_payment_global_dialog_mobilephone_title = 0x7f121233;
        @StringRes
        public static int one_payment_global_net_empty_tip = 0x7f121252;
        @StringRes
        public static int one_payment_global_net_toast_connectionerror = 0x7f121253;
        @StringRes
        public static int one_payment_global_net_toast_serverbusy = 0x7f121256;
        @StringRes
        public static int one_payment_global_paylist_see_less = 0x7f12125d;
        @StringRes
        public static int one_payment_global_paylist_see_more = 0x7f12125e;
        @StringRes
        public static int transfer_history_list_page_title = 0x7f1215d6;
        @StringRes
        public static int transfer_record_item_symbal_formater = 0x7f1215d7;
        @StringRes
        public static int transfer_top_up_pay_result_page_amount = 0x7f1215d8;
        @StringRes
        public static int transfer_top_up_pay_result_title = 0x7f1215d9;

        private string() {
        }
    }

    public static final class style {
        @StyleRes
        public static int cornerdialog = 0x7f1305ca;
        @StyleRes
        public static int trans_desc_text_style_s = 0x7f130662;
        @StyleRes
        public static int trans_edittext_text_style = 0x7f130663;
        @StyleRes
        public static int trans_page_inner_title_text_style_withmargin = 0x7f130664;
        @StyleRes
        public static int trans_page_marginleftandright_style = 0x7f130665;

        private style() {
        }
    }

    public static final class styleable {
        @StyleableRes
        public static int CommonEditText_enable_expand = 0;
        @StyleableRes
        public static int CommonEditText_input_hint = 0x00000001;
        @StyleableRes
        public static int[] CommonEditText = {0x7f040262, 0x7f0403a8};
        @StyleableRes
        public static int[] SideBar = {0x7f04007f, 0x7f0407d5, 0x7f0407d8, 0x7f04082d};
        @StyleableRes
        public static int SideBar_bg_color = 0;
        @StyleableRes
        public static int SideBar_text_color = 0x00000001;
        @StyleableRes
        public static int SideBar_text_size = 0x00000002;
        @StyleableRes
        public static int SideBar_touch_bg_color = 0x00000003;

        private styleable() {
        }
    }
}
