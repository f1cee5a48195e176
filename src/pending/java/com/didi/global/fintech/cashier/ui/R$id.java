/*
 * Gives every view id, plus a few other id values, that the cashier layouts and code share an
 * integer identifier. Code finds a view by passing one of these to findViewById on an inflated
 * hierarchy or on a ViewHolder's itemView. That search returns null when the hierarchy holds no
 * view with that id, so the inflated layout decides which ids can be found. Prefixes such as tv_,
 * iv_, btn_ and ll_ are naming habits only: the returned view's class is whatever the layout
 * declares, and casting it to another class throws ClassCastException.
 */
package com.didi.global.fintech.cashier.ui;

public final class R$id {
    /**
     * MULTI, NONE, SINGLE and SINGLE_IRREVOCABLY are plain integers like every other entry here.
     * As static non-final fields, they can't be used as case labels in a switch.
     */
    public static int MULTI = 2131361809;
    public static int NONE = 2131361813;
    public static int SINGLE = 2131361821;
    public static int SINGLE_IRREVOCABLY = 2131361822;
    /**
     * Many names differ only slightly, such as actual_amount_tv, amount_tv and dash_amount_tv;
     * each is a distinct id, so a lookup with the wrong one returns a different view or null.
     */
    public static int actual_amount_tv = 2131361928;
    public static int add_card_layout = 2131361938;
    public static int alphabet = 2131361955;
    public static int amount_tv = 2131361962;
    public static int any = 2131361979;
    public static int balance_style_barrier = 2131362028;
    public static int balance_switch = 2131362029;
    public static int btn_amount_layout = 2131362193;
    public static int btn_back_to_merchant = 2131362196;
    public static int btn_copy = 2131362213;
    public static int btn_download = 2131362224;
    /**
     * btn_loading, merchant_sdk_loading_view and trans_pay_result_circleloading_view are three
     * separate ids, so a view found with one is unaffected by changes made to views found with the
     * others.
     */
    public static int btn_loading = 2131362240;
    public static int btn_ok = 2131362251;
    public static int btn_pay = 2131362254;
    public static int btn_retry = 2131362273;
    public static int btn_top_up = 2131362292;
    public static int card_channel_container = 2131362411;
    public static int cb_policy = 2131362451;
    public static int cb_status = 2131362455;
    public static int center_text = 2131362477;
    public static int channel_label_view = 2131362494;
    public static int checkbox = 2131362499;
    public static int close_btn = 2131362565;
    public static int cy = 2131362817;
    public static int cycle_container = 2131362818;
    public static int cycle_name_rcv = 2131362819;
    public static int dash_amount_tv = 2131362821;
    public static int dash_info_container = 2131362822;
    public static int dash_info_outer_layout = 2131362823;
    public static int dash_info_view = 2131362824;
    public static int desc_tv = 2131362864;
    public static int divider = 2131362961;
    public static int divider_layout = 2131362968;
    public static int divider_view = 2131362971;
    public static int down = 2131362978;
    public static int drawer_btn = 2131362988;
    public static int drawer_close_btn = 2131362995;
    public static int drawer_feedback_input = 2131363002;
    public static int drawer_outer_layout = 2131363004;
    public static int drawer_title = 2131363007;
    public static int error_text_tv = 2131363099;
    /**
     * et_cpf, et_cvv_card and et_search are three separate input ids; reading text from one field
     * means looking up its own id in the hierarchy that holds it.
     */
    public static int et_cpf = 2131363115;
    public static int et_cvv_card = 2131363121;
    public static int et_search = 2131363148;
    /**
     * fill_parent, match_parent and wrap_content are view ids, not layout sizes. match_parent
     * holds 2131365003, while ViewGroup.LayoutParams.MATCH_PARENT and FILL_PARENT are -1 and
     * WRAP_CONTENT is -2, so passing these fields as a width or height would request an enormous
     * pixel size.
     */
    public static int fill_parent = 2131363254;
    public static int fl_icon_container = 2131363300;
    public static int fl_operation_panel = 2131363309;
    public static int fl_tag_container = 2131363321;
    public static int floatMarketingView = 2131363332;
    /**
     * If the views behind these gc_sign_guide_ ids live in a ViewStub's layout, they are absent
     * until the stub is inflated, and findViewById returns null for them before that.
     */
    public static int gc_sign_guide_iv_arrow = 2131363500;
    public static int gc_sign_guide_iv_icon = 2131363501;
    public static int gc_sign_guide_iv_red_point = 2131363502;
    public static int gc_sign_guide_iv_top_arrow = 2131363503;
    public static int gc_sign_guide_ll_content_container = 2131363504;
    public static int gc_sign_guide_tv_title = 2131363505;
    public static int gc_title_bar_container = 2131363507;
    public static int gc_title_bar_iv_back = 2131363508;
    public static int gc_title_bar_tv_title = 2131363510;
    public static int guide_icon_iv = 2131363663;
    public static int guide_info_outer_layout = 2131363665;
    public static int guide_title_tv = 2131363670;
    public static int header_image_view = 2131363694;
    public static int icon_group = 2131363743;
    public static int icon_group_conta_99 = 2131363744;
    public static int img_res_info = 2131363984;
    public static int input_count_tip = 2131364016;
    public static int input_hint_tv = 2131364017;
    public static int installment_detail_rcv = 2131364026;
    public static int installment_plan_layout = 2131364027;
    public static int installment_rcv = 2131364028;
    /**
     * item_subTitle and item_subTitle2 keep their mixed case; field names are case-sensitive, so
     * item_subtitle would not compile.
     */
    public static int item_subTitle = 2131364065;
    public static int item_subTitle2 = 2131364066;
    public static int item_title = 2131364070;
    public static int iv_arrow_icon = 2131364124;
    public static int iv_background = 2131364129;
    public static int iv_brand = 2131364146;
    public static int iv_btg_logo = 2131364149;
    public static int iv_clear = 2131364160;
    public static int iv_close = 2131364165;
    public static int iv_cpf = 2131364175;
    public static int iv_cvv_card = 2131364180;
    public static int iv_cvv_card_desc = 2131364181;
    public static int iv_drag = 2131364196;
    public static int iv_dst_app = 2131364197;
    public static int iv_guide_icon = 2131364225;
    public static int iv_guide_red_point = 2131364226;
    public static int iv_help = 2131364229;
    public static int iv_icon = 2131364237;
    public static int iv_item_detail = 2131364248;
    public static int iv_item_icon = 2131364249;
    public static int iv_item_logo = 2131364250;
    public static int iv_logo = 2131364264;
    public static int iv_market_info_v2 = 2131364270;
    public static int iv_open_finance = 2131364284;
    public static int iv_pay_card = 2131364289;
    public static int iv_pay_status = 2131364292;
    /**
     * label_rcv, label_tv and label_view are three ids, and channel_label_view above is yet
     * another.
     */
    public static int label_rcv = 2131364433;
    public static int label_tv = 2131364434;
    public static int label_view = 2131364435;
    public static int layout_all_payment = 2131364469;
    public static int layout_bottom_bar = 2131364471;
    public static int layout_fee_desc = 2131364484;
    public static int layout_outer = 2131364496;
    public static int layout_pay_methods = 2131364497;
    public static int layout_title_bar = 2131364509;
    public static int left_amount_layout = 2131364521;
    public static int left_icon = 2131364524;
    public static int left_tv = 2131364532;
    public static int ll_additional_info = 2131364636;
    public static int ll_footer = 2131364697;
    public static int ll_header = 2131364700;
    public static int ll_item_container = 2131364713;
    public static int ll_market_info_v2 = 2131364722;
    public static int ll_term_container = 2131364769;
    public static int llc_items = 2131364804;
    /**
     * floatMarketingView, marketing_view_container and the market_info_v2 ids are all separate,
     * and the v2 suffix is part of each name.
     */
    public static int marketing_view_container = 2131364997;
    public static int match_parent = 2131365003;
    public static int merchant_sdk_loading_view = 2131365112;
    public static int message_tv = 2131365130;
    public static int middle_guideline = 2131365137;
    public static int name_group = 2131365276;
    public static int name_tv = 2131365280;
    /**
     * net_error_view_tv_retry, payment_paysel_tv_retry and btn_retry are three retry ids; a click
     * listener attaches only to the view found with the id that was passed.
     */
    public static int net_error_view_tv_retry = 2131365327;
    public static int nubank_guide_outer_layout = 2131365377;
    public static int nubank_guide_view_ll = 2131365378;
    public static int number = 2131365381;
    public static int open_account_desc_tv = 2131365497;
    public static int original_accessory_fee = 2131365527;
    public static int outer_frame_layout = 2131365531;
    public static int parent_view = 2131365571;
    public static int payment_paysel_iv = 2131365640;
    public static int payment_paysel_tv_retry = 2131365647;
    public static int payment_paysel_tv_title = 2131365648;
    /**
     * The pop_tip_ ids and pop_up_tip_rl are distinct even where names nearly match, such as
     * pop_tip_tv and pop_tip_content_tv.
     */
    public static int pop_tip_close_iv = 2131365750;
    public static int pop_tip_container = 2131365751;
    public static int pop_tip_content_tv = 2131365752;
    public static int pop_tip_tv = 2131365753;
    public static int pop_up_tip_rl = 2131365754;
    /**
     * rcv, rcv_container, recyclerView, rv_items and the various _rcv ids are all separate; a
     * RecyclerView is found only by the id its layout gives it.
     */
    public static int rcv = 2131365864;
    public static int rcv_container = 2131365865;
    public static int recyclerView = 2131365889;
    public static int red_dot = 2131365894;
    public static int right_tv = 2131365993;
    public static int rl_card_info = 2131366006;
    public static int rv_items = 2131366095;
    public static int show_dash_info_iv = 2131366250;
    public static int sofi_open_account_layout = 2131366293;
    public static int sp_divider = 2131366297;
    public static int tableLayout = 2131366452;
    /**
     * tag_key_data and tag_key_position are application resource ids, so they meet the rule of
     * View.setTag(int, Object), which throws IllegalArgumentException for keys that are not.
     */
    public static int tag_key_data = 2131366458;
    public static int tag_key_position = 2131366459;
    public static int tags_ll = 2131366470;
    public static int terms_tv = 2131366486;
    public static int third_channel_layout = 2131366547;
    public static int title_tv = 2131366614;
    public static int top_text_view_layout = 2131366691;
    /**
     * The tv_ ids run from here to tv_value. Near-identical pairs such as tv_title and tv_title1,
     * or tv_cvv_card and tv_cvv_card_desc, differ only in suffix and point to different views.
     */
    public static int trans_pay_result_circleloading_view = 2131366760;
    public static int tv_actually_received_amount = 2131366904;
    public static int tv_actually_received_symbol = 2131366905;
    public static int tv_cancel = 2131366998;
    public static int tv_card_quota_display = 2131367010;
    public static int tv_channel_name = 2131367020;
    public static int tv_click = 2131367021;
    public static int tv_code = 2131367022;
    public static int tv_content = 2131367032;
    public static int tv_cvv_card = 2131367053;
    public static int tv_cvv_card_desc = 2131367054;
    public static int tv_cycle_tag = 2131367057;
    public static int tv_cycle_title = 2131367058;
    public static int tv_desc = 2131367068;
    public static int tv_desc_original = 2131367069;
    public static int tv_entrance = 2131367101;
    public static int tv_error_info = 2131367103;
    public static int tv_explain = 2131367112;
    public static int tv_fee_desc = 2131367118;
    public static int tv_first_repayment = 2131367144;
    public static int tv_guide_title = 2131367150;
    public static int tv_info = 2131367188;
    public static int tv_italic_content = 2131367199;
    public static int tv_item_container = 2131367207;
    public static int tv_item_content = 2131367208;
    public static int tv_item_details = 2131367209;
    public static int tv_item_display_name = 2131367210;
    public static int tv_item_info = 2131367211;
    public static int tv_item_installment_amount = 2131367212;
    public static int tv_item_installment_name = 2131367213;
    public static int tv_item_price = 2131367214;
    public static int tv_item_sub_content = 2131367216;
    public static int tv_item_sub_title = 2131367217;
    public static int tv_item_title = 2131367219;
    public static int tv_label = 2131367224;
    public static int tv_market_info_v2 = 2131367248;
    public static int tv_merchant_name = 2131367254;
    public static int tv_name = 2131367268;
    public static int tv_name_label = 2131367270;
    public static int tv_open_finance = 2131367290;
    public static int tv_page_title = 2131367298;
    public static int tv_pay_status = 2131367310;
    public static int tv_policy_info = 2131367368;
    public static int tv_policy_link = 2131367369;
    public static int tv_price = 2131367381;
    public static int tv_receivable_amount = 2131367400;
    public static int tv_receivable_amount_label = 2131367401;
    public static int tv_repay_note = 2131367408;
    public static int tv_rule_title = 2131367425;
    /**
     * tv_schedule_payment_desc and tv_schedule_payment_desc_v2 are separate ids, so code that
     * fills one leaves a view carrying the other untouched.
     */
    public static int tv_schedule_payment_desc = 2131367432;
    public static int tv_schedule_payment_desc_v2 = 2131367433;
    public static int tv_sub_head_display = 2131367468;
    public static int tv_sub_name = 2131367469;
    public static int tv_sub_title = 2131367471;
    public static int tv_symbol = 2131367478;
    public static int tv_tc_tip = 2131367484;
    public static int tv_term = 2131367485;
    public static int tv_text = 2131367487;
    public static int tv_time = 2131367491;
    public static int tv_tip_content = 2131367493;
    public static int tv_title = 2131367499;
    public static int tv_title1 = 2131367500;
    public static int tv_top_tag = 2131367520;
    public static int tv_value = 2131367573;
    public static int up = 2131367659;
    public static int v_brand = 2131367713;
    public static int v_route = 2131367774;
    /**
     * These view_holder_ ids are view ids, while the viewholder_ entries in R$layout are layout
     * identifiers. Passing one where the other is expected either finds nothing or fails to
     * inflate.
     */
    public static int view_holder_balance = 2131367830;
    public static int view_holder_card_channel = 2131367831;
    public static int view_holder_card_channel_item = 2131367832;
    public static int view_holder_fee = 2131367833;
    public static int view_holder_third_channel = 2131367834;
    public static int view_holder_third_channel_item = 2131367835;
    public static int wrap_content = 2131368003;

    /**
     * Not instantiable; callers read the static ids directly.
     */
    private R$id() {
    }
}
