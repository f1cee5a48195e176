/*
 * Exposes sharing actions to hybrid pages by binding each JS method name to a handler that passes
 * the JSON arguments and the current activity to the ShareComponentProxy singleton. The SMS and
 * WeChat handlers unpack fields here, and they only proceed when the activity is a
 * FragmentActivity. The other channels pass the raw JSON and a fixed channel name through
 * shareChannelWithContext. No handler ever invokes its JsCallback.
 */
package com.didiglobal.driver.core.sdk.hybrid.module;

import androidx.fragment.app.FragmentActivity;

import com.didi.onehybrid.container.HybridableContainer;
import com.didi.onehybrid.jsbridge.JsCallback;
import com.didi.onehybrid.jsbridge.JsMethod;
import com.didiglobal.api.hybrid.AbstractHybridModule;

import org.json.JSONObject;

import share.ShareComponentProxy;

/**
 * 分享业务相关服务
 */

public class ShareModule extends AbstractHybridModule {

    public ShareModule(HybridableContainer container) {
        super(container);
    }

    /**
     * Both JS names reach this handler. A null payload or a host that is not a FragmentActivity
     * makes the call a silent no-op. Missing phone or content keys become empty strings through
     * optString.
     */
    @JsMethod({"shareSMS", "shareMessage"})
    public void shareToSms(JSONObject jsonObject, JsCallback callBack) {

        if (jsonObject == null) {
            return;
        }

        String phoneNo = jsonObject.optString("phone");
        String desc = jsonObject.optString("content");

        if (getActivity() instanceof FragmentActivity) {
            ShareComponentProxy.getInstance().shareSms((FragmentActivity) getActivity(), phoneNo, desc);
        }
    }

    /**
     * The payload is forwarded unchecked, even when null, and getActivity() is passed without the
     * FragmentActivity check that the SMS and WeChat handlers make. The same pattern repeats for
     * every channel below.
     */
    @JsMethod({"shareEmail"})
    public void shareToEmail(JSONObject jsonObject, JsCallback callBack) {
        ShareComponentProxy.getInstance().shareChannelWithContext(getActivity(), jsonObject, "shareEmail");
    }



    @JsMethod({"shareWeixinAppmsg"})
    public void shareToWechat(JSONObject jsonObject, JsCallback callBack) {

        if (jsonObject == null) {
            return;
        }
        String title = jsonObject.optString("title", "");
        String descript = jsonObject.optString("descript", "");
        String url = jsonObject.optString("url", "");
        String imageUrl = jsonObject.optString("imageUrl", "");
        // Chooses the channel: isFriendCircle true gives shareWXMOMENTS, while absent or false
        // gives shareWX. Every text field falls back to an empty string.
        boolean isFriendCircleStr = jsonObject.optBoolean("isFriendCircle", false);
        final String shareChannelName = isFriendCircleStr ? "shareWXMOMENTS" : "shareWX";

        if (getActivity() instanceof FragmentActivity) {
            ShareComponentProxy.getInstance().shareChannel((FragmentActivity) getActivity(), title, descript, url, imageUrl, shareChannelName);
        }
    }

    @JsMethod({"shareWhatsApp"})
    public void shareToWhatsapp(JSONObject jsonObject, JsCallback callBack) {
        ShareComponentProxy.getInstance().shareChannelWithContext(getActivity(), jsonObject, "shareWhatsApp");
    }

    @JsMethod({"shareFacebook"})
    public void shareToFacebook(JSONObject jsonObject, JsCallback callBack) {
        ShareComponentProxy.getInstance().shareChannelWithContext(getActivity(), jsonObject, "shareFacebook");
    }

    @JsMethod({"shareLine"})
    public void shareToLine(JSONObject jsonObject, JsCallback callBack) {
        ShareComponentProxy.getInstance().shareChannelWithContext(getActivity(), jsonObject, "shareLine");
    }

    @JsMethod({"shareVK"})
    public void shareToVK(JSONObject jsonObject, JsCallback callBack) {
        ShareComponentProxy.getInstance().shareChannelWithContext(getActivity(), jsonObject, "shareVK");
    }

    @JsMethod({"shareTwitter"})
    public void shareToTwitter(JSONObject jsonObject, JsCallback callBack) {
        ShareComponentProxy.getInstance().shareChannelWithContext(getActivity(), jsonObject, "shareTwitter");
    }


}
