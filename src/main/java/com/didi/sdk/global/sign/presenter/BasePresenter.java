/*
 * Base of the pay-method list presenters: a page hands the presenter to its view model, which asks
 * it to load the list again (request, with the page's entrance) whenever a sign or add-card flow
 * ends well, and hears through the Callback whether that load went through.
 */
package com.didi.sdk.global.sign.presenter;

import com.didi.sdk.global.DidiGlobalPayMethodListData;

public abstract class BasePresenter {

    /** Told once per request: onSuccess when the list was loaded again, onFailed otherwise. */
    public interface Callback {
        void onSuccess();

        void onFailed();
    }

    protected Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** Loads the pay-method list again for the given entrance. */
    public abstract void request(DidiGlobalPayMethodListData.Entrance entrance);
}
