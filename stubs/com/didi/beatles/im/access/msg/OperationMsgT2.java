/*
 * Stand-in for OperationMsgT2 of the maker's IM library (absent): an operation card of template 2
 * (JSON in the message content): title, body text, action (luncherMode 1: handed to the main
 * screen), an image with its size, and the time in seconds after which the card has expired (0:
 * never).
 */
package com.didi.beatles.im.access.msg;

public class OperationMsgT2 {
    public int type;
    public int template;
    public String title;
    public String content;
    public String action;
    public int luncherMode;
    public String image;
    public int imageWidth;
    public int imageHeight;
    public long overTime;
}
