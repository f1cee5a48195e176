/*
 * Finds, by reflection, the concrete class passed as a given type argument when a class extends or
 * implements a generic base type. The public method first checks the target's direct generic
 * superclass and then its generic interfaces. If neither yields a class, it climbs to an ancestor
 * that is still assignable to the base type and repeats until no such ancestor is left.
 */
package com.didi.payment.base.event;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 反射类型工具类
 */
public class GenericHelper {

    /**
     * Example: for Foo extends Base<String>, calling with Foo.class, Base.class and 0 returns
     * String.class. The result is null once the climb runs out of assignable ancestors.
     */
    public static Class<?> getGenericTypeArgument(Class<?> target, Class<?> superClass, int index) {
        // no further parent type to search
        if (target == null) return null;
        Class<?> clazz = getSupperGenericType(superClass, index, target.getGenericSuperclass());
        if (clazz != null) return clazz;
        clazz = getSupperGenericType(superClass, index, target.getGenericInterfaces());
        if (clazz != null) return clazz;
        Class<?> parentTypeClass = getParentTypeClass(target, superClass);
        return getGenericTypeArgument(parentTypeClass, superClass, index);
    }

    /**
     * Prefers the superclass and falls back to the first assignable interface, so only one branch
     * of the hierarchy is ever followed.
     */
    private static Class<?> getParentTypeClass(Class<?> target, Class<?> superClass) {
        Class<?> superclass = target != null ? target.getSuperclass() : null;
        if (superclass != null && superClass.isAssignableFrom(superclass)) {
            return superclass;
        }
        Class<?>[] interfaces = target != null ? target.getInterfaces() : null;
        int length = interfaces != null ? interfaces.length : 0;
        for (int i = 0; i < length; i++) {
            if (superClass.isAssignableFrom(interfaces[i])) {
                return interfaces[i];
            }
        }
        return null;
    }

    private static Class<?> getSupperGenericType(Class<?> superClass, int index, Type... types) {
        int length = types != null ? types.length : 0;
        for (int i = 0; i < length; i++) {
            Type type = types[i];
            if (type instanceof ParameterizedType) {
                ParameterizedType pType = (ParameterizedType) type;
                if (pType.getRawType() instanceof Class && superClass.isAssignableFrom((Class<?>) pType.getRawType())) {
                    Type[] genericTypes = pType.getActualTypeArguments();
                    // An index out of range, or a type argument that is not a plain class (such as
                    // a type variable or a parameterized type), ends the search of this list with
                    // null instead of trying later entries.
                    if (index < genericTypes.length && index >= 0) {
                        Type argType = genericTypes[index];
                        if (argType instanceof Class) {
                            return (Class<?>) argType;
                        }
                    }
                    return null;
                }
            }
        }
        return null;
    }
}
