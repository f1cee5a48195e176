/*
 * Stand-in for IMPluginMsgWrapper of the maker's IM library (absent): a chat-plugin message a
 * business hands over to be sent through the host. Callers only pass it on.
 */
package com.didi.beatles.im.protocol.model;

public class IMPluginMsgWrapper {
}
