/*
 * Singleton ShareComponent that passes each call to an implementation loaded through
 * InterceptManager. Before each call it asks InterceptManager whether the call is intercepted. An
 * intercepted call shows the alias's error message and never reaches the delegate. When no
 * implementation was loaded, every call does nothing.
 */
package share;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.didi.onehybrid.jsbridge.JsCallback;
import com.didiglobal.api.share.ShareModel;

import component.ComponentAlias;

import intercept.InterceptManager;

import org.json.JSONObject;

public final class ShareComponentProxy implements ShareComponent {

    /**
     * May be null if loadService finds no implementation; every method checks for that before
     * calling it.
     */
    private final ShareComponent delegate;
    private final String alias;

    /**
     * Holder idiom: the instance is built when Holder is first loaded, and class loading makes
     * that thread-safe.
     */
    public static final ShareComponentProxy getInstance() {
        return Holder.INSTANCE;
    }

    private ShareComponentProxy() {
        delegate = InterceptManager.INSTANCE.loadService(ShareComponent.class);
        alias = ShareComponent.class.getAnnotation(ComponentAlias.class).alias();
    }

    /**
     * Despite the name, true means the method is intercepted, and the call is then blocked.
     */
    private boolean isFeatureEnabled(String method) {
        return InterceptManager.INSTANCE.isIntercepted(this.alias, method);
    }

    /**
     * Interception by parameter value. For example, the "platform" argument of shareChannel can
     * block one platform while others still go through.
     */
    private boolean isChannelEnabled(String method, String param, Object value) {
        return InterceptManager.INSTANCE.isParamIntercepted(this.alias, method, param, value);
    }

    @Override
    public final void showSharePopupMenu(FragmentActivity activity, ShareModel shareModel) {
        boolean isFeatureEnabled = isFeatureEnabled("showSharePopupMenu");
        if (isFeatureEnabled) {
            InterceptManager.INSTANCE.showErrorMessage(this.alias);
        }
        ShareComponent shareComp = this.delegate;
        if (shareComp != null && !isFeatureEnabled) {
            shareComp.showSharePopupMenu(activity, shareModel);
        }
    }

    @Override
    public final void shareChannel(FragmentActivity activity, String content, String uid, String url, String shorturl, String platform) {
        // Only the platform value is checked; the content, url and uid arguments play no part in
        // interception.
        boolean isChannelEnabled = isChannelEnabled("shareChannel", "platform", platform);
        if (isChannelEnabled) {
            InterceptManager.INSTANCE.showErrorMessage(this.alias);
        }
        ShareComponent shareComp = this.delegate;
        if (shareComp != null && !isChannelEnabled) {
            shareComp.shareChannel(activity, content, uid, url, shorturl, platform);
        }
    }

    @Override
    public final void shareSms(FragmentActivity activity, String content, String extra) {
        boolean isFeatureEnabled = isFeatureEnabled("shareSms");
        if (isFeatureEnabled) {
            InterceptManager.INSTANCE.showErrorMessage(this.alias);
        }
        ShareComponent shareComp = this.delegate;
        if (shareComp != null && !isFeatureEnabled) {
            shareComp.shareSms(activity, content, extra);
        }
    }

    @Override
    public final void shareChannelWithContext(Context context, JSONObject titleInfo, String platform) {
        // Checks under the "shareChannel" method key, so a platform rule set for shareChannel also
        // blocks this method.
        boolean isChannelEnabled = isChannelEnabled("shareChannel", "platform", platform);
        if (isChannelEnabled) {
            InterceptManager.INSTANCE.showErrorMessage(this.alias);
        }
        ShareComponent shareComp = this.delegate;
        if (shareComp != null && !isChannelEnabled) {
            shareComp.shareChannelWithContext(context, titleInfo, platform);
        }
    }

    @Override
    public final void showSharePopupMenuWithCallback(FragmentActivity activity, ShareModel shareModel, JsCallback jsCallback) {
        // Shares the "showSharePopupMenu" key, so one rule blocks both the plain popup and the
        // callback popup.
        boolean isFeatureEnabled = isFeatureEnabled("showSharePopupMenu");
        if (isFeatureEnabled) {
            InterceptManager.INSTANCE.showErrorMessage(this.alias);
        }
        ShareComponent shareComp = this.delegate;
        if (shareComp != null && !isFeatureEnabled) {
            shareComp.showSharePopupMenuWithCallback(activity, shareModel, jsCallback);
        }
    }

    /**
     * Holds the lazily created singleton.
     */
    private static final class Holder {
        static final ShareComponentProxy INSTANCE = new ShareComponentProxy();
    }
}
