/*
 * Holds the A/B switch that picks the new payment page layout. No switch is registered in this
 * app, so the page keeps the classic layout.
 */
package com.didi.unifiedPay.util;

public final class ABTestProxyHolder {
    private static INewUISwitch newUISwitch;

    private ABTestProxyHolder() {
    }

    public static INewUISwitch getNewUISwitch() {
        return newUISwitch;
    }

    public interface INewUISwitch {
        boolean isNewTrip();
    }
}
