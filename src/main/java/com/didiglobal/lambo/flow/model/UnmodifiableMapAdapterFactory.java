/*
 * Gson factory that wraps each type's normal adapter so that a value whose declared type is a Map
 * comes back read-only after parsing, and adding to or removing from it then throws
 * UnsupportedOperationException. Writing passes straight through to the wrapped adapter.
 */
package com.didiglobal.lambo.flow.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

public class UnmodifiableMapAdapterFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, final TypeToken<T> type) {
        // getDelegateAdapter skips this factory when it looks up the adapter, so the real parsing
        // is done by the next matching adapter and create does not recurse into itself.
        final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                delegate.write(out, value);
            }

            @Override
            public T read(JsonReader in) throws IOException {
                T result = delegate.read(in);
                // The test is on the declared raw type, not on the parsed object, so types other
                // than Map pass through untouched; a null result, as from JSON null, is returned
                // as is.
                if (Map.class.isAssignableFrom(type.getRawType())) {
                    Map map = (Map) result;
                    if (result != null) {
                        result = (T) Collections.unmodifiableMap(map);
                    }
                }
                return result;
            }
        };
    }
}
