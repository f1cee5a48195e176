/*
 * Holds one static helper that takes a LawDialog.Callback together with the same arguments as its
 * onCheckChanged method.
 */
package com.didiglobal.privacysdk.law.internal.dialog;

import android.view.View;

import androidx.annotation.NonNull;

import com.didiglobal.privacysdk.law.country.response.CountryLegalNotice$LinkData;

/**
 * Final, with only static members, so it is used through the class name and not through instances.
 */
public final class LawDialogUtils {

    // Default handling of a check change does nothing
    public static void dispatchCheckChanged(
            LawDialog.Callback callback,
            @NonNull LawDialog dialog,
            @NonNull View checkBoxView,
            @NonNull CountryLegalNotice$LinkData linkData,
            boolean isChecked
    ) {
    }
}
