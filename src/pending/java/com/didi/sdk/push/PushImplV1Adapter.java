/*
 * Adapts channel calls to the Push object's older entry points. config passes ChannelConfig fields
 * a through r by position, and startChannel passes token, port, timeout, device id, phone and the
 * raw user-agent bytes.
 */
package com.didi.sdk.push;

class PushImplV1Adapter extends BasePush {
    PushImplV1Adapter(Push push) {
        super(push);
    }

    @Override
    public void config(ChannelConfig config) {
        // A null config is replaced with ChannelConfig.createDefault(). Exceptions from
        // push.config are logged and not rethrown.
        if (config == null) {
            config = ChannelConfig.createDefault();
        }
        try {
            push.config(config.a, config.b, config.c, config.d, config.e, config.f, config.g
                    , config.h, config.i, config.j, config.k, config.l,
                    config.m, config.n, config.o, config.p,
                    config.q, config.r);
        } catch (Exception e) {
            PushLog.logger.info("push-debug->PushImplV1:config failed->%s", e.toString());
        }
    }

    @Override
    public void startChannel(PushInfo pushInfo) {
        PushLog.logger.info("push-debug->PushImplV1:account->%s,host->%s,port->%d,role->%d", pushInfo.getDeviceId()
                , pushInfo.getToken(), pushInfo.getPort(), pushInfo.getTimeout());
        try {
            push.startConnChannel(pushInfo.getToken(), pushInfo.getPort(), pushInfo.getTimeout(), pushInfo.getDeviceId()
                    , pushInfo.getPhone(), pushInfo.getUserAgent().toByteArray());
        } catch (Exception e) {
            PushLog.logger.info("push-debug->PushImplV1:startConnChannel failed->%s", e.toString());
        }
    }
}
