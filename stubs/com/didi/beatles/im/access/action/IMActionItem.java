/*
 * Stand-in for the IM SDK's entry of a chat page's "more" panel (an action a business offers).
 */
package com.didi.beatles.im.access.action;

public class IMActionItem {
}
