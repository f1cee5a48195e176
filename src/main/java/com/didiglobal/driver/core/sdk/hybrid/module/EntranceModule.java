/*
 * Lets the page configure and control a share entrance in the hosting container. initEntrance
 * parses and keeps the share model, which shareSlideUp later passes to the container and which
 * gates showEntrance, so pages must call initEntrance first.
 */
package com.didiglobal.driver.core.sdk.hybrid.module;

import com.didi.onehybrid.container.HybridableContainer;
import com.didi.onehybrid.jsbridge.JsCallback;
import com.didi.onehybrid.jsbridge.JsMethod;
import com.didiglobal.api.hybrid.AbstractHybridModule;
import com.didiglobal.api.share.ShareModel;

import org.json.JSONObject;

public class EntranceModule extends AbstractHybridModule {

    /**
     * Null until initEntrance runs; each later call replaces it.
     */
    private ShareModel mShareModel;

    public EntranceModule(HybridableContainer container) {
        super(container);
    }

    private boolean isShareModelValid() {
        return mShareModel != null && mShareModel.channelModels != null;
    }

    @JsMethod("hideEntrance")
    public void hideEntrance(JSONObject data, JsCallback callback) {
        getHybridContainer().hideShareEntrance();
    }

    @JsMethod("initEntrance")
    public void initEntrance(JSONObject data, JsCallback callback) {
        if (data != null) {
            mShareModel = ShareModel.fromJson(data);
            getHybridContainer().share(mShareModel);
            if (callback != null) {
                callback.onCallback(new JSONObject()); // invoke success
            }
        }
    }

    @JsMethod({"shareSlideUp", "invokeEntrance"})
    public void shareSlideUp(JSONObject data, JsCallback callback) {
        // Passes the stored model as it is, null if initEntrance never ran; the container receives
        // the callback to answer the page.
        getHybridContainer().shareWithCallback(mShareModel, callback);
    }

    @JsMethod("showEntrance")
    public void showEntrance(JSONObject data, JsCallback callback) {
        // Showing is skipped unless a model with channel models exists.
        if (isShareModelValid()) {
            getHybridContainer().showShareEntrance();
        }
    }
}
