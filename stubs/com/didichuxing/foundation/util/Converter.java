/*
 * Stand-in for the foundation library's converter SPI (com.didichuxing.foundation.util.Converter,
 * the maker's library, not served by any registry): a converter turns a source object into a
 * target type; getSourceType and getTargetType are the two type arguments its class gives.
 */
package com.didichuxing.foundation.util;

import java.lang.reflect.Type;

public abstract class Converter<S, T> {

    public abstract T convert(S source, Object... args);

    public Type getSourceType() {
        return TypeResolver.resolveTypeArgument(this, 0);
    }

    public Type getTargetType() {
        return TypeResolver.resolveTypeArgument(this, 1);
    }
}
