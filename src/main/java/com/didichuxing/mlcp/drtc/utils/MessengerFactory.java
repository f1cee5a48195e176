package com.didichuxing.mlcp.drtc.utils;

import calling.Messenger;
import calling.MessengerCallback;

/**
 * MessengerFactory builds Messenger instances to communicate with DRTC server
 *
 */
public class MessengerFactory {

    static public Messenger createMessenger(String service, MessengerCallback callback) {
        Messenger messenger;
        int i = service.indexOf("ws");
        if (i == 0) {
            messenger = new DrtcWebsocketMessenger(service, callback);
        } else {
            messenger = new HttpMessenger(service, callback);
        }

        return messenger;
    }
}
