/*
 * The classic payment page body: the order being paid and a button that closes the page.
 */
package global.didi.pay;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.unifiedPay.component.model.PayParam;

public class GlobalPaymentView extends LinearLayout implements IGlobalPayView {
    private final TextView orderView;
    /**
     * Null until setListener is called, so a close click before that does nothing.
     */
    private PayViewListener listener;

    public GlobalPaymentView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        orderView = new TextView(context);
        addView(orderView);
        Button closeButton = new Button(context);
        closeButton.setText("Close");
        // The listener is read when the click happens, not when this handler is made, so a
        // listener set after construction still hears the click.
        closeButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCloseClick();
            }
        });
        addView(closeButton);
    }

    @Override
    public void setListener(PayViewListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps no reference to the listener, so nothing in this view ever calls it; the view has no
     * Pix part.
     */
    @Override
    public void setPixViewListener(PixViewListener listener) {
    }

    @Override
    public void setInstallmentListener(InstallmentListener listener) {
    }

    @Override
    public void showPayParam(PayParam payParam) {
        // A null param or a null outTradeId shows empty text, which also clears any order shown
        // before.
        orderView.setText(payParam != null && payParam.outTradeId != null ? payParam.outTradeId : "");
    }
}
