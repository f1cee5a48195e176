/*
 * Size helpers of the payment views: dip2px turns dp into whole pixels for the context's screen.
 */
package com.didi.payment.creditcard.base.utils;

import android.content.Context;

public final class PaymentTextUtil {
    private PaymentTextUtil() {
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
