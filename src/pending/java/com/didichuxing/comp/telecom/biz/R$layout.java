/*
 * Holds layout resource ids as static, non-final ints, which code passes to an inflater or to
 * setContentView to build a view tree from XML.
 */
package com.didichuxing.comp.telecom.biz;

public final class R$layout {
    public static int activity_main = 2131558500;
    public static int voip_biz_dialog_callist = 2131559940;
    public static int voip_biz_dialog_callist_item = 2131559941;
    public static int voip_biz_notification_income_call = 2131559942;
    public static int voip_biz_page_call = 2131559943;
    public static int voip_floatview_calling = 2131559944;
    public static int voip_floatview_incall = 2131559945;
    public static int voip_floatview_incomecall = 2131559946;

    private R$layout() {
    }
}
