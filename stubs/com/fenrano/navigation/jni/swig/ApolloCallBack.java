/*
 * Stand-in for the navigation engine's JNI (SWIG director) class through which native code asks
 * the app for remote-config toggles (com.fenrano.navigation.jni.swig.ApolloCallBack, the map
 * vendor's native library, not served by any registry). No native peer exists: each instance gets
 * its own handle, which getCPtr returns and NaviBusinessBridge resolves back to the instance.
 */
package com.fenrano.navigation.jni.swig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class ApolloCallBack {
    private static final AtomicLong NEXT_HANDLE = new AtomicLong(1);
    static final Map<Long, ApolloCallBack> BY_HANDLE = new ConcurrentHashMap<>();

    private final long swigCPtr;

    public ApolloCallBack() {
        swigCPtr = NEXT_HANDLE.getAndIncrement();
        BY_HANDLE.put(swigCPtr, this);
    }

    protected static long getCPtr(ApolloCallBack obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }

    /** Asked by the engine for a toggle by its UTF-8 name; the base class knows none. */
    public ApolloToggle getToggle(byte[] toggleName) {
        return null;
    }
}
