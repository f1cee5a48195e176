/*
 * Decides whether a one-time bubble may appear, persisting a flag in CashierPrefs under the enum
 * constant's name.
 */
package com.didi.global.fintech.cashier.core.utils;

import android.content.Context;

import app.screen.CashierPrefs;

public class GlobalBubbleShowHelper {
    /**
     * 根据UI需求进行气泡展示控制，首次调用后即标记为已展示
     * 当前支持
     * FastPay 气泡提示；
     *
     * @param appContext     context
     * @param type           type
     * @return               是否可展示
     */
    public static boolean canShow(Context appContext, BubbleType type) {
        switch (type) {
            case FastPay:
                // The default is true, so the very first call returns true. The flag is written
                // false before returning, so every later call returns false.
                final boolean shouldShow = CashierPrefs.getBoolean(appContext, type.name(), true);
                CashierPrefs.putBoolean(appContext, type.name(), false);
                return shouldShow;
        }
        // A type without a case returns true on every call. A null type throws
        // NullPointerException from the switch.
        return true;
    }

    public enum BubbleType {
        FastPay
    }
}
