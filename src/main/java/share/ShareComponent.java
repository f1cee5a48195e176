/*
 * Sharing API that callers use through ShareComponentProxy. It covers a share popup menu, with or
 * without a JS callback, sharing to a named platform, sharing with a Context and title JSON, and
 * SMS sharing.
 */
package share;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.didi.onehybrid.jsbridge.JsCallback;
import com.didiglobal.api.share.ShareModel;

import component.ComponentAlias;

import org.json.JSONObject;

/**
 * ShareComponentProxy reads the "comp_share" alias at runtime and uses it as the component key for
 * its intercept lookups.
 */
@ComponentAlias(alias = "comp_share")
public interface ShareComponent {

    void showSharePopupMenu(FragmentActivity act, ShareModel model);

    void shareChannel(FragmentActivity activity, String content, String uid, String url,
                      String shorturl, String platform);

    void shareSms(FragmentActivity act, String content, String extra);

    void shareChannelWithContext(Context context, JSONObject titleInfo, String platform);

    void showSharePopupMenuWithCallback(FragmentActivity activity, ShareModel shareModel,  JsCallback callback);//需要回调的分享方法

}
