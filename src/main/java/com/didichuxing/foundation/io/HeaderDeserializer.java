/*
 * Base for deserializers that carry a read-only map of header strings beside the target type;
 * subclasses supply deserialize() from Deserializer.
 */
package com.didichuxing.foundation.io;

import com.didichuxing.foundation.util.BasePresenter;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.Map;

public abstract class HeaderDeserializer<T> extends BasePresenter<T> implements Deserializer<T> {

    protected final Map<String, String> headers;

    protected HeaderDeserializer() {
        headers = Collections.emptyMap();
    }

    protected HeaderDeserializer(Type type) {
        this(type, Collections.<String, String>emptyMap());
    }

    protected HeaderDeserializer(Type type, Map<String, String> headers) {
        super(type);
        // Wrapped read-only so subclasses cannot change the caller's headers through this field.
        this.headers = Collections.unmodifiableMap(headers);
    }
}
