/*
 * Stand-in for MessageListener of the maker's IM library (absent): what a page registers with the
 * message model for one session (see HistoryMessageListener).
 */
package com.didi.beatles.im.module;

public interface MessageListener {
}
