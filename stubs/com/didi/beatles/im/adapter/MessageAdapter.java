/*
 * Stand-in for MessageAdapter of the maker's IM library (absent): the chat's message list. The
 * message card views it creates get the custom context of the chat (its session) from it. It holds
 * the chat's messages in order (a message comes in once; an update replaces it) and the messages
 * the user selected.
 */
package com.didi.beatles.im.adapter;

import com.didi.beatles.im.access.style.custom.IMCustomContext;
import com.didi.beatles.im.module.entity.IMMessage;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter {

    private final IMCustomContext customContext;

    public MessageAdapter(IMCustomContext customContext) {
        this.customContext = customContext;
    }

    public IMCustomContext getCustomContext() {
        return customContext;
    }

    private final List<IMMessage> messages = new ArrayList<>();
    private final List<IMMessage> selectedMessages = new ArrayList<>();

    public List<IMMessage> getMessages() {
        return messages;
    }

    /** Adds the message, or replaces the one it updates (same object). */
    public void putMessage(IMMessage message) {
        int at = messages.indexOf(message);
        if (at >= 0) {
            messages.set(at, message);
        } else {
            messages.add(message);
        }
    }

    public List<IMMessage> getMessagesByType(int type) {
        List<IMMessage> out = new ArrayList<>();
        for (IMMessage m : messages) {
            if (m.getType() == type) out.add(m);
        }
        return out;
    }

    public List<IMMessage> getSelectedMessages() {
        return selectedMessages;
    }

    public void clearSelection() {
        selectedMessages.clear();
    }
}
