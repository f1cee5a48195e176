/*
 * Handles share requests of type system_share_dialog by sending them to the Android share chooser.
 * The public intercept overloads reduce a ShareInfo or a list to one OneKeyShareInfo, using only
 * the first list entry, and the private overload chooses between image and text sharing. An image
 * at a local path is shared at once; an image URL is first downloaded with ImageDownloadUtils and
 * the saved file is shared. The boolean result tells the caller whether the request was claimed.
 */
package com.didi.payment.commonsdk.provider;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.didi.onekeyshare.entity.OneKeyShareInfo;
import com.didi.onekeyshare.entity.ShareInfo;
import com.didi.onekeyshare.util.ImageDownloadUtils;
import com.didi.onekeyshare.util.ShareInfoConverter;

import java.io.File;
import java.util.List;

public class WalletShareDialogInterceptUtil {

    static void shareImageFromDialog(Activity activity, String imagePath) {
        shareImage(activity, imagePath);
    }

    /**
     * Downloads shareInfo.imageUrl and shares the saved file; the loading dialog is dismissed on
     * both outcomes, and a failed download shares nothing.
     */
    private static void asyncShare(final Activity hostActivity, OneKeyShareInfo shareInfo) {
        final Dialog loadingDialog = new WalletShareLoadingDialog(hostActivity);
        loadingDialog.show();
        ImageDownloadUtils.download(hostActivity, shareInfo.imageUrl, new ImageDownloadUtils.Callback() {
            @Override
            public void onSuccess(String imageUrl, String imagePath) {
                shareImageFromDialog(hostActivity, imagePath);
                loadingDialog.dismiss();
            }

            @Override
            public void onFail() {
                loadingDialog.dismiss();
            }
        });
    }

    public static boolean intercept(final Activity activity, ShareInfo shareInfo) {
        return intercept(activity, ShareInfoConverter.convert(shareInfo));
    }

    /**
     * Does nothing for an empty path. From API 24 a content URI is built through FileProvider with
     * the authority package name plus .share.provider, because file URIs cannot be passed to other
     * apps there; older versions use a file URI directly.
     */
    private static void shareImage(Activity activity, String imagePath) {
        if (!TextUtils.isEmpty(imagePath)) {
            Uri uri;
            if (Build.VERSION.SDK_INT >= 24) {
                uri =  FileProvider.getUriForFile(activity, activity.getPackageName()+".share.provider",new File(imagePath));
            } else {
                uri = Uri.fromFile(new File(imagePath));
            }
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.setType("image/*");
            // Lets the receiving app read the content URI.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Skipped when no app can handle the intent, so startActivity is never given an
            // unresolved intent.
            if (shareIntent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(Intent.createChooser(shareIntent, null));
            }
        }
    }

    private static void shareText(Activity activity, StringBuilder sb) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, sb.toString());
        shareIntent.setType("text/plain");
        if (shareIntent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(Intent.createChooser(shareIntent, null));
        }
    }

    public static boolean intercept(final Activity activity, List<OneKeyShareInfo> shareInfos) {
        // Null or empty lists are not claimed; only the first entry of a longer list is used.
        if (shareInfos != null && shareInfos.size() > 0) {
            return intercept(activity, shareInfos.get(0));
        }
        return false;
    }

    private static boolean intercept(final Activity activity, OneKeyShareInfo shareInfo) {
        Log.e("yq", "--intercept---xxx-----" + shareInfo.type);
        // Any other type returns false without sharing.
        if ("system_share_dialog".equals(shareInfo.type)) {
            Log.e("yq", "--intercept---yyy---call system dialog--");
            // Builds the text from title, content and url, where each present part except url is
            // followed by a newline; for example, title A, no content and url u give A, a newline,
            // then u.
            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(shareInfo.title)) {
                sb.append(shareInfo.title);
                sb.append("\n");
            }
            if (!TextUtils.isEmpty(shareInfo.content)) {
                sb.append(shareInfo.content);
                sb.append("\n");
            }
            if (!TextUtils.isEmpty(shareInfo.url)){
                sb.append(shareInfo.url);
            }
            boolean isShareImage = !TextUtils.isEmpty(shareInfo.imageUrl) || !TextUtils.isEmpty(shareInfo.imagePath);
            // isShareText is true when the built text is empty, so text is shared only when it is
            // false.
            boolean isShareText = TextUtils.isEmpty(sb.toString());

            // An image takes priority over text: a local path is used before imageUrl, and the
            // text is then not shared at all.
            if (isShareImage) {
                if (!TextUtils.isEmpty(shareInfo.imagePath)) {
                    shareImage(activity, shareInfo.imagePath);
                }else if (!TextUtils.isEmpty(shareInfo.imageUrl)){
                    asyncShare(activity, shareInfo);
                }
            }else if (!isShareText) {
                shareText(activity, sb);
            }

            // The request is claimed even if nothing could be shared.
            return true;
        }
        return false;
    }
}
