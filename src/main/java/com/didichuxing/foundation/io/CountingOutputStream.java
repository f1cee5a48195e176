/*
 * Output stream wrapper that adds to a running total after each write passes through to the
 * wrapped stream; getCount() reads that total.
 */
package com.didichuxing.foundation.io;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CountingOutputStream extends FilterOutputStream {

    private long count = 0;

    public CountingOutputStream(OutputStream out) {
        super(out);
    }

    /**
     * A value of -1 is ignored, so an end-of-stream marker passed in never lowers the total.
     */
    protected void addCount(long value) {
        if (value != -1) {
            count += value;
        }
    }

    public long getCount() {
        return count;
    }

    @Override
    public void write(int oneByte) throws IOException {
        super.write(oneByte);
        addCount(1);
    }

    @Override
    public void write(byte[] buffer) throws IOException {
        out.write(buffer);
        addCount(buffer.length);
    }

    @Override
    public void write(byte[] buffer, int offset, int count) throws IOException {
        out.write(buffer, offset, count);
        addCount(count);
    }
}
