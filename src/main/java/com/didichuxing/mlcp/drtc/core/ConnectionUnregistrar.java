/*
 * Stateless BiConsumer that passes each key and transaction pair straight to the static
 * CoreSession.acceptTransactionEntry with no session attached. andThen uses the library's default
 * composition.
 */
package com.didichuxing.mlcp.drtc.core;

import java.util.function.BiConsumer;

import drtc.DrtcTransaction;

public final class ConnectionUnregistrar implements BiConsumer<String, DrtcTransaction> {

    @Override
    public final void accept(String tid, DrtcTransaction value) {
        CoreSession.acceptTransactionEntry(tid, value);
    }

    public BiConsumer andThen(BiConsumer next) {
        return BiConsumer.super.andThen(next);
    }
}
