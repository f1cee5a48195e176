/*
 * Adapts a Push object to the PushChannel interface by forwarding calls to it and swallowing any
 * exception. Failures become fallback results: isConnected gives false, request gives -1, and the
 * void calls simply return. Several interface methods are empty, and localIpStackDetect always
 * answers 1.
 */
package com.didi.sdk.push;

import android.content.Context;
import com.didiglobal.driver.core.support.util.hook.ThreadHookUtils;

abstract class BasePush implements PushChannel {

    protected Push push;

    /**
     * No null check. A null push makes every forwarding call land in its catch and return the
     * fallback.
     */
    BasePush(Push push) {
        this.push = push;
    }

    @Override
    public void startChannel(PushInfo channelInfo) {

    }

    @Override
    public void init(Context context) {
        try {
            push.init(context);
        } catch (Exception e) {

        }
    }

    @Override
    public int localIpStackDetect() {
        return 1;
    }

    @Override
    public void onAppEvent(int state, int datatype) {

    }

    @Override
    public void setBusinessType(int type) {

    }


    @Override
    public boolean isConnected() {
        try {
            return push.isConnected();
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void destroy() {
        ThreadHookUtils.newHookThread("com.didi.sdk.push.BasePush:57", "ThreadSingle", new Runnable() {

            @Override
            public void run() {
                try {
                    push.stopConnChannel();
                } catch (Exception e) { /* do not handle exception*/ }
            }
        }).start();
    }

    @Override
    public void stopChannel() {
        try {
            push.stopConnChannel();
        } catch (Exception e) {

        }
    }

    @Override
    public int request(PushRequest request, ResponseCallback callback) {
        try {
            // Unpacks the request into positional arguments; the order must match Push.request.
            return push.request(request.getCommand(),
                    request.getHeader(),
                    request.getTimeout(),
                    request.getBody(),
                    request.isSecure());
        } catch (Exception e) {
            // Also reached when request itself is null, since the NullPointerException is caught
            // here.
            return -1;
        }
    }

    @Override
    public void setDebug(int chnannel_mDebug) {

    }

    @Override
    public void setListener(ChannelListener pushListener) {
        try {
            push.setCallback(pushListener);
        } catch (Exception e) {

        }
    }

    @Override
    public void config(ChannelConfig config) {

    }
}
