/*
 * Turns share requests from the hybrid JS bridge into OneKeyShareInfo entries and hands them to
 * ShareManager. showShareDialog converts each channel of a ShareModel into one entry through
 * addChannelInfos, opens the picker, and reports the user's outcome to the JsCallback as a JSON
 * object holding share_result and channel. shareWithJson, shareLink and sendSms skip the dialog
 * and share straight to one platform. All members are static and the private constructor blocks
 * instances.
 */
package com.didiglobal.share;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.didi.onehybrid.jsbridge.JsCallback;
import com.didi.onekeyshare.ShareManager;
import com.didi.onekeyshare.entity.OneKeyShareInfo;
import com.didi.onekeyshare.entity.SharePlatform;
import com.didiglobal.api.share.ShareModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sharelistener.ShareListeners;

final class ShareHelper {

    /**
     * Codes written to share_result for the JS side: 0 complete, 1 error, 2 cancel.
     */
    public static int RESULT_ERROR = 1;
    public static int RESULT_CANCEL = 2;
    public static int RESULT_COMPLETE = 0;

    private ShareHelper() {

    }

    /**
     * Delegates to invokeResultCallback; the dialog listener calls it for each outcome with the
     * platform's name as the channel.
     */
    static void notifyShareResult(String channel, int result, JsCallback callback) {
        invokeResultCallback(channel, result, callback);

    }

    /**
     * Copies title, URL, icon and content from one channel into a new entry and appends it; a null
     * channel adds nothing.
     */
    private static void addChannelInfo(ShareModel.ChannelData channelData, ArrayList<OneKeyShareInfo> infos, SharePlatform platform) {
        if (channelData == null) {
            return;
        }
        OneKeyShareInfo info = new OneKeyShareInfo();
        info.title = channelData.share_title;
        info.url = channelData.share_url;
        info.imageUrl = channelData.icon;
        info.content = channelData.share_content;
        info.platform = platform;
        // Copy-link entries also carry the URL as smsMessage, so that platform receives the link
        // in that field too.
        if (platform == SharePlatform.COPY_LINK_PLATFORM) {
            info.smsMessage = info.url;
        }
        infos.add(info);

    }

    /**
     * Walks the channels in order and maps each known type string to a platform, so the dialog
     * lists entries in model order; duplicate channels yield duplicate entries.
     */
    private static void addChannelInfos(ShareModel model, ArrayList<OneKeyShareInfo> infos) {
        if (infos == null || model == null || model.channelModels == null ||
                model.channelModels.size() <= 0) {
            return;
        }

        for (ShareModel.ChannelModel channel : model.channelModels) {
            // Channels with no type or no data are skipped, and unknown types fall to the default
            // branch, e.g. "shareFoo" adds nothing.
            if (TextUtils.isEmpty(channel.type) || channel.data == null) {
                continue;
            }

            switch (channel.type) {

                case "shareFacebook":
                    addChannelInfo(channel.data, infos, SharePlatform.FACEBOOK_PLATFORM);
                    break;
                case "shareWhatsApp":
                    addChannelInfo(channel.data, infos, SharePlatform.WHATSAPP_PLATFORM);
                    break;
                case "shareTwitter":
                    addChannelInfo(channel.data, infos, SharePlatform.TWITTER_PLATFORM);
                    break;
                case "copyLink":
                    addChannelInfo(channel.data, infos, SharePlatform.COPY_LINK_PLATFORM);
                    break;
                case "shareVK":
                    addChannelInfo(channel.data, infos, SharePlatform.VK_PLATFORM);
                    break;
                // shareSMS and shareMessage both become a system message entry built by
                // addSmsInfo, which uses the phone and content rather than title and URL.
                case "shareSMS":
                    addSmsInfo(channel.data, infos);
                    break;
                case "shareEmail":
                    addChannelInfo(channel.data, infos, SharePlatform.EMAIL_PLATFORM);
                    break;
                case "shareLine":
                    addChannelInfo(channel.data, infos, SharePlatform.LINE_PLATFORM);
                    break;
                case "shareMessage":
                    addSmsInfo(channel.data, infos);
                    break;
                default:
                    break;
            }
        }

    }

    private static void addSmsInfo(@NonNull ShareModel.ChannelData channelData, ArrayList<OneKeyShareInfo> infos) {
        if (channelData == null) {
            return;
        }
        OneKeyShareInfo info = new OneKeyShareInfo();
        info.phone = channelData.phone;
        info.smsMessage = channelData.share_content;
        info.platform = SharePlatform.SYSTEM_MESSAGE;
        infos.add(info);
    }

    private static void invokeResultCallback(String channel, int result, JsCallback callback) {
        JSONObject object = new JSONObject();
        // If put fails the exception is swallowed, and the callback still receives the object with
        // whatever keys were set.
        try {
            object.put("share_result", result);
            object.put("channel", channel);
        } catch (JSONException e) {

        }

        if (callback != null) {
            callback.onCallback(object);
        }
    }

    /**
     * Shares one JSON payload to a given platform without a dialog; missing title, content, url or
     * icon keys become empty strings through optString, and a null payload or platform does
     * nothing.
     */
    public static void shareWithJson(Context context, JSONObject shareObject, SharePlatform SharePlatform) {
        if (shareObject == null || SharePlatform == null) {
            return;
        }
        OneKeyShareInfo info = new OneKeyShareInfo();
        info.title = shareObject.optString("title");
        info.content = shareObject.optString("content");
        info.url = shareObject.optString("url");
        info.imageUrl = shareObject.optString("icon");

        info.platform = SharePlatform;
        // The listener ignores every outcome, so nothing is reported back to the caller.
        ShareManager.share(context, info, new ShareListeners.ShareListener() {

            @Override
            public void onRefresh() {

            }

            @Override
            public void onError(SharePlatform sharePlatform) {
            }

            @Override
            public void onComplete(SharePlatform sharePlatform) {
            }

            @Override
            public void onCancel(SharePlatform sharePlatform) {
            }
        });
    }

    /**
     * Builds a link entry from the arguments as given and shares it with no listener, so the
     * result is never reported.
     */
    public static void shareLink(FragmentActivity activity, String title, String content, String url, String imageUrl, SharePlatform platform) {
        OneKeyShareInfo info = new OneKeyShareInfo();
        info.title = title;
        info.content = content;
        info.url = url;
        info.imageUrl = imageUrl;
        info.platform = platform;
        ShareManager.share(activity, info, null);
    }

    public static void sendSms(FragmentActivity activity, String phone, String smsMessage) {
        OneKeyShareInfo info = new OneKeyShareInfo();
        info.phone = phone;
        info.smsMessage = smsMessage;
        info.platform = SharePlatform.SYSTEM_MESSAGE;
        ShareManager.share(activity, info, null);
    }

    /**
     * A null or empty model still calls ShareManager.show, just with an empty entry list.
     */
    public static void showShareDialog(FragmentActivity activity, ShareModel model, final JsCallback callback) {
        final ArrayList<OneKeyShareInfo> infos = new ArrayList<>();
        if (model != null && model.channelModels != null &&
                model.channelModels.size() > 0) {
            addChannelInfos(model, infos);
        }

        final JSONObject object = new JSONObject();
        ShareManager.show(activity, infos, new ShareListeners.ShareDialogListener() {
            @Override
            public void onError(SharePlatform sharePlatform) {
                // Each outcome is reported with the platform's name and the matching code, e.g. a
                // cancelled share reports share_result 2.
                notifyShareResult(sharePlatform.platformName(), RESULT_ERROR, callback);
            }

            @Override
            public void onCancel(SharePlatform sharePlatform) {
                notifyShareResult(sharePlatform.platformName(), RESULT_CANCEL, callback);
            }

            @Override
            public void onComplete(SharePlatform sharePlatform) {
                notifyShareResult(sharePlatform.platformName(), RESULT_COMPLETE, callback);
            }
        });
    }

}
