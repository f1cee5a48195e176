/*
 * Pairs the SideBar array of attribute IDs with index constants into it: SideBar_text_size is 2,
 * and SideBar[2] is 0x7f0407d8, the same value as R$attr.text_size, so each index and array entry
 * must stay in step.
 */
package com.didi.sdk.payment;

public final class R$styleable {
    public static int SideBar_bg_color = 0;
    public static int SideBar_text_color = 1;
    public static int SideBar_text_size = 2;
    public static int SideBar_touch_bg_color = 3;
    /**
     * The attribute IDs are in ascending order, as styled-attribute lookups expect.
     */
    public static int[] SideBar = {0x7f04007f, 0x7f0407d5, 0x7f0407d8, 0x7f04082d};

    private R$styleable() {
    }
}
