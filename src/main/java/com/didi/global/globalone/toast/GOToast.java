/*
 * Shows centered custom toasts with an optional themed icon and a delayed pop-in animation. The
 * public methods pick a duration and an icon, either the theme's negative or positive toast icon
 * or a caller's drawable, and hand off to createToast. createToast inflates the layout, fills in
 * icon and text, schedules two main-thread tasks that resize and animate the view, and returns the
 * toast for the caller to show. The most recently created toast is kept in a shared static field.
 */
package com.didi.global.globalone.toast;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Layout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.didi.theme.DidiThemeManager;
import com.android.didi.themebase.R;
import com.didi.global.globalone.font.size_adapter.CustomFontSizeTextView;
import com.didiglobal.font.DIDIFontUtils;
import com.didiglobal.font.DiDiTypeface;

import util.DensityUtil;

public class GOToast {
    /**
     * Overwritten on every createToast call, so it holds only the latest toast.
     */
    private static Toast currentToast;
    /**
     * Short toast with the theme's negative icon; f is the same with any drawable.
     */
    public static void e(Context context, String message) {
        f(context,message, DidiThemeManager.getIns().getResPicker(context).getDrawable(R.attr.go_toast_negative_icon));
    }

    public static void f(Context context, String message, Drawable icon) {
        Toast toast = createToast(context, message, 0, icon, Toast.LENGTH_SHORT);
        if (toast != null) {
            toast.show();
        }
    }

    /**
     * b and c are long toasts with the negative and positive icon; d takes any drawable.
     */
    public static void b(Context context, String message) {
        d(context, message, DidiThemeManager.getIns().getResPicker(context).getDrawable(R.attr.go_toast_negative_icon));
    }

    public static void c(Context context, String message) {
        d(context, message, DidiThemeManager.getIns().getResPicker(context).getDrawable(R.attr.go_toast_positive_icon));
    }

    public static void d(Context context, String message, Drawable icon) {
        Toast toast = createToast(context, message, 0, icon, Toast.LENGTH_LONG);
        if (toast != null) {
            toast.show();
        }
    }

    /**
     * A positive iconRes wins over iconDrawable; the public methods always pass 0, so the drawable
     * decides. Returns null when context is null or the inflated root is not a FrameLayout.
     */
    private static Toast createToast(Context context, String message, @DrawableRes int iconRes, Drawable iconDrawable, int duration) {
        if (context == null) {
            return null;
        }
        // Inflating with the application context means the toast view holds that context rather
        // than the caller's, such as an Activity.
        Context applicationContext = context.getApplicationContext();
        View toastView = LayoutInflater.from(applicationContext).inflate(com.didi.global.globalone.R.layout.go_toast_layout, null);
        if (toastView != null && toastView instanceof FrameLayout) {
            ConstraintLayout toastContainer = toastView.findViewById(com.didi.global.globalone.R.id.go_toast_view);
            ImageView toastIcon = toastView.findViewById(com.didi.global.globalone.R.id.go_iv_icon);
            // With an icon the box is at least 164dp wide; without one it is at least 120dp and
            // the icon is removed from layout.
            if (iconRes > 0) {
                toastIcon.setImageResource(iconRes);
                toastIcon.setVisibility(View.VISIBLE);
                toastContainer.setMinWidth(DensityUtil.dp2px(applicationContext, 164));
            } else if (iconDrawable != null) {
                toastIcon.setImageDrawable(iconDrawable);
                toastIcon.setVisibility(View.VISIBLE);
                toastContainer.setMinWidth(DensityUtil.dp2px(applicationContext, 164));
            } else {
                toastIcon.setVisibility(View.GONE);
                toastContainer.setMinWidth(DensityUtil.dp2px(applicationContext, 120));
            }
            final TextView toastMsg = toastView.findViewById(com.didi.global.globalone.R.id.go_tv_msg);
            toastMsg.setText(message);
            toastMsg.setMaxLines(2);
            ((CustomFontSizeTextView) toastMsg).setDefaultFontSize(14f);
            toastMsg.setContentDescription(message);
            DIDIFontUtils.Companion.setTypeface(applicationContext, toastMsg, DiDiTypeface.FONT_MEDIUM);
            final ImageView finalToastIcon = toastIcon;
            final ConstraintLayout finalToastContainer = toastContainer;
            // Runs after the message has been laid out, when getLayout is available, and narrows
            // the TextView to its widest line plus one pixel so wrapped text leaves no trailing
            // gap; lines of 180.4 and 95 px give a width of 181.
            toastContainer.post(new Runnable() {
                @Override
                public void run() {
                    Layout layout = toastMsg.getLayout();
                    if (layout != null) {
                        int lines = layout.getLineCount();
                        float maxLineWidth = 0;
                        for (int i = 0; i < lines; i++) {
                            float width = layout.getLineWidth(i);
                            maxLineWidth = width > maxLineWidth ? width : maxLineWidth;
                        }
                        if (maxLineWidth > 0) {
                            toastMsg.setWidth((int) maxLineWidth + 1);
                        }
                    }
                    // A width of exactly 164dp means the box sits at its minimum with an icon; the
                    // icon is then chained to the message in packed style so both center together.
                    if (finalToastContainer.getWidth() == DensityUtil.dp2px(applicationContext, 164)) {
                        ConstraintLayout.LayoutParams param = (ConstraintLayout.LayoutParams) finalToastIcon.getLayoutParams();
                        param.endToStart = toastMsg.getId();
                        param.horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED;
                        finalToastIcon.setLayoutParams(param);
                    }
                }
            });
            int width = DensityUtil.dp2px(applicationContext, 214);
            // The text passed here is replaced by the custom view set below.
            currentToast = Toast.makeText(applicationContext, null, duration);
            currentToast.setDuration(duration);
            currentToast.setView(toastView);
            currentToast.setGravity(Gravity.CENTER, 0, 0);

            final ConstraintLayout finalToastContainer1 = toastContainer;
            Handler handler = new Handler(Looper.getMainLooper());
            // After 200 ms, on the main thread, the box scales from 0 to 1 and fades in over 400
            // ms; the pivot is read at that point, so it is the center of the laid-out box.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //-----动画------
                    finalToastContainer1.setVisibility(View.VISIBLE);

                    ObjectAnimator animator1 = ObjectAnimator.ofFloat(finalToastContainer1, "scaleX", 0f, 1f);
                    ObjectAnimator animator2 = ObjectAnimator.ofFloat(finalToastContainer1, "scaleY", 0f, 1f);
                    ObjectAnimator animator3 = ObjectAnimator.ofFloat(finalToastContainer1, "alpha", 0f, 1f);

                    finalToastContainer1.setPivotX(finalToastContainer1.getWidth() / 2f);
                    finalToastContainer1.setPivotY(finalToastContainer1.getHeight() / 2f);
                    AnimatorSet set = new AnimatorSet();
                    set.playTogether(animator3, animator1, animator2);
                    set.setDuration(400);
                    set.start();
                    //-----动画end------
                }
            }, 200);
            return currentToast;
        } else {
            return null;
        }
    }
}
