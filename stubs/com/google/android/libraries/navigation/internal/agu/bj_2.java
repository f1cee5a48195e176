// Stand-in for com.google.android.libraries.navigation.internal.agu.bj_2, the obfuscated base class of generated
// messages in the Google Navigation SDK's protobuf-lite runtime (not available). Each message
// registers its default instance through G(...) and answers the runtime's requests in bh(...);
// q() starts a builder, I() tells whether the message may still be changed (a default instance
// or a built message may not).
package com.google.android.libraries.navigation.internal.agu;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class bj_2 implements da_2 {
    private static final Map<Class<?>, bj_2> DEFAULT_INSTANCES = new ConcurrentHashMap<>();

    private boolean immutable;

    /** Registers the default instance of a message class. */
    public static void G(Class<?> messageClass, bj_2 defaultInstance) {
        defaultInstance.immutable = true;
        DEFAULT_INSTANCES.put(messageClass, defaultInstance);
    }

    /** Whether fields may still be written (false for a default instance or a built message). */
    public final boolean I() {
        return !immutable;
    }

    final void makeImmutable() {
        immutable = true;
    }

    /** A new builder of this message type (the runtime's new-builder request, id 5). */
    public final bc_2 q() {
        return (bc_2) bh(5, null);
    }

    /** The default instance registered for the class, or null before it has registered. */
    public static bj_2 defaultInstanceOf(Class<?> messageClass) {
        return DEFAULT_INSTANCES.get(messageClass);
    }

    /** Answers a runtime request (method id and its argument), as the generated code defines. */
    public abstract Object bh(int methodId, Object requestDataOrParsed);
}
