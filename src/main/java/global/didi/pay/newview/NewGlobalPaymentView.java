/*
 * The payment page body of the new trip layout, chosen by the A/B switch; it shows the same order
 * and close action as the classic body.
 */
package global.didi.pay.newview;

import android.content.Context;

import global.didi.pay.GlobalPaymentView;

public class NewGlobalPaymentView extends GlobalPaymentView {
    public NewGlobalPaymentView(Context context) {
        super(context);
    }
}
