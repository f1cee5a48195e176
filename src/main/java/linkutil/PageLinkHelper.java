/*
 * What happens once a page-link task has found its page: the show and the load are reported as
 * events (type or link plus the bean's biz id and page name), and the fallback URL is opened
 * through the route table.
 */
package linkutil;

import android.content.Context;
import android.text.TextUtils;

import app.pagelink.PageLinkListener.PageLinkBean;

import com.didiglobal.omegasdkadapter.OmegaSDKAdapter;

import java.util.HashMap;
import java.util.Map;

import router.UrlRouter;

public final class PageLinkHelper {
    private PageLinkHelper() {
    }

    public static void reportShown(PageLinkBean bean, String type) {
        Map<String, Object> attrs = attrsOf(bean);
        attrs.put("type", type);
        OmegaSDKAdapter.trackEvent("global_page_link_sw", attrs);
    }

    public static void reportLoaded(PageLinkBean bean, String pageLink) {
        Map<String, Object> attrs = attrsOf(bean);
        attrs.put("page_link", pageLink);
        OmegaSDKAdapter.trackEvent("global_page_link_load", attrs);
    }

    public static void navigate(Context context, String url, String bizId) {
        if (context == null || TextUtils.isEmpty(url)) {
            LinkLogger.log("navigate skipped, no url for biz " + bizId);
            return;
        }
        LinkLogger.log("navigate to " + url + " for biz " + bizId);
        UrlRouter.build(url).start(context);
    }

    private static Map<String, Object> attrsOf(PageLinkBean bean) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("biz_id", bean.getBizId());
        attrs.put("name", bean.getName());
        return attrs;
    }
}
