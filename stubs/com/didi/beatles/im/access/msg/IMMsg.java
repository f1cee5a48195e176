/*
 * Stand-in for the IM library's outward message summary (absent): its kind, its text and the
 * session it belongs to.
 */
package com.didi.beatles.im.access.msg;

public class IMMsg {
    public enum Type {
        TEXT,
        IMAGE,
        VOICE
    }

    public Type type = Type.TEXT;
    public String textContent;
    public long sessionId;
}
