/*
 * Helpers for the traffic-report UI: a count formatter, a custom centred toast built from a layout
 * with an optional icon, dp-to-pixel conversion and a soft-keyboard request. The two public toast
 * methods check their inputs and then share one private builder.
 */
package com.didi.map.sdk.trafficreport.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.didi.map.sdk.trafficreport.R;

public class ToastUtils {

    /**
     * Integer division floors, not rounds: 1500 gives "1K" and 99000 gives "99K". Anything above
     * 99000 is capped at "99K", and zero or negative values give "0".
     */
    public static String formatCount(int val){
        String result = "0";
        if(val <= 0){
            result = "0";
        }else if(val <= 999){
            result = String.valueOf(val);
        }else if(val <= 99_000){
            result = (val / 1000) + "K";
        }else{
            result = "99K";
        }

        return result;
    }

    private static Toast buildToast(Context context, String text, int resId, int duration) {
        View toastLayout = LayoutInflater.from(context).inflate(R.layout.layout_toast_view, null);
        //add icon.
        if (resId > -1) {
            ((ImageView) toastLayout.findViewById(R.id.iv_icon)).setImageResource(resId);
        } else {
            toastLayout.findViewById(R.id.ll_icon_root).setVisibility(View.GONE);
        }

        //set text.
        final TextView textView = toastLayout.findViewById(R.id.tv_msg);
        textView.setText(text);
        // The message is also set as content description, so screen readers read the same text.
        textView.setContentDescription(text);
        //build toast object.
        Toast toast = new Toast(context);
        toast.setDuration(duration);
        toast.setView(toastLayout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        return toast;
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel; for example,
        // 10dp at density 2.75 is 27.5, plus 0.5 gives 28.
        return (int)(dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void showSoftInput2(final Context context, final View v) {
        // A null context does nothing; flags 0 ask for the keyboard with no extra options.
        if (context != null) {
            final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(v, 0);
        }
    }

    public static void showToast(Context context, String text) {
        // Null context or null/empty text shows nothing; -1 tells the builder to hide the icon.
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        buildToast(context, text, -1, Toast.LENGTH_SHORT).show();
    }

    public static void showToastWithIcon(Context context, String text, int resId) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        buildToast(context, text, resId, Toast.LENGTH_SHORT).show();
    }
}
