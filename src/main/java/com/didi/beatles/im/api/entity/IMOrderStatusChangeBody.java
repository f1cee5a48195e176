/*
 * The system notice card of the chat (the message content's JSON): title with its icon and colour,
 * a text block (format 1: one wrapping text; format 2: from and to lines), a street picture with a
 * corner anchor and the link both open, a row of link buttons (rich texts with an icon, greyed out
 * for click type 2 in an ended chat) and the extra info handed on with each link. A content that
 * cannot be read shows the default body: no title, no text, no picture and no buttons.
 */
package com.didi.beatles.im.api.entity;

import java.io.Serializable;
import java.util.List;

public class IMOrderStatusChangeBody implements Serializable {

    public String icon;
    public String title;
    public String tcolor;
    public int format_type;
    public Block block = new Block();
    public StreetImage streetImage;
    public List<ButtonInfo> btnGroup;
    public ExtendInfo extend;
    /** 2: the card's buttons stand in one row under the text (then its showing is reported). */
    public int alignStyle;

    public static class Block implements Serializable {
        public String text;
        public String ext_text;
        public String from;
        public String to;
    }

    public static class StreetImage implements Serializable {
        public String imageUrl;
        public int clickAction;
        public String bottomRightAnchor;
        public IMCommonLinkBody linkBody;
    }

    public static class ButtonInfo extends IMRichInfo {
        public String leftIcon;
        public String leftIconDisabled;
        public int clickType;
        public ExtendInfo extend;
    }

    /**
     * Extra info of the card, passed along when one of its links is opened: the message a link
     * sends (its type and data), and the analysis text reported when the card shows.
     */
    public static class ExtendInfo implements Serializable {
        public int msgType;
        public MsgData msgData;
        public String analTxt;
    }

    /** A message a card link sends: its text content. */
    public static class MsgData implements Serializable {
        public String content;
    }

    public IMOrderStatusChangeBody getDefaultBody() {
        return new IMOrderStatusChangeBody();
    }
}
