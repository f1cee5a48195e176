/*
 * Wraps a DataSource2 and turns the elements it reads into a new ConstructedObject on every load.
 * The unchecked accessor turns read failures into runtime errors.
 */
package com.solretix.crypto;

import java.io.IOException;

public final class ByteSourceWrapper implements Fetchable, LoadableObject {
    private DataSource2 source;

    ByteSourceWrapper(DataSource2 dataSource) {
        source = dataSource;
    }

    @Override
    public final EncodedObject loadObject()
            throws IOException {
        return new ConstructedObject(source.readElements());
    }

    @Override
    public final EncodedObject toEncodedObject()
    {
        try {
            return loadObject();
        } catch (IOException e) {
            // Only the message of the IOException is kept; its cause and stack trace are dropped.
            throw new IllegalStateException(e.getMessage());
        }
    }
}
