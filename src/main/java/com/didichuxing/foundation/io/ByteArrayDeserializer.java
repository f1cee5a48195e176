/*
 * Reads an input stream to its end and returns every byte as one array.
 */
package com.didichuxing.foundation.io;

import java.io.IOException;
import java.io.InputStream;

public class ByteArrayDeserializer extends HeaderDeserializer<byte[]> {

    @Override
    public byte[] deserialize(InputStream stream) throws IOException {
        return IoUtils.readBytes(stream);
    }
}
