/*
 * Holds ids of string resources for the core package as static, non-final ints. Code resolves them
 * through a Context, so the text shown depends on the device locale and on the resources merged
 * into the app. The fields are not constants, so they cannot appear as switch case labels, and
 * assigning to one would redirect every later lookup.
 */
package com.didichuxing.comp.telecom.core;

public final class R$string {
    public static int GDriver_IBT_Answer_eLRQ = 2131952572;
    public static int GDriver_IBT_Answering_Internet_sxJg = 2131952573;
    public static int GDriver_IBT_Call_End_tIXv = 2131952574;
    public static int GDriver_IBT_End_of_FFpF = 2131952575;
    public static int GDriver_IBT_Exemption_RPya = 2131952576;
    public static int GDriver_IBT_General_telephone_omHT = 2131952577;
    public static int GDriver_IBT_Hang_up_OXbG = 2131952578;
    public static int GDriver_IBT_Network_calls_yEJz = 2131952579;
    public static int GDriver_IBT_Network_interrupt_xSfY = 2131952580;
    public static int GDriver_IBT_No_answer_morb = 2131952581;
    public static int GDriver_IBT_On_the_eVku = 2131952582;
    public static int GDriver_IBT_Open_the_eFOo = 2131952583;
    public static int GDriver_IBT_Permission_applications_JIrp = 2131952584;
    public static int GDriver_IBT_Please_answer_OXoN = 2131952585;
    public static int GDriver_IBT_Please_connection_ywKQ = 2131952586;
    public static int GDriver_IBT_Please_the_HafM = 2131952587;
    public static int GDriver_IBT_Silent_Nqqt = 2131952588;
    public static int GDriver_IBT_System_exception_uzlx = 2131952589;
    public static int GDriver_IBT_The_call_CxWX = 2131952590;
    public static int GDriver_IBT_The_microphone_iIfq = 2131952591;
    public static int GDriver_IBT_The_other_RMIP = 2131952592;
    public static int GDriver_IBT_The_other_tPly = 2131952593;
    public static int GDriver_IBT_To_use_NIIn = 2131952594;
    public static int GDriver_IBT_Voice_call_EkQE = 2131952595;
    public static int GDriver_IBT_Your_network_EfMe = 2131952598;
    public static int GDriver_IBT_Your_network_HFrE = 2131952599;
    public static int GDriver_IBT__KjTk = 2131952600;
    public static int GDriver_IBT__QuVE = 2131952602;
    public static int GDriver_IBT__WDUg = 2131952603;
    public static int GDriver_IBT__isHx = 2131952605;
    public static int GDriver_IBT_c_WOOe = 2131952606;
    /**
     * Two entries carry a different name prefix from the rest, but they are ordinary string ids,
     * and the prefix has no effect on lookup.
     */
    public static int Global_Driver_anzhuo_10_location_Cancel_aqJV = 2131953352;
    public static int Global_Driver_anzhuo_10_location_Open_cWFU = 2131953354;

    /**
     * The private constructor blocks instances; the class only holds static fields.
     */
    private R$string() {
    }
}
