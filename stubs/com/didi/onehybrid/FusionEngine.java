// Stand-in for the OneHybrid web container SDK (the maker's, not served by any registry): the
// table of bridge modules by the name pages call them by.
package com.didi.onehybrid;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FusionEngine {
    private static final Map<String, Class<?>> MODULES = new ConcurrentHashMap<>();

    public static void registerModule(String moduleName, Class<?> moduleClass) {
        MODULES.put(moduleName, moduleClass);
    }

    /** Same as registerModule, under its shortened name. */
    public static void a(String moduleName, Class<?> moduleClass) {
        registerModule(moduleName, moduleClass);
    }

    public static Class<?> getModuleClass(String moduleName) {
        return MODULES.get(moduleName);
    }

    /** Warms the web engine ahead of the first page; the stand-in has no engine of its own to warm. */
    public static void preload() {
    }
}
