/*
 * An alert dialog fragment whose content is the customView field, handed back unchanged when the
 * base class builds content.
 */
package com.didi.global.globaluikit.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

public class LEGOCustomFragment extends LEGOBaseAlertDialogFragment {
    private View customView;

    @Override
    protected View createContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return customView;
    }
}
