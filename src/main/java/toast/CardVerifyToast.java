/*
 * Shows a short, centred toast with a view inflated from a layout instead of the default one, and
 * puts the message text on that layout's text view.
 */
package toast;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.didichuxing.security.cardverify.R;

/**
 * Toast
 */
public class CardVerifyToast {

    /**
     * 国际卡验证toast
     *
     * @param context
     * @param msg
     */
    public static void showToast(Context context, String msg) {
        View toastRootView = LayoutInflater.from(context).inflate(R.layout.didi_security_card_verify_global_pay_toast, null);
        TextView toastText = (TextView) toastRootView.findViewById(R.id.rf_tv_toast_msg);
        toastText.setText(msg);
        Toast t = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        t.setGravity(Gravity.CENTER, 0, 0);
        // The custom view replaces the default toast view, so the text shown comes from the
        // inflated text view, not from the msg given to makeText.
        t.setView(toastRootView);
        t.show();
    }
}
