/*
 * Stand-in for the foundation library's typed base (foundation.util.BasePresenter): holds the
 * target type a subclass works on, either given or read from the subclass's type argument.
 */
package com.didichuxing.foundation.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BasePresenter<T> {

    private final Type type;

    protected BasePresenter() {
        Type superType = getClass().getGenericSuperclass();
        this.type = superType instanceof ParameterizedType
                ? ((ParameterizedType) superType).getActualTypeArguments()[0] : Object.class;
    }

    protected BasePresenter(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }
}
