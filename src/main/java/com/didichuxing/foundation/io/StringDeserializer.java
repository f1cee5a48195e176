/*
 * Reads the whole stream and decodes it with the platform's default charset; an empty stream gives
 * an empty string.
 */
package com.didichuxing.foundation.io;

import java.io.IOException;
import java.io.InputStream;

public class StringDeserializer extends HeaderDeserializer<String> {

    @Override
    public String deserialize(InputStream stream) throws IOException {
        byte[] buffer = IoUtils.readBytes(stream);
        if (buffer == null) {
            return "";
        }
        return new String(buffer);
    }
}
