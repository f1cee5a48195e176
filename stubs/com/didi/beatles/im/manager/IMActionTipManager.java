/*
 * Stand-in for IMActionTipManager of the maker's IM library (absent): keeps the "more" action ids a
 * session last offered (by chat type and session), so new ones can be pointed out.
 */
package com.didi.beatles.im.manager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class IMActionTipManager {
    private static final IMActionTipManager INSTANCE = new IMActionTipManager();
    private final Map<String, List<Integer>> actions = new HashMap<>();

    private IMActionTipManager() {
    }

    public static IMActionTipManager getInstance() {
        return INSTANCE;
    }

    public synchronized void onSystemActionsUpdated(int chatType, long sessionId, long peerUid, List<Integer> actionIds) {
        String key = chatType + "_" + sessionId + "_" + peerUid;
        if (actionIds == null) {
            actions.remove(key);
        } else {
            actions.put(key, new ArrayList<>(actionIds));
        }
    }
}
