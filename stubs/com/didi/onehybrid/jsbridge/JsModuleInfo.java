// Stand-in for the OneHybrid web container SDK (the maker's, not served by any registry): one
// registered bridge module class with its page-callable (@JsMethod) methods by name.
package com.didi.onehybrid.jsbridge;

import java.lang.reflect.Method;

public class JsModuleInfo {
    private final String name;
    private final Class<?> moduleClass;

    public JsModuleInfo(String name, Class<?> moduleClass) {
        this.name = name;
        this.moduleClass = moduleClass;
    }

    public String getName() {
        return name;
    }

    public Class<?> getModuleClass() {
        return moduleClass;
    }

    /** The method the page calls by this name, or null. */
    public Method findMethod(String methodName) {
        for (Class<?> c = moduleClass; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                JsMethod jsMethod = method.getAnnotation(JsMethod.class);
                if (jsMethod == null) {
                    continue;
                }
                for (String value : jsMethod.value()) {
                    if (value.equals(methodName)) {
                        return method;
                    }
                }
            }
        }
        return null;
    }
}
