/*
 * Handles the copy-link share target. Unless the share is intercepted, it puts the share info's
 * SMS text on the system clipboard as plain text and shows a success toast. The share callback is
 * not invoked on any path.
 */
package com.didi.onekeyshare.wrapper;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.didi.global.ninja.Ninja;
import com.didi.onekeyshare.entity.OneKeyShareInfo;
import com.didi.onekeyshare.entity.SharePlatform;
import com.didi.sdk.util.ToastHelper;

import sdk.didi.com.sharefacebook.R;
import share.callback.ShareCallback;
import serviceannotation.ServiceAlias;

@ServiceAlias()
public class CopyLinkShare implements ShareHandler {
    @Override
    public void share(Context context, OneKeyShareInfo sf, ShareCallback callback) {

        // An interception under the "COPYLINK_SHARE" key ends the share with nothing copied and no
        // toast.
        if(Ninja.getInstance(context).isIntercepted("COPYLINK_SHARE")){
            return;
        }
        // Copy the SMS text to the clipboard
        if (sf != null && sf.smsMessage != null) {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Label", sf.smsMessage);
            // The toast only appears after a real copy, so a missing clipboard service makes the
            // share do nothing visible.
            if (cmb != null) {
                cmb.setPrimaryClip(clip);
                ToastHelper.showSuccess(context, context.getString(R.string.global_copy_lint_successful_toast));
            }
        }

    }

    @Override
    public boolean matchesPlatform(String platformName) {
        return SharePlatform.COPY_LINK_PLATFORM.platformName().equals(platformName);
    }
}
