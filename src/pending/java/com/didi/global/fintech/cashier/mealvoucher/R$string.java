/*
 * Integer ids of the meal voucher module's string resources. They are resolved to text at runtime
 * through Context.getString, so no text is held here.
 */
package com.didi.global.fintech.cashier.mealvoucher;

public final class R$string {
    public static int Fintech_Payment_Platform_INfs_ytvi = 2131951942;
    public static int Fintech_Payment_plugin__avtZ = 2131952293;
    public static int Fintech_Payment_sodexo_GrXg_WPgM = 2131952335;
    public static int Fintech_Payment_sodexo_QCUz_xPib = 2131952337;
    public static int Fintech_Payment_sodexo_cTMb_FbRZ = 2131952338;
    public static int Fintech_Payment_sodexo_ihWt_OiTF = 2131952339;
    public static int Fintech_Payment_sodexo_ipoq_aPXk = 2131952340;
    public static int Fintech_Payment_sodexo_pnqN_dKqB = 2131952342;
    public static int Fintech_Payment_sodexo_uDqS_PlGr = 2131952344;
    public static int Fintech_Payment_sodexo_wPrf_TqmS = 2131952345;

    /**
     * The private constructor keeps the holder from being instantiated.
     */
    private R$string() {
    }
}
