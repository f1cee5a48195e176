/*
 * Builds DrtcTransaction objects: a keep-alive transaction bound to a listener, a message
 * transaction bound to a sink, and one of four session transactions chosen by DrtcTransactionType.
 * Only detach uses the plugins argument, and only attach and detach use drtcSession.
 */
package com.didichuxing.mlcp.drtc.core;

import com.didichuxing.mlcp.drtc.enums.DrtcSupportedPlugins;
import com.didichuxing.mlcp.drtc.enums.DrtcTransactionType;

import drtc.DrtcListener;
import drtc.DrtcMessageSink;
import drtc.DrtcSession;
import drtc.DrtcTransaction;

public class DrtcTransactionFactory {
    public static DrtcTransaction createKeepAliveTransaction(DrtcListener listener)
    {
        return new DrtcKeepAliveTransaction(listener);
    }
    public static DrtcTransaction createTransaction(CoreSession session, DrtcTransactionType type, DrtcSupportedPlugins plugins, DrtcSession drtcSession)
    {
        switch (type)
        {
            case attach:
                return new DrtcAttachTransaction(session, drtcSession);
            case create:
                return new DrtcCreateTransaction(session);
            case detach:
                 return new DrtcDetachTransaction(session, plugins, drtcSession);
            case claim:
                return new DrtcClaimTransaction(session);
        }
        // Any other type value falls through the switch and yields null, so callers must check the
        // result.
        return null;
    }
    public static DrtcTransaction createMessageTransaction(DrtcMessageSink sink)
    {
        return new DrtcMessageTransaction(sink);
    }
}
