// Stand-in for com.google.android.libraries.navigation.internal.agu.bj_2, the obfuscated base class of generated
// messages in the Google Navigation SDK's protobuf-lite runtime (not available). Each message
// registers its default instance through G(...) and answers the runtime's requests in bh(...).
package com.google.android.libraries.navigation.internal.agu;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class bj_2 implements da_2 {
    private static final Map<Class<?>, bj_2> DEFAULT_INSTANCES = new ConcurrentHashMap<>();

    /** Registers the default instance of a message class. */
    public static void G(Class<?> messageClass, bj_2 defaultInstance) {
        DEFAULT_INSTANCES.put(messageClass, defaultInstance);
    }

    /** The default instance registered for the class, or null before it has registered. */
    public static bj_2 defaultInstanceOf(Class<?> messageClass) {
        return DEFAULT_INSTANCES.get(messageClass);
    }

    /** Answers a runtime request (method id and its argument), as the generated code defines. */
    public abstract Object bh(int methodId, Object requestDataOrParsed);
}
