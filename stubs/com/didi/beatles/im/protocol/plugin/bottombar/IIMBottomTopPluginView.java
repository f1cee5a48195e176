/*
 * Stand-in for IIMBottomTopPluginView of the maker's IM library (absent): a plugin's bar-top view,
 * bound to the bar item (type and title) and the chat's action callback.
 */
package com.didi.beatles.im.protocol.plugin.bottombar;

public interface IIMBottomTopPluginView {
    void onBind(int itemType, String title, IIMBottomTopViewActionCallback callback);
}
