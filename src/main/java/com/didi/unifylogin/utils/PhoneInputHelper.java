/*
 * Opens the soft keyboard on the phone page's phone field (the view that has focus in the page).
 */
package com.didi.unifylogin.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import loginview.BaseInputContract;

public final class PhoneInputHelper {
    private PhoneInputHelper() {
    }

    public static void showInput(Context context, BaseInputContract view) {
        Activity activity = view.getActivity();
        View focus = activity == null ? null : activity.getCurrentFocus();
        if (focus == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
