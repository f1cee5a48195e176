/*
 * Forwards application lifecycle events by name to a listener object loaded reflectively from
 * DriverApplicationLifecycleListener in DriverApplication's package. At class initialization the
 * singleton builds that listener and a name-to-Method table from DriverLifecycleListener. dispatch
 * then invokes the named method with the given arguments and logs any invocation failure.
 */
package com.didichuxing.driver.sdk;

import android.util.Log;

import com.didichuxing.driver.sdk.log.DriverLogger;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

final class LifecycleHandler {

    /**
     * Must stay declared above INSTANCE, because static fields initialize in textual order and the
     * constructor reads this name. Moving it below would leave listener null.
     */
    private static final String listenerClassName = DriverApplication.class.getPackage().getName() + ".DriverApplicationLifecycleListener";

    private static final LifecycleHandler INSTANCE = new LifecycleHandler();

    /**
     * get the singleton instance.
     *
     * @return the singleton instance
     */
    public static final LifecycleHandler getInstance() {
        return INSTANCE;
    }

    static {
        try {
            System.loadLibrary("security");
        } catch (UnsatisfiedLinkError ex) {
            DriverLogger.getInstance().printError("LifecycleHandler", ex.getLocalizedMessage(), ex);
        }

    }

    private final Object listener;

    private final Map<String, Method> methodsByName;

    private LifecycleHandler() {
        listener = createListenerInstance();
        methodsByName = Collections.unmodifiableMap(collectListenerMethods());
    }

    /**
     * Keys each public method of DriverLifecycleListener by name, so an overloaded name would keep
     * only one Method. On failure the map is empty, and every dispatch with a non-null listener
     * then throws.
     */
    static Map<String, Method> collectListenerMethods() {
        Map<String, Method> methodMap = new HashMap<String, Method>();
        try {
            Class<?> baseClazz = Class.forName(DriverLifecycleListener.class.getName(),
                    true, DriverApplication.getInstance().getClassLoader());
            Method[] methods = baseClazz.getMethods();
            for (Method method : methods) {
                methodMap.put(method.getName(), method);
            }
        } catch (Exception e) {
            DriverLogger.getInstance().printError("LifecycleHandler", e.getLocalizedMessage(), e);
        }

        return methodMap;
    }

    private static Object createListenerInstance() {
        try {
            Class<?> clazz = Class.forName(listenerClassName, true, DriverApplication.getInstance().getClassLoader());
            return clazz.newInstance();
        } catch (Exception ex) {
            Log.e("LifecycleHandler", ex.getLocalizedMessage(), ex);
        }
        return null;
    }

    /**
     * A null listener makes this a silent no-op; otherwise at least one argument is required. For
     * example, dispatch("onTrimMemory", host, 20) boxes 20 to Integer, and reflection unboxes it
     * for the int parameter.
     */
    void dispatch(String method, Object... args) {
        if (listener == null) {
            return;
        }
        if (args == null || args.length < 1) {
            throw new IllegalArgumentException("Too few arguments");
        }
        if (!methodsByName.containsKey(method)) {
            throw new IllegalArgumentException("Lifecycle " + method + " not found");
        }
        try {
            methodsByName.get(method).invoke(listener, args);
        } catch (Exception e) {
            DriverLogger.getInstance().printError("LifecycleHandler", e.getLocalizedMessage(), e);
        }
    }
}
