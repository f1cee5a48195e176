package com.didi.beatles.im.access.utils;

import android.app.Activity;
import android.view.View;

import com.didi.beatles.im.access.action.IMActionItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Lets a business supply config the IM module loads late, such as the quick-reply phrases of a
 * scene.
 */
public abstract class ConfigLoadListener {
    /** Quick-reply phrases of a scene; none unless the business supplies them. */
    public ArrayList<String> onQuickMessageLoaded(String sceneKey) {
        return null;
    }

    /** Entries of the chat's "more" panel; null keeps the module's default ones. */
    public List<IMActionItem> getMoreAction(String phone) {
        return null;
    }

    public void onChatTitleRightIconClick(Activity activity, View view) {
    }

    /** Feedback entry shown (eventId 1) or clicked, with the tracking params. */
    public void onShowOrClickFeedback(int eventId, HashMap<String, Object> params) {
    }

    /** Callback of the chat page's title right icon, which a business registers per business id. */
    public interface IMConfigIMChatPageRightIconCallBack {
    }
}
