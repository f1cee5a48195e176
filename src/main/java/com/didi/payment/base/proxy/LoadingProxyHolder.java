/*
 * Holds the one process-wide loading proxy: the screen in front sets itself while it is shown and
 * releases it when it goes, and other code asks for the proxy (null when none is set) to show or
 * dismiss that screen's loading.
 */
package com.didi.payment.base.proxy;

public final class LoadingProxyHolder {

    public interface ILoadingProxy {
        void showLoading();

        void dismissLoading();
    }

    private static volatile ILoadingProxy proxy;

    private LoadingProxyHolder() {
    }

    public static void setProxy(ILoadingProxy loadingProxy) {
        proxy = loadingProxy;
    }

    public static ILoadingProxy getProxy() {
        return proxy;
    }

    public static void releaseProxy() {
        proxy = null;
    }
}
