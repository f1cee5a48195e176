/*
 * Stand-in for IMConversationBottomBar of the maker's IM library (absent): the chat's input bar;
 * the presenter names it in its logs (type only).
 */
package com.didi.beatles.im.views.bottombar;

public class IMConversationBottomBar {
}
