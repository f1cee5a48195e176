/*
 * Contract for adding and removing ReceiveListener objects.
 */
package com.didi.sdk.dpush;

interface ListenerRegistry {

    void unregister(ReceiveListener listener);

    void register(ReceiveListener listener);
}
