/*
 * Maps string resource names to the integer IDs that getString and setText take to look up
 * localized text; the text itself lives in the resource tables, not in this class. Every value
 * shares the upper 16 bits 0x7f13, and the values rise with the ASCII order of the names, which is
 * why the capitalized keys come before the lowercase ones.
 */
package com.didi.sdk.payment;

public final class R$string {
    /**
     * Keys such as this one end in short mixed-case suffixes; they must be used exactly as
     * written, since the generated field name is the only link between code and the string entry.
     */
    public static int Fintech_Payment_Pay_NlWa_KulX = 0x7f130142;
    public static int Fintech_Payment_Redesign__fRpZ = 0x7f130177;
    public static int Fintech_Payment_Redesign__pcNQ = 0x7f130178;
    public static int Fintech_Payment_Redesign__yFwp = 0x7f130179;
    public static int Fintech_Payment_ride_ZOPR_wIOf = 0x7f1302b7;
    public static int Fintech_Payment_ride_ytWc_MmHU = 0x7f1302b8;
    public static int Fintech_Payment_update_Zmks_sEzw = 0x7f1302e6;
    public static int GRider_1_After_closing_ofPI = 0x7f13057c;
    public static int GRider_1_Balance_preferred_bVoR = 0x7f13057d;
    public static int GRider_BR_lGgp_VvOq = 0x7f130584;
    /**
     * These three keys differ only after a long shared prefix and have adjacent IDs, 0x7f1306d8 to
     * 0x7f1306da; picking the wrong one still compiles and only shows up as wrong text at run
     * time.
     */
    public static int Global_Rider_PAX_Expired_card_update_solution_Select_update_itzP = 0x7f1306d8;
    public static int Global_Rider_PAX_Expired_card_update_solution_Update_tktS = 0x7f1306d9;
    public static int Global_Rider_PAX_Expired_card_update_solution_replacement_payment_Ffov = 0x7f1306da;
    /**
     * The cube_ptr_ keys form a block of eleven consecutive IDs, 0x7f13097d to 0x7f130987; the
     * hours, minutes and seconds ago entries are separate strings, so each unit is looked up by
     * its own ID.
     */
    public static int cube_ptr_click_load = 0x7f13097d;
    public static int cube_ptr_hours_ago = 0x7f13097e;
    public static int cube_ptr_last_update = 0x7f13097f;
    public static int cube_ptr_minutes_ago = 0x7f130980;
    public static int cube_ptr_no_data = 0x7f130981;
    public static int cube_ptr_pull_down = 0x7f130982;
    public static int cube_ptr_pull_down_to_refresh = 0x7f130983;
    public static int cube_ptr_refresh_complete = 0x7f130984;
    public static int cube_ptr_refreshing = 0x7f130985;
    public static int cube_ptr_release_to_refresh = 0x7f130986;
    public static int cube_ptr_seconds_ago = 0x7f130987;
    /**
     * The double underscore in this name is part of the key; writing it with a single underscore
     * names a field that does not exist, and the code fails to compile.
     */
    public static int one_payment_balance_account__title = 0x7f131175;
    public static int one_payment_confirm = 0x7f13118c;
    public static int one_payment_global_add_credit_card_desc = 0x7f131221;
    public static int one_payment_global_credit_card_item_desc = 0x7f131222;
    /**
     * The detail-page dialog keys come as negative and positive variants with separate IDs,
     * 0x7f131224 and 0x7f131225, so each is looked up on its own.
     */
    public static int one_payment_global_detail_page_credit_card_dialog_remove_card_negative = 0x7f131224;
    public static int one_payment_global_detail_page_credit_card_dialog_remove_card_positive = 0x7f131225;
    public static int one_payment_global_detail_page_credit_card_remove_btn = 0x7f131227;
    public static int one_payment_global_detail_page_paypal_dialog_remove_paypal_content = 0x7f13122b;
    public static int one_payment_global_detail_page_paypal_title = 0x7f13122c;
    public static int one_payment_global_discount_desc = 0x7f131234;
    public static int one_payment_global_enterprise_cancel = 0x7f131235;
    public static int one_payment_global_enterprise_cash_tips = 0x7f131236;
    public static int one_payment_global_enterprise_company_list_title = 0x7f131237;
    public static int one_payment_global_enterprise_continue_btn = 0x7f131238;
    public static int one_payment_global_enterprise_cost_center_list_title = 0x7f131239;
    /**
     * hint_comments and hint_comments_optional are two different strings at 0x7f13123a and
     * 0x7f13123b; the caller chooses between them by choosing the ID.
     */
    public static int one_payment_global_enterprise_hint_comments = 0x7f13123a;
    public static int one_payment_global_enterprise_hint_comments_optional = 0x7f13123b;
    public static int one_payment_global_enterprise_hint_company = 0x7f13123c;
    public static int one_payment_global_enterprise_hint_cost_center = 0x7f13123d;
    public static int one_payment_global_enterprise_hint_project = 0x7f13123e;
    public static int one_payment_global_enterprise_list_empty = 0x7f13123f;
    public static int one_payment_global_enterprise_list_no_result = 0x7f131240;
    public static int one_payment_global_enterprise_mul_card = 0x7f131241;
    public static int one_payment_global_enterprise_no_card = 0x7f131242;
    public static int one_payment_global_enterprise_ok = 0x7f131243;
    public static int one_payment_global_enterprise_one_card = 0x7f131244;
    public static int one_payment_global_enterprise_project_list_title = 0x7f131245;
    public static int one_payment_global_enterprise_subtitle = 0x7f131246;
    public static int one_payment_global_enterprise_title = 0x7f131247;
    public static int one_payment_global_net_empty_tip = 0x7f131252;
    public static int one_payment_global_net_toast_connectionerror = 0x7f131253;
    public static int one_payment_global_net_toast_loading = 0x7f131255;
    public static int one_payment_global_net_toast_serverbusy = 0x7f131256;
    public static int one_payment_global_pay_with_card_desc = 0x7f131257;
    public static int one_payment_global_paylist_add_paypay_success = 0x7f131258;
    public static int one_payment_global_paylist_balance_insufficient = 0x7f131259;
    public static int one_payment_global_paylist_balance_switch_tip = 0x7f13125a;
    public static int one_payment_global_paylist_balance_title = 0x7f13125b;
    public static int one_payment_global_paylist_balance_turn_off_only_paymethod = 0x7f13125c;
    public static int one_payment_global_paylist_see_less = 0x7f13125d;
    public static int one_payment_global_paylist_see_more = 0x7f13125e;
    public static int one_payment_global_paylist_select_at_least_one = 0x7f13125f;
    public static int one_payment_global_paylist_title = 0x7f131260;
    public static int one_payment_global_paylist_title_skip = 0x7f131261;
    public static int one_payment_global_pos_desc = 0x7f131262;
    public static int one_payment_global_select_pay_model = 0x7f131263;
    public static int one_payment_global_select_pay_way = 0x7f131264;
    public static int one_payment_global_with_desc = 0x7f131265;
    public static int one_payment_pay_cancel_sign_fail = 0x7f13127b;
    public static int one_payment_pay_close_txt = 0x7f13127c;
    public static int one_payment_sign_paypal_title = 0x7f1312c3;
    public static int one_payment_waiting = 0x7f1312ef;
    public static int one_payment_wxagent_binded_fail_retry = 0x7f131300;
    /**
     * pay_fail gets a lower ID than the payment_paysel_ keys because '_' (0x5f) sorts before 'm'
     * (0x6d) in ASCII, which puts pay_ ahead of payment.
     */
    public static int pay_fail = 0x7f131382;
    public static int payment_paysel_pix_recharge = 0x7f131388;
    public static int payment_paysel_recharge = 0x7f131389;

    /**
     * The private constructor keeps this holder of static IDs from being instantiated.
     */
    private R$string() {
    }
}
