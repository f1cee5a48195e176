/*
 * Eagerly created singleton that forwards register and unregister to a DefaultListenerRegistry
 * built in its private constructor.
 */
package com.didi.sdk.dpush;

public class DPushManager {

    private static DPushManager instance = new DPushManager();
    private ListenerRegistry registry;

    private DPushManager(){
        registry = new DefaultListenerRegistry();
    }

    public static DPushManager getInstance() {
        return instance;
    }

    public void register(ReceiveListener listener){
        registry.register(listener);
    }

    public void unregister(ReceiveListener listener) {
        registry.unregister(listener);
    }
}
