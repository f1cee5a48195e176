// Stand-in for com.google.android.libraries.navigation.internal.agu.bc_2, the obfuscated base class of message
// builders in the Google Navigation SDK's protobuf-lite runtime (not available): a builder starts
// from its message's default instance. b is the message being built: callers write its fields
// after checking b.I(), calling w() first when it may not be changed; u() builds (b may no longer
// be changed; a later write copies it first).
package com.google.android.libraries.navigation.internal.agu;

public abstract class bc_2 implements da_2 {
    protected final bj_2 defaultInstance;

    public bj_2 b;

    protected bc_2(bj_2 defaultInstance) {
        this.defaultInstance = defaultInstance;
        this.b = (bj_2) defaultInstance.bh(4, null);
    }

    /** Copies the message into a new changeable one (copy on write). */
    public final void w() {
        bj_2 copy = (bj_2) defaultInstance.bh(4, null);
        for (Class<?> type = b.getClass(); type != null && type != bj_2.class; type = type.getSuperclass()) {
            for (java.lang.reflect.Field field : type.getDeclaredFields()) {
                if (java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(copy, field.get(b));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        b = copy;
    }

    /** Builds: the message is returned and may no longer be changed. */
    public final bj_2 u() {
        b.makeImmutable();
        return b;
    }

    public bj_2 getDefaultInstanceForType() {
        return defaultInstance;
    }
}
