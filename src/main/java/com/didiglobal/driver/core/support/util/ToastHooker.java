/*
 * Builds every toast from one custom layout, with the icon area hidden and the text centred
 * horizontally. The layout is always inflated from the application instance, so the context and
 * looper arguments of the makeText overloads are not used.
 */
package com.didiglobal.driver.core.support.util;

import android.content.Context;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.didichuxing.driver.R;
import com.didichuxing.driver.sdk.DriverApplication;
import com.garvidor.didi.util.ToastUtil;

public class ToastHooker {

    private static Toast createToast(String text, int duration) {
        Context context = DriverApplication.getInstance();
        View root = LayoutInflater.from(context).inflate(R.layout.driver_sdk_common_toast, null);
        root.findViewById(R.id.ll_icon_root).setVisibility(View.GONE);
        TextView message = root.findViewById(com.didiglobal.driver.core.R.id.tv_msg);
        message.setText(text);
        // The content description mirrors the text so that accessibility services read the message
        // aloud.
        message.setContentDescription(text);
        Toast toast = new ToastUtil.CustomToast(context);
        toast.setDuration(duration);
        toast.setView(root);
        toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
        return toast;
    }

    public static Toast makeText(Context context, @StringRes int resId, int duration) {
        CharSequence text;
        // A missing or invalid resource id is caught and shown as an empty toast instead of
        // throwing.
        try {
            text = context.getResources().getText(resId);
        } catch (Exception e) {
            e.printStackTrace();
            text = "";
        }
        return createToast(text.toString(), duration);
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return createToast(text.toString(), duration);
    }

    /**
     * The looper argument is not passed on, so creation is the same as in the other overloads.
     */
    public static Toast makeText(@NonNull Context context, @Nullable Looper looper, @NonNull CharSequence text, int duration) {
        return createToast(text.toString(), duration);
    }
}
