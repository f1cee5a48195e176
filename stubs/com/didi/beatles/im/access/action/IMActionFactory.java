/*
 * Stand-in for IMActionFactory of the maker's IM library (absent): builds the chat's "more" panel
 * entries from the session's action ids and the business's plugins. No action or plugin of the IM
 * library is in the build, so it builds none.
 */
package com.didi.beatles.im.access.action;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class IMActionFactory {
    private IMActionFactory() {
    }

    public static List<IMActionItem> generateItems(Activity activity, List<Integer> actionIds,
            List<Integer> openActionIds, List<Integer> plugins, List<Integer> disableActions) {
        return new ArrayList<>();
    }
}
