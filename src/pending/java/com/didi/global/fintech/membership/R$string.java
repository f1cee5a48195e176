/*
 * Maps each text resource used by the package to an int ID, which getString or setText resolves at
 * run time to the text for the current locale. The names are opaque keys, so which text a field
 * stands for is known only from its resource. The fields are static but not final, so they are
 * read at run time and cannot be switch case labels. Turning one of these ints into text with
 * String.valueOf shows only the number; the text needs the resolving call.
 */
package com.didi.global.fintech.membership;

public final class R$string {
    /**
     * Entries sharing a prefix, such as the two Fintech_Credit_copy_ ones (2131951840 and
     * 2131951841), are separate strings with no shared text implied. Check each resource before
     * reusing a field on another screen.
     */
    public static int Fintech_Credit_copy_KfWu_tUDI = 2131951840;
    public static int Fintech_Credit_copy_wASr_ZrXE = 2131951841;
    public static int Fintech_Payment_Device_FDhs_xQqT = 2131951884;
    public static int Fintech_Payment_Device_JMno_tPtz = 2131951885;
    public static int Fintech_Payment_Device_JsGn_tOpR = 2131951886;
    public static int Fintech_Payment_Device_YVdo_kzGY = 2131951887;
    public static int Fintech_Payment_Device_hJiB_sXFa = 2131951888;
    public static int Fintech_Payment_Device_iJXz_WLMI = 2131951889;
    public static int Fintech_Payment_Device_jnNK_yiHS = 2131951890;
    public static int Fintech_Payment_Device_tdUt_UEHX = 2131951891;
    public static int Fintech_Payment_Experience_hNOu_Nawr = 2131951896;
    /**
     * Fintech_Payment_Platform_ is the largest group, 37 entries holding 2131951942 to 2131951978
     * without gaps. Their order follows the names, which says nothing about how the texts relate.
     */
    public static int Fintech_Payment_Platform_INfs_ytvi = 2131951942;
    public static int Fintech_Payment_Platform_LMZb_ptgO = 2131951943;
    public static int Fintech_Payment_Platform_Ncxg_Yohl = 2131951944;
    public static int Fintech_Payment_Platform_NweF_MvSv = 2131951945;
    public static int Fintech_Payment_Platform_OKJN_gwqa = 2131951946;
    public static int Fintech_Payment_Platform_Upai_uAnR = 2131951947;
    public static int Fintech_Payment_Platform_UzAa_KUmD = 2131951948;
    public static int Fintech_Payment_Platform_VzOx_aFpO = 2131951949;
    public static int Fintech_Payment_Platform_YMeX_rvVL = 2131951950;
    public static int Fintech_Payment_Platform_YNYY_dWhg = 2131951951;
    public static int Fintech_Payment_Platform_ZSTJ_vkAv = 2131951952;
    public static int Fintech_Payment_Platform_ZbXl_BYgy = 2131951953;
    public static int Fintech_Payment_Platform_ZvTO_wIPB = 2131951954;
    public static int Fintech_Payment_Platform_bPOl_EycF = 2131951955;
    public static int Fintech_Payment_Platform_cALF_pUIH = 2131951956;
    public static int Fintech_Payment_Platform_cqUy_biQG = 2131951957;
    public static int Fintech_Payment_Platform_fscI_xcwm = 2131951958;
    public static int Fintech_Payment_Platform_gGCk_AlWH = 2131951959;
    public static int Fintech_Payment_Platform_iBKv_EeJa = 2131951960;
    public static int Fintech_Payment_Platform_lTBv_ZJLG = 2131951961;
    public static int Fintech_Payment_Platform_nAVG_flmz = 2131951962;
    public static int Fintech_Payment_Platform_nwpo_kXCb = 2131951963;
    public static int Fintech_Payment_Platform_oFai_IEbq = 2131951964;
    public static int Fintech_Payment_Platform_ogbi_iPTz = 2131951965;
    public static int Fintech_Payment_Platform_pZmg_naYC = 2131951966;
    public static int Fintech_Payment_Platform_pwjy_NHdU = 2131951967;
    public static int Fintech_Payment_Platform_qMke_PQrL = 2131951968;
    public static int Fintech_Payment_Platform_tRKn_PPja = 2131951969;
    public static int Fintech_Payment_Platform_tauY_Lbie = 2131951970;
    public static int Fintech_Payment_Platform_uEfJ_KJmq = 2131951971;
    public static int Fintech_Payment_Platform_usfv_HGRS = 2131951972;
    public static int Fintech_Payment_Platform_vMsD_XwoZ = 2131951973;
    public static int Fintech_Payment_Platform_wFVQ_BAZV = 2131951974;
    public static int Fintech_Payment_Platform_xGiO_wcoc = 2131951975;
    public static int Fintech_Payment_Platform_ynYx_fVAF = 2131951976;
    public static int Fintech_Payment_Platform_zNDf_HLFv = 2131951977;
    public static int Fintech_Payment_Platform_zQvg_LDhS = 2131951978;
    public static int Fintech_Payment_additional_GbkV_reYB = 2131952011;
    public static int Fintech_Payment_additional_WHUo_VKba = 2131952012;
    public static int Fintech_Payment_additional_iKuU_QLhD = 2131952013;
    public static int Fintech_Payment_additional_qnwf_IHhP = 2131952014;
    public static int Fintech_Payment_additional_tUJK_LOwk = 2131952015;
    public static int Fintech_Payment_contract_AMbS_RxPR = 2131952051;
    public static int Fintech_Payment_contract_APXz_fvBA = 2131952052;
    public static int Fintech_Payment_contract_ooAe_oNbZ = 2131952053;
    public static int Fintech_Payment_login_CjIc_KCyh = 2131952095;
    public static int Fintech_Payment_login_FiaT_nEJI = 2131952096;
    public static int Fintech_Payment_login_KTBz_YtiL = 2131952097;
    public static int Fintech_Payment_login_LRdo_zASn = 2131952098;
    public static int Fintech_Payment_login_LUiW_MhRe = 2131952099;
    public static int Fintech_Payment_login_PLCq_wZvt = 2131952100;
    public static int Fintech_Payment_login_QGLz_CHoE = 2131952101;
    public static int Fintech_Payment_login_SHwW_mkDc = 2131952102;
    public static int Fintech_Payment_login_Tctv_RVNx = 2131952103;
    public static int Fintech_Payment_login_TgqU_GHfd = 2131952104;
    public static int Fintech_Payment_login_UzZC_nbXh = 2131952105;
    public static int Fintech_Payment_login_bgsQ_iMlM = 2131952106;
    public static int Fintech_Payment_login_msxR_TFzo = 2131952107;
    public static int Fintech_Payment_login_rdUH_fYby = 2131952108;
    public static int Fintech_Payment_login_rjlm_EjTl = 2131952109;
    public static int Fintech_Payment_login_wuqu_EkcZ = 2131952110;
    public static int Fintech_Payment_password_EubQ_gdZt = 2131952229;
    public static int Fintech_Payment_password_FWvY_qHoe = 2131952230;
    public static int Fintech_Payment_password_JLfV_Wrpj = 2131952231;
    public static int Fintech_Payment_password_RXjs_tqpj = 2131952232;
    public static int Fintech_Payment_password_TXWx_wYhd = 2131952233;
    public static int Fintech_Payment_password_UGaC_fEmG = 2131952234;
    public static int Fintech_Payment_password_drQl_Doqe = 2131952235;
    public static int Fintech_Payment_password_eouV_quYB = 2131952236;
    public static int Fintech_Payment_password_gBfg_uaLU = 2131952237;
    public static int Fintech_Payment_password_uKSn_KqZg = 2131952238;
    /**
     * The three phase1 entries hold 2131952278, 2131952281 and 2131952283, so names next to each
     * other do not always differ by one. Code must name each field rather than step from one ID to
     * the next.
     */
    public static int Fintech_Payment_phase1_GarJ_aSzC = 2131952278;
    public static int Fintech_Payment_phase1_jTFm_rbLQ = 2131952281;
    public static int Fintech_Payment_phase1_nweO_kCxE = 2131952283;
    public static int Fintech_Payment_sign_LrDa_XmRB = 2131952332;
    public static int Fintech_Payment_sign_lWMn_bNZc = 2131952333;
    public static int Fintech_Payment_sign_vQjL_lPLW = 2131952334;
    public static int Global_Rider_BR_PAX_Wallet_Release1_99Pay_HPrV = 2131953364;
    /**
     * common_titlebar_id sits in R$string, so it is a text resource read with getString. Despite
     * its name it is not a view ID, and findViewById with it looks for a view carrying that
     * number.
     */
    public static int common_titlebar_id = 2131953955;
    public static int new_password_remind = 2131955546;
    public static int sms_hint = 2131957027;

    private R$string() {
    }
}
