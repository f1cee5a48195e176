/*
 * A dialog fragment whose content is whatever view customView holds; createContentView returns it
 * unchanged, null included.
 */
package com.didi.global.globalone.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

/**
 * custom dialog fragment
 */
public class GOCustomFragment extends GOBaseAlertDialogFragment {

    private View customView;

    @Override
    protected View createContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return customView;
    }
}
