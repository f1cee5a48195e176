/*
 * Stand-in for the Google Navigation SDK's minified event handler base (hf.l, not available): one
 * event class, the object the events go to (c) and the thread they run on; the bus hands each
 * event of that class to a(event).
 */
package com.google.android.libraries.navigation.internal.hf;

import com.google.android.libraries.navigation.internal.hc.aq_2;
import com.google.android.libraries.navigation.internal.hh.a_2;

public abstract class l {
    public final Class eventClass;
    protected final Object c;
    public final aq_2 dispatcher;

    protected l(Class eventClass, Object target, aq_2 dispatcher, Object unused) {
        this.eventClass = eventClass;
        this.c = target;
        this.dispatcher = dispatcher;
    }

    protected abstract void a(a_2 event);
}
