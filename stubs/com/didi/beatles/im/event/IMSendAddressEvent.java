/*
 * Stand-in event of the maker's IM library (absent), posted on EventBus to the chat page presenter:
 * an address picked to send as a location message.
 */
package com.didi.beatles.im.event;

import com.didi.beatles.im.module.entity.IMAddress;

public class IMSendAddressEvent {
    public final IMAddress address;

    public IMSendAddressEvent(IMAddress address) {
        this.address = address;
    }
}
