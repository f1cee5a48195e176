/*
 * Stand-in for DRouter's route record (obfuscated com.didi.drouter.store.c_2), built by the route
 * table com.didi.drouter.loader.host.RouterLoader: g(type) starts a record of type s (activity,
 * named by class name) or t (handler class), e(...) and d(...) fill it.
 */
package com.didi.drouter.store;

public class c_2 {
    public static final int s = 1;
    public static final int t = 2;

    private final int type;
    private String scheme;
    private String host;
    private String path;
    private String className;
    private Class<?> targetClass;
    private Class<?>[] interceptors;
    private int thread;
    private int priority;
    private boolean hold;

    private c_2(int type) {
        this.type = type;
    }

    public static c_2 g(int type) {
        return new c_2(type);
    }

    /** Activity route: the target is named by its class name. */
    public c_2 e(String scheme, String host, String path, String className, Class<?>[] interceptors,
                 int thread, int priority, boolean hold) {
        fill(scheme, host, path, interceptors, thread, priority, hold);
        this.className = className;
        return this;
    }

    /** Handler route: the target is the handler class itself. */
    public c_2 d(String scheme, String host, String path, Class<?> target, Class<?>[] interceptors,
                 int thread, int priority, boolean hold) {
        fill(scheme, host, path, interceptors, thread, priority, hold);
        this.targetClass = target;
        this.className = target.getName();
        return this;
    }

    private void fill(String scheme, String host, String path, Class<?>[] interceptors, int thread,
                      int priority, boolean hold) {
        this.scheme = scheme;
        this.host = host;
        this.path = path;
        this.interceptors = interceptors;
        this.thread = thread;
        this.priority = priority;
        this.hold = hold;
    }

    public boolean isActivity() {
        return type == s;
    }

    public String getClassName() {
        return className;
    }

    public Class<?> getTargetClass() throws ClassNotFoundException {
        return targetClass != null ? targetClass : Class.forName(className);
    }

    public Class<?>[] getInterceptors() {
        return interceptors == null ? new Class<?>[0] : interceptors;
    }

    public boolean isHold() {
        return hold;
    }

    public int getPriority() {
        return priority;
    }

    public String o() {
        return getKey();
    }

    /** The key read as a pattern, with scheme, host and path each grouped on its own. */
    String pattern() {
        return "(" + scheme + ")://(" + host + ")(" + path + ")";
    }

    public String getKey() {
        return scheme + "://" + host + path;
    }
}
