/*
 * Contract for a push channel's lifecycle: init, listener and config, then start, requests, stop
 * and destroy. It also covers connection and IP-stack queries.
 */
package com.didi.sdk.push;

import android.content.Context;

interface PushChannel {

    void init(Context application);

    void setListener(ChannelListener listener);

    void config(ChannelConfig config);

    void setBusinessType(int type);

    void startChannel(PushInfo pushInfo);

    void setDebug(int debug);

    int request(PushRequest request, ResponseCallback callback);

    void stopChannel();

    void destroy();

    boolean isConnected();

    int localIpStackDetect();

    void onAppEvent(int state, int netType);

    class ChannelState {
        /**
         * These are public static but not final, so any code can change the state values.
         */
        public static int STATE_IDLE = 1;
        public static int STATE_CONNECTING = 2;
        public static int STATE_CONNECTED = 3;
    }
}
