/*
 * Holds the one process-wide web page proxy: the host sets the proxy that opens payment web pages,
 * and other code asks for it (null when none is set) to open a page for a WebViewModel.
 */
package com.didi.payment.base.proxy;

import com.didi.payment.base.web.WebViewModel;

public final class WebViewProxyHolder {

    public interface IWebViewProxy {
        void callWebActivity(WebViewModel webViewModel);
    }

    private static volatile IWebViewProxy proxy;

    private WebViewProxyHolder() {
    }

    public static void setProxy(IWebViewProxy webViewProxy) {
        proxy = webViewProxy;
    }

    public static IWebViewProxy getProxy() {
        return proxy;
    }
}
