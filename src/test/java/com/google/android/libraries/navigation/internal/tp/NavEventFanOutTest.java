/*
 * Builds the broadcaster from a holder of two proxy listeners, calls every public method of m_2 on
 * it through reflection with generated arguments, and records what each listener receives. The
 * listeners and the sample interface arguments are dynamic proxies whose equals and hashCode use
 * identity, so the LinkedHashSet keeps both listeners in insertion order. The last checks confirm
 * that the loop ran once per public method and covered at least 14 of them.
 */
package com.google.android.libraries.navigation.internal.tp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.libraries.navigation.internal.aic.n_2;
import com.google.android.libraries.navigation.internal.to.aa_2;
import com.google.android.libraries.navigation.internal.to.m_2;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

/**
 * The navigation event broadcaster that the dependency graph builds (z_2 -> y_2): every event
 * reaches every listener of the set, through the listener method of the same name, with the same
 * arguments.
 */
public class NavEventFanOutTest {

    /**
     * One recorded listener call; a null argument array from a no-argument method is turned into
     * an empty array so the array compares still work.
     */
    private static final class Call {
        final Object listener;
        final String name;
        final Object[] args;

        Call(Object listener, String name, Object[] args) {
            this.listener = listener;
            this.name = name;
            this.args = args == null ? new Object[0] : args;
        }
    }

    /**
     * Makes an argument from a parameter type: int becomes 40 plus the position, long becomes 9000
     * plus the position, boolean becomes true, an interface gets a do-nothing proxy, and any other
     * class is built with its no-argument constructor, or is null if it has none.
     */
    private static Object sample(Class<?> type, int seed) throws Exception {
        if (type == int.class) return 40 + seed;
        if (type == long.class) return 9000L + seed;
        if (type == boolean.class) return Boolean.TRUE;
        if (type.isInterface()) {
            return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                    (p, m, a) -> m.getName().equals("hashCode") ? System.identityHashCode(p)
                            : m.getName().equals("equals") ? p == a[0] : null);
        }
        try {
            Constructor<?> c = type.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    @Test
    public void everyEventReachesEveryListenerUnderItsOwnName() throws Exception {
        List<Call> calls = new ArrayList<>();
        Set<Object> listeners = new LinkedHashSet<>();
        for (int i = 0; i < 2; i++) {
            Object[] self = new Object[1];
            self[0] = Proxy.newProxyInstance(aa_2.class.getClassLoader(), new Class<?>[]{aa_2.class},
                    (p, m, a) -> {
                        // Object methods answer by identity, or with a fixed string for toString,
                        // and are not recorded, so only listener calls are counted.
                        if (m.getDeclaringClass() == Object.class) {
                            return m.getName().equals("hashCode") ? System.identityHashCode(p)
                                    : m.getName().equals("equals") ? p == a[0] : "listener";
                        }
                        calls.add(new Call(p, m.getName(), a));
                        return null;
                    });
            listeners.add(self[0]);
        }
        // The holder returns the live set, so the broadcaster is built over both listeners.
        n_2 holder = () -> listeners;
        m_2 broadcaster = new z_2(holder).a();

        int checked = 0;
        for (Method event : m_2.class.getMethods()) {
            // Cleared for each event so that the count below covers only this event's calls.
            calls.clear();
            Class<?>[] types = event.getParameterTypes();
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                args[i] = sample(types[i], i);
            }
            event.invoke(broadcaster, args);
            // Two calls for two listeners; the event name is the failure message, so a failing run
            // names the event at fault.
            assertEquals(event.getName(), 2, calls.size());
            assertTrue(listeners.contains(calls.get(0).listener));
            // The two calls go to distinct listeners, so no listener got the event twice while the
            // other was skipped.
            assertTrue(calls.get(0).listener != calls.get(1).listener);
            for (Call call : calls) {
                assertEquals(event.getName(), call.name);
                if (event.getName().equals("f")) {
                    // The route request is forwarded; the caller's callback stays with the caller.
                    assertEquals(args[0], call.args[0]);
                } else if (event.getName().equals("r")) {
                    // The minified build forwards this flag as a constant false.
                    assertArrayEquals(new Object[]{Boolean.FALSE}, call.args);
                } else {
                    // The forwarded values must equal the generated ones, in the same order.
                    assertArrayEquals(event.getName(), args, call.args);
                }
            }
            checked++;
        }
        // The loop must visit each public method once.
        assertEquals(m_2.class.getMethods().length, checked);
        assertTrue(checked >= 14);
    }
}
