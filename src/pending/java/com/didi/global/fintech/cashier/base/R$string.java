/*
 * Holds integer string resource ids, one public static field per name, for code that looks strings
 * up by id. The fields are not final, so a reader gets whatever value is current when it reads.
 */
package com.didi.global.fintech.cashier.base;

public final class R$string {
    /**
     * The private constructor stops instances; the class only holds static fields.
     */
    private R$string() {}

    public static int C_api_default_fail_msg = 2131951670;

    public static int Fintech_Payment_Payment__Cfct = 2131951939;

    public static int Fintech_Payment_error_rpOy_mKAQ = 2131952082;

    public static int Fintech_Payment_installment__PcOt = 2131952090;

    public static int Fintech_Payment_method_AkYm_QMpo = 2131952141;

    public static int Fintech_Payment_method_GEAy_inBO = 2131952143;

    public static int Fintech_Payment_optimization_SGZG_MgNB = 2131952198;

    public static int Fintech_Payment_optimization_WOXI_eOIy = 2131952202;

    public static int Fintech_Payment_pay_JrRm_jRiT = 2131952239;

    public static int Fintech_Payment_pay_YNob_AJRO = 2131952240;

    public static int Fintech_Payment_payment_AnAH_wtFX = 2131952242;

    public static int Fintech_Payment_prompts__EysB = 2131952296;

    public static int Fintech_Payment_supplement_TtsY_ORhD = 2131952346;

    public static int GRider_Prepay_Pix_payment_rejH = 2131953117;
}
