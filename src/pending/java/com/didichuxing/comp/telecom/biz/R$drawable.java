/*
 * Maps drawable resource names to Android resource ids, kept as static ints that code passes to
 * resource or view APIs to load images. The fields are not final, so they are not compile-time
 * constants: they cannot serve as switch case labels, and they are read at the moment of use.
 */
package com.didichuxing.comp.telecom.biz;

public final class R$drawable {
    public static int voip_biz_callapge_hide = 2131235029;
    public static int voip_biz_calllist_close = 2131235030;
    public static int voip_biz_calllist_loading_icon = 2131235031;
    public static int voip_biz_calllist_phone_icon = 2131235032;
    public static int voip_biz_calllist_phone_icon_unable = 2131235033;
    public static int voip_biz_calllist_voip_icon = 2131235034;
    public static int voip_biz_calllist_voip_icon_unable = 2131235035;
    public static int voip_biz_callpage_btn_answer = 2131235036;
    public static int voip_biz_callpage_btn_hangup = 2131235037;
    public static int voip_biz_callpage_mic_close = 2131235038;
    public static int voip_biz_callpage_mic_on = 2131235039;
    public static int voip_biz_callpage_sound_close = 2131235040;
    public static int voip_biz_callpage_sound_on = 2131235041;
    public static int voip_biz_default_avatar_99 = 2131235042;
    public static int voip_biz_default_avatar_global = 2131235043;
    public static int voip_biz_logo_99 = 2131235044;
    public static int voip_biz_logo_global = 2131235045;
    public static int voip_biz_notification_small_icon = 2131235046;
    public static int voip_floatview_calling_bg = 2131235047;
    public static int voip_floatview_calling_icon = 2131235048;
    public static int voip_floatview_panel_bg = 2131235049;
    public static int voip_page_collapse_arrow = 2131235050;

    /**
     * The private constructor blocks instances, so the class is only a holder of static fields.
     */
    private R$drawable() {
    }
}
