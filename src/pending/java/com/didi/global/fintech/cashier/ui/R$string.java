/*
 * Lists identifiers for the localized strings that the cashier shows: labels, button text, errors,
 * payment and installment messages. The names are opaque keys, and their suffixes carry no meaning
 * in the code. The displayed text comes from Resources.getString or TextView.setText(int), which
 * pick the translation for the current locale. Because the fields are int, passing one through
 * String.valueOf or string concatenation shows the number instead of the text.
 */
package com.didi.global.fintech.cashier.ui;

public final class R$string {
    /**
     * Key names mix prefixes such as Finance_latour_, Fintech_Credit_page_ and Fintech_Payment_;
     * the prefix only groups them in this listing and does not change how they are resolved.
     */
    public static int Finance_latour_If_there_Vcts = 2131951805;
    public static int Finance_latour_Please_set_ddXF = 2131951818;
    public static int Finance_latour_Yes_No_MraM = 2131951831;
    public static int Fintech_Credit_page_DKYY_KXXe = 2131951844;
    public static int Fintech_Credit_page_ZNMM_Klly = 2131951845;
    public static int Fintech_Credit_page_krgp_STih = 2131951846;
    public static int Fintech_Credit_page_oJTE_pOAp = 2131951847;
    public static int Fintech_Credit_page_ozNX_gSQk = 2131951848;
    public static int Fintech_Credit_page_qyRk_noPq = 2131951849;
    public static int Fintech_Credit_page_uFuS_wFcU = 2131951850;
    public static int Fintech_Credit_page_uUdJ_DYQl = 2131951851;
    public static int Fintech_Credit_page_wHGP_erhg = 2131951852;
    /**
     * A string with format placeholders is filled with getString(id, args); whether an entry takes
     * arguments is decided by the resource text, not by anything in this class.
     */
    public static int Fintech_Payment_2503_gzst_OTes = 2131951859;
    public static int Fintech_Payment_FastPay__tNCR = 2131951900;
    public static int Fintech_Payment_V2_Please_repay_oHID = 2131952005;
    public static int Fintech_Payment_V2_System_exception_DWaW = 2131952006;
    public static int Fintech_Payment_code_DPII_JUQb = 2131952034;
    public static int Fintech_Payment_code_Fynp_cmFO = 2131952036;
    public static int Fintech_Payment_code_IBYe_KSEO = 2131952037;
    public static int Fintech_Payment_code_TiAy_VbAb = 2131952039;
    public static int Fintech_Payment_code_VlYm_YqTp = 2131952041;
    public static int Fintech_Payment_code_XUFc_CgQU = 2131952043;
    public static int Fintech_Payment_code_Xjxh_RQEl = 2131952044;
    public static int Fintech_Payment_code_lTqk_gEzk = 2131952046;
    public static int Fintech_Payment_code_pNRr_rKat = 2131952047;
    public static int Fintech_Payment_code_vNdP_YyOk = 2131952049;
    /**
     * The thirty-two openbanking keys hold consecutive values from 2131952154 to 2131952185, but
     * they are still independent ids, and each one is reached by its own field rather than by an
     * offset from another.
     */
    public static int Fintech_Payment_openbanking_BwYr_XFSY = 2131952154;
    public static int Fintech_Payment_openbanking_DyEP_muTJ = 2131952155;
    public static int Fintech_Payment_openbanking_EWeE_CKYe = 2131952156;
    public static int Fintech_Payment_openbanking_FRRZ_WBwb = 2131952157;
    public static int Fintech_Payment_openbanking_GqhB_PBfw = 2131952158;
    public static int Fintech_Payment_openbanking_HpdH_LyRJ = 2131952159;
    public static int Fintech_Payment_openbanking_IzZU_GgJc = 2131952160;
    public static int Fintech_Payment_openbanking_Klal_Vzjg = 2131952161;
    public static int Fintech_Payment_openbanking_KoCh_aHAf = 2131952162;
    public static int Fintech_Payment_openbanking_Lceq_HPdR = 2131952163;
    public static int Fintech_Payment_openbanking_LdEy_wyCG = 2131952164;
    public static int Fintech_Payment_openbanking_LvoN_ODMq = 2131952165;
    public static int Fintech_Payment_openbanking_NGYj_UtZP = 2131952166;
    public static int Fintech_Payment_openbanking_NTFD_vwTP = 2131952167;
    public static int Fintech_Payment_openbanking_OwkX_GIRl = 2131952168;
    public static int Fintech_Payment_openbanking_UhcF_zQGe = 2131952169;
    public static int Fintech_Payment_openbanking_UqJa_CBui = 2131952170;
    public static int Fintech_Payment_openbanking_XdhE_WfSa = 2131952171;
    public static int Fintech_Payment_openbanking_YROn_TMKs = 2131952172;
    public static int Fintech_Payment_openbanking_YZIQ_mdub = 2131952173;
    public static int Fintech_Payment_openbanking_ZlSg_byRz = 2131952174;
    public static int Fintech_Payment_openbanking_Zrds_uDqy = 2131952175;
    public static int Fintech_Payment_openbanking_dRHB_Kluh = 2131952176;
    public static int Fintech_Payment_openbanking_fjFj_uVAG = 2131952177;
    public static int Fintech_Payment_openbanking_jnRb_MqLV = 2131952178;
    public static int Fintech_Payment_openbanking_mVJJ_QvBJ = 2131952179;
    public static int Fintech_Payment_openbanking_nbDC_roia = 2131952180;
    public static int Fintech_Payment_openbanking_rYxH_Xwsy = 2131952181;
    public static int Fintech_Payment_openbanking_rcrv_DjjB = 2131952182;
    public static int Fintech_Payment_openbanking_uoSn_wAyO = 2131952183;
    public static int Fintech_Payment_openbanking_wrCM_ZTEK = 2131952184;
    public static int Fintech_Payment_openbanking_xbfq_eVzc = 2131952185;
    public static int Fintech_Payment_optimization_CxqK_BcIV = 2131952188;
    public static int Fintech_Payment_optimization_DSIy_vRhe = 2131952190;
    public static int Fintech_Payment_phase2__MdGT = 2131952286;
    public static int Fintech_Payment_phase2__mmUF = 2131952287;
    public static int Fintech_Payment_phase2__yJNn = 2131952288;
    public static int Fintech_Payment_plugin__avtZ = 2131952293;
    public static int Fintech_Payment_plugin__kexD = 2131952294;
    public static int Fintech_Payment_questionnaire_iKXH_TlcC = 2131952303;
    public static int Fintech_Payment_questionnaire_lUgX_kMlH = 2131952304;
    public static int Fintech_Payment_questionnaire_wrDw_bmrx = 2131952305;
    public static int Fintech_Payment_questionnaire_ytsE_lpSj = 2131952306;
    /**
     * The FoodD_Recharge_ and GRider_ keys sit in the same table as the payment strings and
     * resolve the same way.
     */
    public static int FoodD_Recharge_KHug_QnDr = 2131952400;
    public static int FoodD_Recharge_KONJ_cOYe = 2131952401;
    public static int FoodD_Recharge_MNCS_McgX = 2131952402;
    public static int FoodD_Recharge_ucYv_PQaw = 2131952403;
    public static int GRider_BR_lGgp_VvOq = 2131953028;
    public static int GRider_Interest_Got_it_LERY = 2131953043;
    /**
     * The GRider_installment_ keys, like all the others, return text for the active locale; when a
     * locale lacks a key, Android falls back to the default resources.
     */
    public static int GRider_installment_Selection_of_NeLu = 2131953188;
    public static int GRider_installment_actual_monthly_Ains = 2131953192;
    public static int GRider_notify_Continue_to_huzG = 2131953207;
    public static int GRider_notify_Give_up_wqLb = 2131953208;
    public static int Wallet_App_V2_Added_a_qafK = 2131953627;
    public static int Wallet_App_V2_All_payment_xiGu = 2131953628;
    public static int Wallet_App_V2_Cancel_xPEq = 2131953629;
    public static int Wallet_App_V2_More_payment_pXtv = 2131953630;
    public static int Wallet_App_V2_Network_exception_dnLN = 2131953631;
    /**
     * Wallet_App_V2_OK_GBdG and Wallet_App_V2_OK_gKoz are two different keys, 2131953632 and
     * 2131953633, each with its own entry in every translation.
     */
    public static int Wallet_App_V2_OK_GBdG = 2131953632;
    public static int Wallet_App_V2_OK_gKoz = 2131953633;
    public static int Wallet_App_V2_Payment_Method_Dsrd = 2131953634;
    public static int Wallet_App_V2_Please_click_TnDn = 2131953636;
    public static int Wallet_App_V2_Please_confirm_Pdiy = 2131953637;
    public static int Wallet_App_V2_Recharge_rjSd = 2131953638;
    public static int Wallet_App_V2_Select_Payment_Fbby = 2131953639;
    public static int Wallet_App_V2_Successful_payment_IVaB = 2131953640;
    public static int Wallet_App_V2_The_order_crZP = 2131953641;
    public static int Wallet_App_V2_This_order_cEOd = 2131953642;
    public static int Wallet_App_V2_Upgrade_AbvG = 2131953643;
    public static int Wallet_App_V2_Version_Upgrade_wjbK = 2131953644;
    public static int Wallet_App_V2_cvv_retry = 2131953645;
    public static int Wallet_App_latour_No_kmMz = 2131953648;

    /**
     * Not instantiable; holds only static identifiers.
     */
    private R$string() {
    }
}
