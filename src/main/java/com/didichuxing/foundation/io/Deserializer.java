/*
 * Turns an input stream into a value of type T.
 */
package com.didichuxing.foundation.io;

import java.io.IOException;
import java.io.InputStream;

public interface Deserializer<T> {

    T deserialize(InputStream stream) throws IOException;
}
