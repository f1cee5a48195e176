/*
 * Abstract base tying a target type from BasePresenter to StreamDeserializer; subclasses supply
 * the actual decoding.
 */
package com.didichuxing.foundation.io;

import com.didichuxing.foundation.util.BasePresenter;

import java.lang.reflect.Type;

public abstract class BaseDeserializer<T> extends BasePresenter<T> implements StreamDeserializer<T> {

    protected BaseDeserializer() {
    }

    protected BaseDeserializer(Type type) {
        super(type);
    }
}
