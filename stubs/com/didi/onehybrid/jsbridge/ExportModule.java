// Stand-in for the OneHybrid web container SDK (the maker's, not served by any registry): one
// module instance of a web view with its @JsMethod methods by name.
package com.didi.onehybrid.jsbridge;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class ExportModule {
    private final Object target;
    private final Map<String, Method> methods = new HashMap<>();

    public ExportModule(Object target) {
        this.target = target;
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                JsMethod jsMethod = method.getAnnotation(JsMethod.class);
                if (jsMethod == null) {
                    continue;
                }
                for (String name : jsMethod.value()) {
                    if (!methods.containsKey(name)) {
                        method.setAccessible(true);
                        methods.put(name, method);
                    }
                }
            }
        }
    }

    public Object getTarget() {
        return target;
    }

    public Method getMethod(String name) {
        return methods.get(name);
    }
}
