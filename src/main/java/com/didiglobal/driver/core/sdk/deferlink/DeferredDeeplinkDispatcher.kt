/*
 * Serves as the fallback when link dispatching fails: if deferred links are enabled, it loads a
 * page link for the deferred-deeplink scene with no campaign details and opens the link from the
 * loaded bean, which may be null.
 */
package com.didiglobal.driver.core.sdk.deferlink

import com.didi.globallink.dispatcher.LinkTaskDispatcher
import com.didi.sdk.deferlink.operation.DeferLinkOperation
import app.pagelink.PageLinkListener

class DeferredDeeplinkDispatcher : LinkTaskDispatcher.FailureCallback {

    private object DeferredDeeplinkCallback : PageLinkListener.PageLinkBeanListener {
        override fun onBeanLoaded(pageLinkBean: PageLinkListener.PageLinkBean?) {
            DeferLinkOperation.instance.openPageLink(pageLinkBean?.pageLink)
        }
    }

    override fun onFailure() {
        if (DeferLinkOperation.isEnabled) {
            DeferLinkOperation.instance.loadPageLink("Deferred Deeplink", null,null, null, null, DeferredDeeplinkCallback)
        }
    }
}
