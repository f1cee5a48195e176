/*
 * Integer ids of the string resources used by the pix module, grouped by name prefix. The groups
 * are the Fintech_Payment bank, optimization, payment and transportation keys, the GRider and
 * GRider_Prepay keys, the GRider_payment keys, and g_payment_waiting. Code resolves them to
 * localized text with Context.getString, so the text lives in the resource tables.
 */
package com.didi.global.fintech.cashier.pix;

public final class R$string {
    /**
     * The nine Fintech_Payment_bank ids run without a break from 2131952022 to 2131952030, in the
     * same order as their names.
     */
    public static int Fintech_Payment_bank_AVxg_VLOj = 2131952022;
    public static int Fintech_Payment_bank_AyAf_rdEK = 2131952023;
    public static int Fintech_Payment_bank_DPPg_ezlW = 2131952024;
    public static int Fintech_Payment_bank_IOQI_wDCS = 2131952025;
    public static int Fintech_Payment_bank_LmQJ_sPPp = 2131952026;
    public static int Fintech_Payment_bank_PTJf_TSum = 2131952027;
    public static int Fintech_Payment_bank_YpKU_sPlc = 2131952028;
    public static int Fintech_Payment_bank_ZcKM_Cqpy = 2131952029;
    public static int Fintech_Payment_bank_wkNx_waKC = 2131952030;
    /**
     * The six optimization ids lie between 2131952186 and 2131952213 and still ascend in name
     * order.
     */
    public static int Fintech_Payment_optimization_AaWK_ENmU = 2131952186;
    public static int Fintech_Payment_optimization_Mprk_pgfi = 2131952194;
    public static int Fintech_Payment_optimization_QRtu_EuHB = 2131952196;
    public static int Fintech_Payment_optimization_TyBT_Foyj = 2131952201;
    public static int Fintech_Payment_optimization_umck_cdPR = 2131952211;
    public static int Fintech_Payment_optimization_xvHI_TBkl = 2131952213;
    /**
     * Nineteen Fintech_Payment_payment ids run from 2131952241 to 2131952265. Names sort by
     * character code, so NJsE comes before NkJX and every capitalised suffix precedes ctcm.
     */
    public static int Fintech_Payment_payment_AeZt_GrGB = 2131952241;
    public static int Fintech_Payment_payment_CTKe_SOho = 2131952243;
    public static int Fintech_Payment_payment_IUro_aKsx = 2131952244;
    public static int Fintech_Payment_payment_Kmct_xORi = 2131952245;
    public static int Fintech_Payment_payment_NJsE_xgNb = 2131952246;
    public static int Fintech_Payment_payment_NkJX_QsFi = 2131952247;
    public static int Fintech_Payment_payment_Nmfs_vVgy = 2131952248;
    public static int Fintech_Payment_payment_QOdB_bZcT = 2131952249;
    public static int Fintech_Payment_payment_SHLz_CGVU = 2131952250;
    public static int Fintech_Payment_payment_UcKu_HUAh = 2131952251;
    public static int Fintech_Payment_payment_VBYw_DMFx = 2131952252;
    public static int Fintech_Payment_payment_ZzMl_ibAH = 2131952255;
    public static int Fintech_Payment_payment_ctcm_Wfvp = 2131952256;
    public static int Fintech_Payment_payment_fmkP_hGnB = 2131952257;
    public static int Fintech_Payment_payment_gShz_RVWB = 2131952258;
    public static int Fintech_Payment_payment_htzu_JEXP = 2131952260;
    public static int Fintech_Payment_payment_kSBQ_vaIN = 2131952262;
    public static int Fintech_Payment_payment_oGqg_xSHX = 2131952263;
    public static int Fintech_Payment_payment_yjkG_aAZY = 2131952265;
    /**
     * Three transportation ids, 2131952352 to 2131952354, close the Fintech_Payment block.
     */
    public static int Fintech_Payment_transportation_CVEG_Krkl = 2131952352;
    public static int Fintech_Payment_transportation_EHCy_WgDF = 2131952353;
    public static int Fintech_Payment_transportation_YGmR_qgXW = 2131952354;
    /**
     * GRider_1_odOJ_qRps holds 2131953022. The ten GRider_Prepay ids after it lie between
     * 2131953109 and 2131953120.
     */
    public static int GRider_1_odOJ_qRps = 2131953022;
    public static int GRider_Prepay_2_hour_qidq = 2131953109;
    public static int GRider_Prepay_Copy_code_Sdgo = 2131953111;
    public static int GRider_Prepay_Don_t_IUpX = 2131953112;
    public static int GRider_Prepay_Failure_to_GLbw = 2131953113;
    public static int GRider_Prepay_If_you_kess = 2131953114;
    public static int GRider_Prepay_Open_your_gBTO = 2131953115;
    public static int GRider_Prepay_Payment_completed_CWrs = 2131953116;
    public static int GRider_Prepay_Transaction_code_rmjK = 2131953118;
    public static int GRider_Prepay_Try_again_SSkP = 2131953119;
    public static int GRider_Prepay_You_can_KanG = 2131953120;
    /**
     * Six GRider_payment ids follow, from 2131953220 to 2131953234, again in character code order
     * of their names.
     */
    public static int GRider_payment_After_replication_xuDZ = 2131953220;
    public static int GRider_payment_Cancel_ntbd = 2131953225;
    public static int GRider_payment_Copy_PIX_ybbs = 2131953228;
    public static int GRider_payment_Copy_successfully_Lycd = 2131953229;
    public static int GRider_payment_I_have_uyIU = 2131953232;
    public static int GRider_payment_PIX_Payment_ijVw = 2131953234;
    /**
     * g_payment_waiting starts with a lower case letter, so it sorts after every capitalised name
     * and holds the highest id, 2131954517.
     */
    public static int g_payment_waiting = 2131954517;

    private R$string() {
    }
}
