/*
 * An alert dialog fragment that builds its content from DialogParams through CommonDialogView.
 * With no params it returns no content view.
 */
package com.didi.global.globaluikit.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

public class LEGODialogFragment extends LEGOBaseAlertDialogFragment {
    private DialogParams config;

    @Override
    protected View createContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        if (config == null) {
            return null;
        }
        CommonDialogView dialogView = new CommonDialogView(getContext(), config);
        return dialogView.createView();
    }
}
