/*
 * Packet consumer that also exposes a ThreadMode through getThreadMode.
 */
package com.didi.sdk.push;

import com.didi.sdk.push.thread.ThreadMode;

public interface ThreadModeCallback<T extends BasePacket> extends Consumer2<T> {
    ThreadMode getThreadMode();
}
