/*
 * Identifies the layout resources that the cashier inflates: dialogs, drawers, popups, title bars,
 * list items and the viewholder_ layouts behind its list rows. An identifier here goes to
 * setContentView, Dialog.setContentView or LayoutInflater.inflate, and views in the inflated tree
 * are then reached with ids from R$id. A list row is inflated with inflate(id, parent, false),
 * because attaching the row to the RecyclerView at creation makes RecyclerView reject it.
 */
package com.didi.global.fintech.cashier.ui;

public final class R$layout {
    /**
     * The ibt and soda feedback dialogs are separate layouts with separate identifiers; choosing
     * between them is up to the caller.
     */
    public static int dialog_global_cashier_ibt_feedback = 2131558701;
    public static int dialog_global_cashier_soda_feedback = 2131558709;
    public static int dialog_pay_result = 2131558714;
    public static int gc_common_net_error_view = 2131558863;
    public static int gc_common_title_bar = 2131558864;
    /**
     * If this layout is referenced from a ViewStub, it is inflated only when the stub's inflate()
     * or setVisibility runs, and the ids inside it can't be reached until then.
     */
    public static int gc_viewstub_sign_guide_view = 2131558909;
    public static int global_cashier_cpf_input_drawer = 2131558918;
    public static int global_cashier_layout_bubble = 2131558919;
    public static int global_cashier_popup_window = 2131558923;
    public static int global_cashier_refund_drawer = 2131558924;
    public static int global_cashier_retry_view = 2131558925;
    public static int item_additional_info = 2131559110;
    public static int item_dash_info_view = 2131559115;
    public static int item_refund_to_balance = 2131559151;
    public static int item_tag_view = 2131559153;
    public static int layout_amount_info_dash = 2131559163;
    public static int layout_card_nubank_guide = 2131559172;
    public static int layout_limit_rule = 2131559194;
    public static int view_all_payment_method_item = 2131559849;
    public static int view_item_bnpl_cycle_detail_layout = 2131559873;
    public static int view_item_bnpl_cycle_name_layout = 2131559874;
    /**
     * The two divider layouts differ only by their alpha suffix, and each has its own identifier,
     * 2131559875 and 2131559876.
     */
    public static int view_item_divider_alpha_10 = 2131559875;
    public static int view_item_divider_alpha_5 = 2131559876;
    public static int view_item_installment_help_dialog = 2131559877;
    /**
     * view_item_installment_layout and view_item_installment_vertical_layout are separate
     * identifiers, so switching arrangement means inflating the other one.
     */
    public static int view_item_installment_layout = 2131559878;
    public static int view_item_installment_vertical_layout = 2131559879;
    public static int view_pop_up_tip = 2131559885;
    /**
     * Each row layout is inflated once per ViewHolder. A row built from the wrong identifier lacks
     * the ids its ViewHolder looks up, and findViewById returns null for them.
     */
    public static int viewholder_fast_pay_bottom = 2131559891;
    public static int viewholder_fast_pay_order_add_card_item = 2131559892;
    public static int viewholder_fast_pay_order_content = 2131559893;
    public static int viewholder_fast_pay_order_info_item = 2131559894;
    public static int viewholder_fast_pay_order_pay_item = 2131559895;
    public static int viewholder_fast_pay_order_title_item = 2131559896;
    public static int viewholder_fast_pay_setting_content = 2131559897;
    public static int viewholder_fast_pay_setting_content_item = 2131559898;
    public static int viewholder_global_cashier_add_card_item = 2131559899;
    public static int viewholder_global_cashier_balance_channel_item = 2131559900;
    public static int viewholder_global_cashier_bnpl_channel_item = 2131559901;
    public static int viewholder_global_cashier_bottom = 2131559902;
    public static int viewholder_global_cashier_card_channel = 2131559903;
    public static int viewholder_global_cashier_card_channel_item = 2131559904;
    public static int viewholder_global_cashier_channel_item_operation_button = 2131559905;
    public static int viewholder_global_cashier_channel_item_operation_link = 2131559906;
    public static int viewholder_global_cashier_channel_item_tag_icon = 2131559907;
    public static int viewholder_global_cashier_channel_item_tag_label = 2131559908;
    public static int viewholder_global_cashier_cvv = 2131559909;
    public static int viewholder_global_cashier_cvv_bottom = 2131559910;
    public static int viewholder_global_cashier_default_card_item = 2131559911;
    public static int viewholder_global_cashier_fee = 2131559912;
    public static int viewholder_global_cashier_header = 2131559913;
    public static int viewholder_global_cashier_loading_cricle = 2131559914;
    public static int viewholder_global_cashier_logo = 2131559915;
    /**
     * The pix_bank layouts come as grid, list and search; the grid item row, the list item row and
     * the empty-list row are separate layouts further down.
     */
    public static int viewholder_global_cashier_pix_bank_grid = 2131559916;
    public static int viewholder_global_cashier_pix_bank_list = 2131559917;
    public static int viewholder_global_cashier_pix_bank_search = 2131559918;
    public static int viewholder_global_cashier_pix_confirm = 2131559919;
    public static int viewholder_global_cashier_pix_confirm_item = 2131559920;
    public static int viewholder_global_cashier_pix_copy_code = 2131559921;
    public static int viewholder_global_cashier_pix_credit_channel_item = 2131559922;
    public static int viewholder_global_cashier_pix_details = 2131559923;
    public static int viewholder_global_cashier_pix_details_item = 2131559924;
    public static int viewholder_global_cashier_pix_details_term_text_color = 2131559925;
    public static int viewholder_global_cashier_pix_details_term_text_gray = 2131559926;
    public static int viewholder_global_cashier_pix_logo_name = 2131559927;
    public static int viewholder_global_cashier_policy = 2131559928;
    public static int viewholder_global_cashier_redirect = 2131559929;
    public static int viewholder_global_cashier_redirect_route = 2131559930;
    public static int viewholder_global_cashier_result_pay_info = 2131559931;
    public static int viewholder_global_cashier_third_channel = 2131559932;
    public static int viewholder_global_cashier_third_channel_item = 2131559933;
    public static int viewholder_pay_result_mutli_method_item = 2131559935;
    public static int viewholder_pay_result_single_method_item = 2131559936;
    public static int viewholder_pix_bank_grid_item = 2131559937;
    public static int viewholder_pix_bank_list_empty = 2131559938;
    public static int viewholder_pix_bank_list_item = 2131559939;

    /**
     * Only static identifiers; the private constructor means no instance exists.
     */
    private R$layout() {
    }
}
