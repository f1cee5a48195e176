/*
 * Integer layout ids for the pix module. They cover the cashier dialogs, the prepay flow dialog
 * with its four state views, the v3 code dialog with fail, guide, leave and loading parts, qr code
 * dialogs and fragments in v3, v5 and v6, bank list rows and views, loading and code screens with
 * copy variants, and a submit bar.
 */
package com.didi.global.fintech.cashier.pix;

public final class R$layout {
    public static int dialog_global_cashier_pix = 2131558702;
    public static int dialog_global_cashier_pix_copy = 2131558703;
    /**
     * dialog_global_cashier_pix_prepay_flow is followed by its fail, init, loading and suc parts,
     * 2131558705 to 2131558708. These match the pix_prepay_ view ids in R$id.
     */
    public static int dialog_global_cashier_pix_prepay_flow = 2131558704;
    public static int dialog_global_cashier_pix_prepay_flow_fail_view = 2131558705;
    public static int dialog_global_cashier_pix_prepay_flow_init_view = 2131558706;
    public static int dialog_global_cashier_pix_prepay_flow_loading_view = 2131558707;
    public static int dialog_global_cashier_pix_prepay_flow_suc_view = 2131558708;
    /**
     * gc_dlg_pix_code_v3, 2131558865, is followed directly by its four part layouts, 2131558866 to
     * 2131558869.
     */
    public static int gc_dlg_pix_code_v3 = 2131558865;
    public static int gc_dlg_pix_code_v3_fail_view = 2131558866;
    public static int gc_dlg_pix_code_v3_guide_content_view = 2131558867;
    public static int gc_dlg_pix_code_v3_leave_content_view = 2131558868;
    public static int gc_dlg_pix_code_v3_loading_view = 2131558869;
    public static int gc_dlg_pix_qr_code_v5 = 2131558870;
    public static int gc_dlg_pix_qr_code_v6 = 2131558871;
    public static int gc_fragment_cashier_pix_code_v3 = 2131558872;
    public static int gc_fragment_cashier_pix_code_v5 = 2131558873;
    public static int gc_fragment_cashier_pix_code_v6 = 2131558874;
    public static int gc_pix_bank_list_item = 2131558884;
    public static int gloabl_cashier_payment_pix_loading = 2131558915;
    public static int gloabl_cashier_payment_pix_loading_copy = 2131558916;
    public static int global_cashier_payment_pix_code = 2131558921;
    public static int global_cashier_payment_pix_code_copy = 2131558922;
    public static int global_cashier_turto_view = 2131558926;
    public static int layout_pix_bank_list_view = 2131559202;
    public static int new_g_payment_submit = 2131559481;
    public static int view_global_cashier_pix_bank = 2131559861;
    public static int view_global_cashier_pix_common = 2131559862;
    public static int view_global_cashier_pix_copy = 2131559863;
    public static int view_global_cashier_pix_search = 2131559864;

    private R$layout() {
    }
}
