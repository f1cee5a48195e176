/*
 * Holds integer resource IDs for localized text; Context.getString or Resources.getString resolves
 * each to the string for the current locale, and the int itself is never the text.
 */
package com.didiglobal.pay.valmerex;

/**
 * All IDs share the 0x7f13 prefix of the string type, with the entry index in the low 16 bits; the
 * listed values rise in the same order as the names, but with gaps.
 */
public final class R$string {
    /**
     * Passing one of these ints to the int overload of TextView.setText looks up the resource;
     * passing it where a CharSequence is expected, such as through String.valueOf, shows the
     * number instead.
     */
    public static int Finance_PASSWORD_Do_not_ufXK = 0x7f1300a2;
    public static int Finance_latour_4_digits_EdET = 0x7f1300a3;
    /**
     * Not being final, these fields are not compile-time constants: the value is read at run time,
     * and a switch cannot use them as case labels.
     */
    public static int Finance_latour_4_digits_Jrkg = 0x7f1300a4;
    public static int Finance_latour_4_digits_hPZO = 0x7f1300a5;
    public static int Finance_latour_4_pure_EKki = 0x7f1300a6;
    public static int Finance_latour_4_pure_FEXQ = 0x7f1300a7;
    public static int Finance_latour_Aim_at_bQLw = 0x7f1300a8;
    public static int Finance_latour_Amount_paid_YNcG = 0x7f1300a9;
    public static int Finance_latour_Are_you_GqUK = 0x7f1300aa;
    public static int Finance_latour_Cancel_Confirmation_XccS = 0x7f1300ab;
    public static int Finance_latour_Change_the_IwHy = 0x7f1300ac;
    public static int Finance_latour_Confirmation_fXRR = 0x7f1300ad;
    public static int Finance_latour_Contact_customer_aMcK = 0x7f1300ae;
    public static int Finance_latour_Contact_customer_guEw = 0x7f1300af;
    public static int Finance_latour_Contact_customer_rerD = 0x7f1300b0;
    public static int Finance_latour_Contact_customer_sgax = 0x7f1300b1;
    public static int Finance_latour_Enter_payment_GXiX = 0x7f1300b2;
    public static int Finance_latour_Enter_the_OxWc = 0x7f1300b3;
    public static int Finance_latour_Enter_the_XpjQ = 0x7f1300b4;
    public static int Finance_latour_Enter_the_tlwv = 0x7f1300b5;
    public static int Finance_latour_Enter_the_xESC = 0x7f1300b6;
    public static int Finance_latour_Forget_the_DmAL = 0x7f1300b7;
    /**
     * Several prefixes repeat, so only the full name picks an entry; for example
     * Finance_latour_I_see_BXEm and Finance_latour_I_see_vIza are 0x7f1300b8 and 0x7f1300bc.
     */
    public static int Finance_latour_I_see_BXEm = 0x7f1300b8;
    public static int Finance_latour_I_see_CrYG = 0x7f1300b9;
    public static int Finance_latour_I_see_EwgO = 0x7f1300ba;
    public static int Finance_latour_I_see_hoqe = 0x7f1300bb;
    public static int Finance_latour_I_see_vIza = 0x7f1300bc;
    public static int Finance_latour_If_there_Vcts = 0x7f1300bd;
    public static int Finance_latour_In_order_jpGB = 0x7f1300be;
    public static int Finance_latour_New_Payment_OfUd = 0x7f1300bf;
    public static int Finance_latour_Next_time_cxyO = 0x7f1300c0;
    public static int Finance_latour_Next_time_dHrF = 0x7f1300c1;
    /**
     * Finance_latour_Password_error_GmDW through _ORNT are four separate entries, 0x7f1300c2 to
     * 0x7f1300c5; the IDs alone say nothing about how their texts relate, so choose by full name
     * rather than by position.
     */
    public static int Finance_latour_Password_error_GmDW = 0x7f1300c2;
    public static int Finance_latour_Password_error_LqWA = 0x7f1300c3;
    public static int Finance_latour_Password_error_MtlC = 0x7f1300c4;
    public static int Finance_latour_Password_error_ORNT = 0x7f1300c5;
    public static int Finance_latour_Password_settings_puYB = 0x7f1300c6;
    public static int Finance_latour_Pay_Password_Bobu = 0x7f1300c7;
    public static int Finance_latour_Payment_password_YIJL = 0x7f1300c8;
    public static int Finance_latour_Please_put_QoGV = 0x7f1300c9;
    public static int Finance_latour_Please_set_ddXF = 0x7f1300ca;
    public static int Finance_latour_Replacement_verification_arJk = 0x7f1300cb;
    public static int Finance_latour_S_reset_oyWN = 0x7f1300cc;
    public static int Finance_latour_Set_gCSr = 0x7f1300cd;
    public static int Finance_latour_Set_up_IDTQ = 0x7f1300ce;
    public static int Finance_latour_To_better_lZwT = 0x7f1300cf;
    public static int Finance_latour_To_better_oPhg = 0x7f1300d0;
    public static int Finance_latour_Too_many_vWrH = 0x7f1300d1;
    public static int Finance_latour_Try_again_hZrA = 0x7f1300d2;
    public static int Finance_latour_Upgrade_99pay_tbPu = 0x7f1300d3;
    public static int Finance_latour_Upgrade_dGRk = 0x7f1300d4;
    public static int Finance_latour_Verification_failed_DFVj = 0x7f1300d5;
    public static int Finance_latour_Verification_failed_sjpp = 0x7f1300d6;
    public static int Finance_latour_Yes_No_MraM = 0x7f1300d7;
    public static int Finance_latour_Your_account_REKy = 0x7f1300d8;
    public static int Finance_latour_Your_account_WXHh = 0x7f1300d9;
    public static int Finance_latour_Your_current_Ndbb = 0x7f1300da;
    public static int Finance_latour_Your_current_pCJC = 0x7f1300db;
    /**
     * The run jumps from 0x7f1300dc to 0x7f1300ed, so string IDs cannot be stepped through with
     * arithmetic to reach the next field.
     */
    public static int Fintech_Credit_2_XyLl_jlFA = 0x7f1300dc;
    /**
     * Some names carry two trailing codes, such as _qADQ_hGjc; both are part of the field name and
     * must be written out in full.
     */
    public static int Fintech_Credit_password_qADQ_hGjc = 0x7f1300ed;
    public static int Fintech_Payment_2_Gkqu_FPOk = 0x7f1300f6;
    public static int Fintech_Payment_2_akvE_xzAS = 0x7f1300f7;
    public static int Fintech_Payment_AF_yhkS_EKhc = 0x7f1300f9;
    public static int Fintech_Payment_CURP_nLHL_RalE = 0x7f130100;
    public static int Fintech_Payment_FastPay__SaIb = 0x7f13011b;
    public static int Fintech_Payment_KYC_KdUm_eQce = 0x7f13011d;
    public static int Fintech_Payment_OTP_DEKo_uzql = 0x7f13011f;
    public static int Fintech_Payment_OTP_Joic_MuRk = 0x7f130120;
    /**
     * If a string here holds format placeholders, call getString(id, args) with matching
     * arguments; getString(id) alone returns the placeholders unfilled, and String.format throws
     * when arguments are too few.
     */
    public static int Fintech_Payment_Password_4_digit_FByu = 0x7f13012b;
    public static int Fintech_Payment_Password_4_digits_urmh = 0x7f13012c;
    public static int Fintech_Payment_Password_Activated_cards_luPJ = 0x7f13012d;
    public static int Fintech_Payment_Password_Consistent_with_OuSr = 0x7f13012e;
    public static int Fintech_Payment_Password_Continue_setting_zxGM = 0x7f13012f;
    public static int Fintech_Payment_Password_Conyou_sure_XxPg = 0x7f130130;
    public static int Fintech_Payment_Password_Enter_a_tqky = 0x7f130131;
    public static int Fintech_Payment_Password_Enter_the_AkwR = 0x7f130132;
    public static int Fintech_Payment_Password_Enter_the_VPkL = 0x7f130133;
    public static int Fintech_Payment_Password_Enter_your_ClLo = 0x7f130134;
    public static int Fintech_Payment_Password_Error_typing_RhVr = 0x7f130135;
    public static int Fintech_Payment_Password_Forget_the_vQgX = 0x7f130136;
    public static int Fintech_Payment_Password_Got_it_VBdl = 0x7f130137;
    public static int Fintech_Payment_Password_Password_input_hUDm = 0x7f130138;
    public static int Fintech_Payment_Password_Please_check_VPtm = 0x7f130139;
    public static int Fintech_Payment_Password_Recognition_EkCD = 0x7f13013b;
    public static int Fintech_Payment_Password_Set_up_bYeo = 0x7f13013c;
    public static int Fintech_Payment_Password_Successfully_modified_Wwog = 0x7f13013d;
    public static int Fintech_Payment_Password_Switching_verification_xfyu = 0x7f13013e;
    public static int Fintech_Payment_Password_The_new_HAoe = 0x7f13013f;
    public static int Fintech_Payment_Password_Your_current_hjmL = 0x7f130140;
    public static int Fintech_Payment_Password__99Pay_HRPc = 0x7f130141;
    /**
     * Fintech_Payment_TOOLS_CuKT_YpUC and _KHYT_AnzV are 0x7f130181 and 0x7f130182; adjacent IDs
     * do not mean related texts.
     */
    public static int Fintech_Payment_TOOLS_CuKT_YpUC = 0x7f130181;
    public static int Fintech_Payment_TOOLS_KHYT_AnzV = 0x7f130182;
    public static int Fintech_Payment_error_Jtcb_pbgj = 0x7f1301ce;
    public static int Fintech_Payment_error_OIID_CVcU = 0x7f1301cf;
    public static int Fintech_Payment_error_OSly_nZvk = 0x7f1301d0;
    public static int Fintech_Payment_error_VPnC_Rnby = 0x7f1301d1;
    /**
     * The Fintech_Payment_management block spans 0x7f1301f3 to 0x7f130208 with holes such as
     * 0x7f1301f4, so counting from the first entry does not reach the others.
     */
    public static int Fintech_Payment_management_Confirmation_WhfV = 0x7f1301f3;
    public static int Fintech_Payment_management_Create_a_uJaI = 0x7f1301f5;
    public static int Fintech_Payment_management_Enter_error_aqkN = 0x7f1301f6;
    public static int Fintech_Payment_management_Enter_the_LnvH = 0x7f1301f7;
    public static int Fintech_Payment_management_Four_after_YTll = 0x7f1301f8;
    public static int Fintech_Payment_management_Incorrect_input_LSET = 0x7f1301fd;
    public static int Fintech_Payment_management_Step_1_kMzI = 0x7f130204;
    public static int Fintech_Payment_management_To_make_iaEd = 0x7f130206;
    public static int Fintech_Payment_management_Will_be_JXKH = 0x7f130208;
    /**
     * Entries under Fintech_Payment_verification run 0x7f1302eb to 0x7f1302f4 with 0x7f1302ec
     * absent, the same gap pattern seen elsewhere.
     */
    public static int Fintech_Payment_verification_AfGh_kGhx = 0x7f1302eb;
    public static int Fintech_Payment_verification_LIDV_UheO = 0x7f1302ed;
    public static int Fintech_Payment_verification_UqIe_tybB = 0x7f1302ee;
    public static int Fintech_Payment_verification_ZqUy_Uejw = 0x7f1302ef;
    public static int Fintech_Payment_verification_bgaH_lfYU = 0x7f1302f0;
    public static int Fintech_Payment_verification_iZfv_eSKX = 0x7f1302f1;
    public static int Fintech_Payment_verification_pIfW_waMm = 0x7f1302f2;
    public static int Fintech_Payment_verification_tDlS_EeSo = 0x7f1302f3;
    public static int Fintech_Payment_verification_zVWC_ABhr = 0x7f1302f4;
    /**
     * This entry sits at 0x7f130690, far from its neighbors, which again shows the values follow
     * no dense numbering.
     */
    public static int Global_Driver_BR_DRV_bank_transfer_pin_code_process_Number_ceiling_oHyd = 0x7f130690;
    /**
     * Wallet_App entries sort after Global_Driver because uppercase W follows G, and the IDs
     * 0x7f1307ee to 0x7f1307f2 follow that order.
     */
    public static int Wallet_App_latour_Confirmation_lVKH = 0x7f1307ee;
    public static int Wallet_App_latour_In_KYC_JEmQ = 0x7f1307ef;
    public static int Wallet_App_latour_No_kmMz = 0x7f1307f0;
    public static int Wallet_App_latour_Set_NhBP = 0x7f1307f1;
    public static int Wallet_App_latour__reset_BUDu = 0x7f1307f2;
    /**
     * Lowercase names come last because in ASCII lowercase letters sort after uppercase, matching
     * the rise to 0x7f1311b7 and beyond.
     */
    public static int one_payment_creditcard_global_cardno = 0x7f1311b7;
    public static int pay_secure_loading_msg = 0x7f131383;
    /**
     * Identifiers are case sensitive, so soda_d_i18n_CURP must be written with the uppercase tail
     * exactly as here.
     */
    public static int soda_d_i18n_CURP = 0x7f131524;
    public static int universal_net_failed = 0x7f131640;

    /**
     * The private constructor blocks instances; the class only groups the static fields.
     */
    private R$string() {
    }
}
