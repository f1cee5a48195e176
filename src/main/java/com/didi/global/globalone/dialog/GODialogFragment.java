/*
 * Builds the dialog content from a DialogConfig: with no config it supplies no view, otherwise it
 * applies the outside-touch setting and has DialogViewBuilder inflate and fill the content.
 */
package com.didi.global.globalone.dialog;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

/**
 * dialog that can config from java code
 */
public class GODialogFragment extends GOBaseAlertDialogFragment {
    private DialogConfig config;

    @Override
    protected View createContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        if (config == null) {
            return null;
        }
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(config.cancelOnTouchOutside);
        }

        return new DialogViewBuilder(getContext(), config).build();
    }
}
