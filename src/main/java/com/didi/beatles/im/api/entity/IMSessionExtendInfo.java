/*
 * Extra info of an IM session as the server sends it; the message-center row shows its tag (stag).
 * The chat page reads its controls: input allowed (input 1), read receipts (ack 1), translation
 * language (lag_ty), quick-word rights, the "more" actions (all, open, disabled by user control),
 * long-press actions, the picture watermark, the emoji key and the bottom tabs.
 */
package com.didi.beatles.im.api.entity;

import java.io.Serializable;
import java.util.List;

public class IMSessionExtendInfo implements Serializable {
    public String stag;
    public int input = 1;
    public int ack;
    public String lag_ty;
    public String qk_key;
    public String watermark;
    public List<Integer> actionIds;
    public List<Integer> openActionIds;
    public List<Integer> longPressActionList;
    public QuickControl quickControl;
    public UserControl userControl;
    public List<BottomTabInfo> bottomTabInfoList;

    /** Quick-word rights: adding words and sending pictures (1 = allowed). */
    public static class QuickControl implements Serializable {
        public int isSupportAdd;
        public int isSupportImage;
    }

    public static class UserControl implements Serializable {
        public ControlStatus controlStatus;
    }

    public static class ControlStatus implements Serializable {
        public List<Integer> disableActions;
    }

    /** One tab of the bar above the input. */
    public static class BottomTabInfo implements Serializable {
    }
}
