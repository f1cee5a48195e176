/*
 * Stand-in for the foundation library's Gson response parser (com.didichuxing.foundation.gson,
 * the maker's library, not served by any registry): reads a response body as UTF-8 JSON into the
 * target type, as GsonDeserializer does.
 */
package com.didichuxing.foundation.gson;

import java.lang.reflect.Type;

public class GsonResponseParser<T> extends GsonDeserializer<T> {
    public GsonResponseParser() {
    }

    public GsonResponseParser(Type type) {
        super(type);
    }
}
