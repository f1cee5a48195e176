/*
 * Adapts a CoreSession into a BiConsumer over key and transaction pairs. Each pair is forwarded,
 * with the captured session, to CoreSession.acceptTransaction, and andThen uses the library's
 * default composition.
 */
package com.didichuxing.mlcp.drtc.core;

import java.util.function.BiConsumer;

import drtc.DrtcTransaction;

public final class ConnectionRegistrar implements BiConsumer<String, DrtcTransaction> {
    public ConnectionRegistrar(CoreSession session) {
        owner = session;
    }

    public final CoreSession owner;

    @Override
    public final void accept(String key, DrtcTransaction value) {
        CoreSession.acceptTransaction(owner, key, value);
    }

    public BiConsumer andThen(BiConsumer next) {
        return BiConsumer.super.andThen(next);
    }
}
