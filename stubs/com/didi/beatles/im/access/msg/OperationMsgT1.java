/*
 * Stand-in for OperationMsgT1 of the maker's IM library (absent): an operation card of template 1
 * as the message content carries it (JSON): title, body text, the action it opens (and whether the
 * chat page hands it to the main screen, luncherMode 1) and its time in milliseconds (0: none).
 */
package com.didi.beatles.im.access.msg;

public class OperationMsgT1 {
    public int type;
    public int template;
    public String title;
    public String content;
    public String action;
    public int luncherMode;
    public long timeStamp;
}
