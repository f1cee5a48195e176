/*
 * Stand-in for the IM SDK's entry of a chat page's "more" panel (an action a business offers); an
 * entry under the server's control names its plugin id, which the session's actions must list.
 */
package com.didi.beatles.im.access.action;

public class IMActionItem {
    public MoreActionNetControlItem moreActionNetControlItem;

    public static class MoreActionNetControlItem {
        public boolean isNetControl;
        public int pluginId;
    }
}
