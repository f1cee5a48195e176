/*
 * Divider lines for the wallet's list sections: addLeftMarginLineView adds a one-pixel grey line
 * to a vertical container, indented on the left past the rows' icons.
 */
package com.didi.payment.wallet.global.wallet.view.view.helper;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class WalletLineViewHelper {
    private static final int LEFT_MARGIN_DP = 56;

    private WalletLineViewHelper() {
    }

    public static void addLeftMarginLineView(Context context, LinearLayout container) {
        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#EBEBEB"));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        lp.leftMargin = Math.round(LEFT_MARGIN_DP * context.getResources().getDisplayMetrics().density);
        container.addView(line, lp);
    }
}
