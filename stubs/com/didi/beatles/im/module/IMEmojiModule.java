/*
 * Stand-in for IMEmojiModule of the maker's IM library (absent): one emoji of a business's emoji
 * list, with the host its pictures are served from.
 */
package com.didi.beatles.im.module;

public class IMEmojiModule {
    public String host;
}
