/*
 * Stand-in for IIMBottomTopViewActionCallback of the maker's IM library (absent): what a plugin's
 * bar-top view may ask of the chat. Callers only pass it on.
 */
package com.didi.beatles.im.protocol.plugin.bottombar;

public interface IIMBottomTopViewActionCallback {
}
