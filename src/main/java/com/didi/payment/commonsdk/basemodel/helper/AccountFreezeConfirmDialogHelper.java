/*
 * Shows the "account frozen" dialog: the freeze title and text, a positive button that opens the
 * unblock landing page (or, without one, the page that explains the freeze) and a negative button
 * that only closes the dialog. Nothing shows without a live activity or data.
 */
package com.didi.payment.commonsdk.basemodel.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;

import com.didi.payment.commonsdk.basemodel.account.AccountFreezeData;

import router.UrlRouter;

public final class AccountFreezeConfirmDialogHelper {

    private AccountFreezeConfirmDialogHelper() {
    }

    public static AlertDialog showAccountFrozenConfirmDialog2(final Activity activity, final AccountFreezeData data) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed() || data == null) {
            return null;
        }
        String title = data.dialogData != null && !TextUtils.isEmpty(data.dialogData.title) ? data.dialogData.title : data.title;
        String content = data.dialogData != null && !TextUtils.isEmpty(data.dialogData.content) ? data.dialogData.content : data.subTitle;
        final String link = data.dialogData != null && !TextUtils.isEmpty(data.dialogData.landingUrl) ? data.dialogData.landingUrl : data.link;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(content);
        builder.setPositiveButton(data.btnPos, (dialog, which) -> {
            dialog.dismiss();
            if (!TextUtils.isEmpty(link)) {
                UrlRouter.build(link).start(activity);
            }
        });
        if (!TextUtils.isEmpty(data.btnNeg)) {
            builder.setNegativeButton(data.btnNeg, (dialog, which) -> dialog.dismiss());
        }
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }
}
