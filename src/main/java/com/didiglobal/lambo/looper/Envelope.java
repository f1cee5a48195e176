/*
 * Queue node that wraps a Message2 with a next link for MessageQueue2; obtain reuses an envelope
 * from a shared pool if one is there, clearing its old link, and otherwise allocates a new one.
 */
package com.didiglobal.lambo.looper;

import java.util.ArrayList;
import java.util.List;

class Envelope {
    private Envelope(Message2 message) {
        this.message = message;
    }

    // 用于从message中获取信封的时候,
    private static final List<Envelope> pool = new ArrayList<Envelope>();

    Envelope next;
    Message2 message;

    static Envelope obtain(Message2 message) {
        synchronized (pool) {
            if (pool.size() > 0) {
                int last = pool.size() - 1;
                Envelope msg = pool.remove(last);
                msg.message = message;
                msg.next = null;
                return msg;
            }
        }
        return new Envelope(message);
    }


}
