/*
 * Stand-in for the chat SDK's business config (renamed package config, absent): the quick replies
 * offered for an order's chat and the extra "more" panel entries of a chat. No config service is
 * behind it here: it offers no quick replies and no entries (the chat keeps its default ones).
 */
package config;

import com.didi.beatles.im.access.action.IMActionItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ChatConfig {

    private static final ChatConfig INSTANCE = new ChatConfig();

    private ChatConfig() {
    }

    public static ChatConfig getInstance() {
        return INSTANCE;
    }

    public List<String> getQuickReplyList(Map<Object, Object> extraDict) {
        return new ArrayList<>();
    }

    public List<IMActionItem> getMoreActions(String speechId) {
        return new ArrayList<>();
    }
}
