/*
 * Shows a tip dialog only when the current package is Waze or Google Maps, and reports whether it
 * was shown. For any other package, it logs the case, calls onContinue at once and returns false.
 * In the dialog, each of the two buttons calls one method on l, dismisses the dialog and records a
 * page-retain event.
 */
package com.didi.map.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.didi.map.common.PageRetainTracker;
import com.didi.map.common.R;

import callback.DateUtils2;
import app.mapsupport.MapSettingLog;

public class NavSettingTipDialog {
    /**
     * 保持功能设置弹窗
     */
    public static boolean showKeepTips(@NonNull Activity activity, String curPackage, @NonNull DateUtils2 l) {
        // A null or unknown package also takes this branch, so a false result always means the
        // caller has already been sent on.
        if (!"com.waze".equals(curPackage)
                && !"com.google.android.apps.maps".equals(curPackage)) {
            MapSettingLog.log("multiDialog", "默认导航不是Google或者waze");
            if (l != null) {
                l.onContinue();
            }
            return false;
        }
        final Dialog dialog = new BasePresenter(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.map_setting_keep_tips_dialog_new, null);
        TextView continueTv = (TextView) view.findViewById(R.id.continueTv);

        // The continue button's label depends on which of the two apps is current.
        if ("com.waze".equals(curPackage)) {
            continueTv.setText(R.string.GDriver_NavigationSettingsUpdate_kjtj_cSqR);
        } else {
            continueTv.setText(R.string.GDriver_NavigationSettingsUpdate_HPUU_OPAc);
        }

        continueTv.setOnClickListener(v -> {
            l.onContinue();
            dialog.dismiss();
            PageRetainTracker.trackPageRetain("setting", curPackage, false);
        });

        View useInApp = view.findViewById(R.id.useInAppTv);
        useInApp.setOnClickListener(v -> {
            l.onUseInApp();
            dialog.dismiss();
            // Records the fixed value "local_google" instead of curPackage.
            PageRetainTracker.trackPageRetain("setting", "local_google", false);
        });

        dialog.setContentView(view);
        // With back presses and outside touches disabled, the dialog can only close through a
        // button, so either onContinue or onUseInApp always runs.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return true;
    }
}
