/*
 * Events of the pay-method settings page and the balance detail page (written from their calls): page shown, close tapped and a
 * tap on a method row by channel, each with the page's entrance (source) and, for rows, the
 * row's channel and the page's extra attributes. Event names are chosen here; they go out through
 * the fintech tracker.
 */
package com.didi.sdk.global.util;

import android.content.Context;

import com.didi.payment.base.tracker.FinOmegaSDK;

import java.util.HashMap;
import java.util.Map;

public final class GlobalBalanceTracker {

    private GlobalBalanceTracker() {
    }

    public static void trackPageShow(Context context, String source) {
        FinOmegaSDK.trackEvent("gp_paymethod_setting_sw", "source", source);
    }

    public static void trackCloseClick(Context context, String source) {
        FinOmegaSDK.trackEvent("gp_paymethod_setting_close_ck", "source", source);
    }

    public static void trackChannel120Click(Context context, String source, String channel, Map<String, Object> extra) {
        trackChannelClick("gp_paymethod_balance_ck", source, channel, extra);
    }

    public static void trackChannel150Click(Context context, String source, String channel, Map<String, Object> extra) {
        trackChannelClick("gp_paymethod_card_ck", source, channel, extra);
    }

    public static void trackChannel152Click(Context context, String source, String channel, Map<String, Object> extra) {
        trackChannelClick("gp_paymethod_ch152_ck", source, channel, extra);
    }

    public static void trackChannel153Click(Context context, String source, String channel, Map<String, Object> extra) {
        trackChannelClick("gp_paymethod_ch153_ck", source, channel, extra);
    }

    public static void trackChannel154Click(Context context, String source, String channel, Map<String, Object> extra) {
        trackChannelClick("gp_paymethod_ch154_ck", source, channel, extra);
    }

    public static void trackChannel183Click(Context context, String source, String channel, Map<String, Object> extra) {
        trackChannelClick("gp_paymethod_paypal_ck", source, channel, extra);
    }

    public static void trackChannel1000Click(Context context, String source, String channel, Map<String, Object> extra) {
        trackChannelClick("gp_paymethod_ch1000_ck", source, channel, extra);
    }

    /** Balance detail page shown (event name chosen here). */
    public static void trackPageShow(Context context) {
        FinOmegaSDK.trackEvent("gp_balance_detail_sw", new HashMap<String, Object>());
    }

    /** Balance detail page: back tapped. */
    public static void trackBackClick(Context context) {
        FinOmegaSDK.trackEvent("gp_balance_detail_back_ck", new HashMap<String, Object>());
    }

    /** Balance detail page: a card's transaction details tapped. */
    public static void trackDetailClick(Context context) {
        FinOmegaSDK.trackEvent("gp_balance_detail_trans_ck", new HashMap<String, Object>());
    }

    /** Balance detail page: top-up tapped. */
    public static void trackTopUpClick(Context context) {
        FinOmegaSDK.trackEvent("gp_balance_detail_topup_ck", new HashMap<String, Object>());
    }

    private static void trackChannelClick(String event, String source, String channel, Map<String, Object> extra) {
        Map<String, Object> params = new HashMap<>();
        if (extra != null) params.putAll(extra);
        params.put("source", source);
        params.put("channel", channel);
        FinOmegaSDK.trackEvent(event, params);
    }
}
