/*
 * Reports a lost app state once per process. The first call broadcasts a local intent and, if no
 * receiver takes it, shows a blocking dialog; later calls just finish the activity.
 */
package com.brirara.threeds.android;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

class LostStateActivity extends AppCompatActivity {

    /**
     * Static, so it is shared by every instance and starts false again only in a new process.
     */
    private static boolean lostStateShown;

    void showLostStateDialog(final String threeDsServerTransId) {
        if (lostStateShown) {
            finish();
        } else {
            Intent intent = new Intent("usdk_lost_state_action");
            if (threeDsServerTransId != null) {
                intent.putExtra("three_ds_server_trans_id", threeDsServerTransId);
            }
            // sendBroadcast returns false when no receiver matched, and only then is the dialog
            // shown; the dialog can be closed only through its button. A null ID is left out of
            // the intent but formats as null in the message.
            if (!LocalBroadcastManager.getInstance(this).sendBroadcast(intent)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this).
                        setMessage(getString(R.string.dialog_msg_app_lost_state, threeDsServerTransId));
                builder.setPositiveButton(getString(R.string.btn_back_to_app), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        finish();
                    }
                });
                Dialog dialog = builder.create();
                dialog.setTitle(getString(R.string.dialog_title_app_lost_state));
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.show();
            } else {
                finish();
            }
            // Set on both paths, so a broadcast that a receiver handled also counts as shown.
            lostStateShown = true;
        }
    }
}
