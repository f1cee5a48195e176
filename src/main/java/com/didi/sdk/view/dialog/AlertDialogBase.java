/*
 * Base of the small alert dialogs: a BaseDialogFragment without a title bar and with a transparent
 * window, whose content a subclass builds in onCreateView(inflater, container) (or, in the other
 * form, createContentView(inflater, container)).
 */
package com.didi.sdk.view.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.view.BaseDialogFragment;

public abstract class AlertDialogBase extends BaseDialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        return onCreateView(inflater, container);
    }

    protected View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return createContentView(inflater, container);
    }

    protected View createContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return null;
    }
}
