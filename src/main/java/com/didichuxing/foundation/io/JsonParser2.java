/*
 * Parses the first JSON value in text into the matching org.json type.
 */
package com.didichuxing.foundation.io;

import org.json.JSONException;
import org.json.JSONTokener;

public final class JsonParser2 {

    public static final Object parse(String text) throws JSONException {
        return new JSONTokener(text).nextValue();
    }
}
