/*
 * Stand-in for the foundation library's generic-type helper (com.didichuxing.foundation.util
 * .TypeResolver, the maker's library, not served by any registry). resolveType gives the first type
 * argument an object's class passes to its generic superclass or interface (walking up the class
 * chain), e.g. T for a ResponseCallback<T>; getRawType gives the class behind a type.
 */
package com.didichuxing.foundation.util;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class TypeResolver {

    private TypeResolver() {
    }

    public static Type resolveType(Object object) {
        return resolveTypeArgument(object, 0);
    }

    /**
     * The index-th type argument, or Object.class when the class gives none.
     */
    static Type resolveTypeArgument(Object object, int index) {
        for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                return ((ParameterizedType) superType).getActualTypeArguments()[index];
            }
            for (Type type : c.getGenericInterfaces()) {
                if (type instanceof ParameterizedType) {
                    return ((ParameterizedType) type).getActualTypeArguments()[index];
                }
            }
        }
        return Object.class;
    }

    public static Class<?> getRawType(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return getRawType(((ParameterizedType) type).getRawType());
        }
        if (type instanceof GenericArrayType) {
            Class<?> component = getRawType(((GenericArrayType) type).getGenericComponentType());
            return java.lang.reflect.Array.newInstance(component, 0).getClass();
        }
        return Object.class;
    }
}
