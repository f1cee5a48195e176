/*
 * Stand-in for the foundation library's Gson body reader (com.didichuxing.foundation.gson, the
 * maker's library, not served by any registry): deserialize reads the stream as UTF-8 JSON into
 * the target type, given or taken from the subclass's type argument.
 */
package com.didichuxing.foundation.gson;

import com.didichuxing.foundation.io.HeaderDeserializer;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

public class GsonDeserializer<T> extends HeaderDeserializer<T> {
    private static final Gson GSON = new Gson();

    public GsonDeserializer() {
    }

    public GsonDeserializer(Type type) {
        super(type);
    }

    @Override
    public T deserialize(InputStream stream) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
            return GSON.fromJson(reader, getType());
        }
    }
}
