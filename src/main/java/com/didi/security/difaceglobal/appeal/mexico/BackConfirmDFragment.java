/*
 * Shows a bottom-aligned, full-width confirm dialog for leaving. In onActivityCreated the fragment
 * takes its host activity as a BackConfirmCallback if the activity implements it. The dialog's
 * window is sized and filled with the confirm layout inside onCreateDialog. Each button dismisses
 * the fragment first and then reports onConfirmed or onCanceled to that listener.
 */
package com.didi.security.difaceglobal.appeal.mexico;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.didi.security.difaceglobal.R;

import display.ScreenUtils;

public class BackConfirmDFragment extends DialogFragment {

    private BackConfirmCallback listener;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // If the host does not implement the callback, listener stays null and both buttons only
        // close the dialog.
        if (getActivity() instanceof BackConfirmCallback) {
            listener = (BackConfirmCallback) getActivity();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.DfGlobalDialogStyle).create();
        try {
            dialog.show();
            // Touching outside does not close it, so the user has to pick one of the two buttons.
            dialog.setCanceledOnTouchOutside(false);
            Window window = dialog.getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            // Screen width with gravity BOTTOM and WRAP_CONTENT height makes the layout sit as a
            // strip along the bottom edge.
            params.width = ScreenUtils.getScreenWidth(getContext());
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_df_back_confirm_layout, null);
            window.setContentView(view);
            view.findViewById(R.id.confirm_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog closes before the callback runs, so it is already gone if the
                    // callback finishes the activity.
                    dismiss();
                    if (listener != null) {
                        listener.onConfirmed();
                    }
                }
            });
            view.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    if (listener != null) {
                        listener.onCanceled();
                    }
                }
            });
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

}
