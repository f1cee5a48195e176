/*
 * Stand-in for the app maker's security utility library (WSG, hidden-API helper): finds a declared
 * field of a class, walking up to its super classes, and makes it accessible.
 */
package com.didi.security.utils.hidiapi;

import java.lang.reflect.Field;

public final class HiddenApiUtils {
    private HiddenApiUtils() {
    }

    public static Field getField(Class<?> cls, String name) throws NoSuchFieldException {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(name);
    }
}
