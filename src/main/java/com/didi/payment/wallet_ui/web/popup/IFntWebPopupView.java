/*
 * The content of a web popup: the view the popup shows, the url it loads, the JS parameters it
 * passes to the page, and the callbacks through which it asks its popup to close (with the close
 * source) or tells its owner that the hosting activity is gone. It also takes the popup's own
 * close and close-button requests (IFntWebPopupCallback) that the page sends through
 * FntBaseModule.
 */
package com.didi.payment.wallet_ui.web.popup;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public interface IFntWebPopupView extends IFntWebPopupCallback {
    View getView();

    String getUrl();

    void setUrl(String url);

    void load();

    void invokeJsFunc(String param);

    void setOnCloseCallback(Function2<IFntWebPopupView, Integer, Unit> callback);

    void setOwnerDestroyCallback(Function1<IFntWebPopupView, Unit> callback);

    /** Called when the popup holding this view is dismissed. */
    void onPopupDismiss();
}
