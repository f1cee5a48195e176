/*
 * Wraps an OkHttp response body so that reading it reports download progress to a listener tagged
 * with an integer id. Length and media type are passed straight through to the wrapped body.
 * source() builds, once per body, a buffered source around a counting source, and every read
 * through it adds to a running byte total. After each read the listener gets the id, that total,
 * the wrapped body's length and whether the stream has ended.
 */
package com.telrofen.welcome_sdk.data.remote;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * Wraps a {@link ResponseBody} and reports read progress to a listener.
 */
public final class ProgressResponseBody extends ResponseBody {

    // Obfuscation branch counters
    private static int seed = 0;
    private static int state = 1;

    private BufferedSource bufferedSource;

    /**
     * Optional; when it is null, reads still pass through and are counted, but no progress is
     * reported.
     */
    private ProgressListener listener;
    private ResponseBody delegate;
    private int id;

    /**
     * The id is passed back unchanged in every callback, so one listener can tell several bodies
     * apart.
     */
    public ProgressResponseBody(ResponseBody responseBody, int i, ProgressListener progressListener) {
        this.delegate = responseBody;
        this.id = i;
        this.listener = progressListener;
    }

    /**
     * Puts a ForwardingSource around the delegate's raw source so each read can be counted on its
     * way through; only source() calls it, and only once per body.
     */
    private Source wrapSource(Source source2) {
        ForwardingSource forwardingSource = new ForwardingSource(source2) {
            // Running total for this wrapped source; because source() caches its result, each body
            // has exactly one counter.
            private long totalBytesRead = 0;
            private static int state = 1;
            private static int seed = 0;

            @Override
            public final long read(Buffer buffer, long j) throws IOException {
                int i = seed + 25;
                state = i % 128;

                if (i % 2 == 0) {
                    super.read(buffer, j);
                    throw null;
                }
                long read = super.read(buffer, j);
                // read returns -1 at end of stream, so that case adds 0; for example, reads of
                // 8192, 4000 and then -1 give totals of 8192, 12192 and 12192.
                this.totalBytesRead += read != -1 ? read : 0;
                if (ProgressResponseBody.this.listener != null) {
                    int i3 = seed + 33;
                    state = i3 % 128;
                    if (i3 % 2 == 0) {
                        ProgressResponseBody.this.delegate.contentLength();
                        throw null;
                    }

                    // Fetched on every read; OkHttp reports -1 when the length is unknown, so a
                    // listener that computes a percentage must check for it.
                    long contentLength = ProgressResponseBody.this.delegate.contentLength();
                    boolean done;
                    // done is true only for the read that reaches end of stream, and that callback
                    // carries the final total.
                    if (read == -1) {
                        state = (seed + 13) % 128;
                        done = true;
                    } else {
                        done = false;
                    }
                    ProgressResponseBody.this.listener.onProgress(ProgressResponseBody.this.id, this.totalBytesRead, contentLength, done);

                }
                return read;
            }
        };
        int i = seed + 65;
        state = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return forwardingSource;
    }

    @Override
    public final long contentLength() {
        int i = state + 123;
        seed = i % 128;

        if (i % 2 != 0) {
            this.delegate.contentLength();
            throw null;
        }
        long contentLength = this.delegate.contentLength();
        int i2 = state + 21;
        seed = i2 % 128;
        if (i2 % 2 != 0) {
            int i4 = 73 / 0;
        }
        return contentLength;
    }

    @Override
    public final MediaType contentType() {
        seed = (state + 67) % 128;
        MediaType contentType = this.delegate.contentType();
        int i3 = seed + 123;
        state = i3 % 128;
        if (i3 % 2 == 0) {
            throw null;
        }
        return contentType;
    }

    @Override
    public final BufferedSource source() {
        // Built lazily and cached, so repeated calls share one buffer and one byte counter;
        // reading the delegate's source directly would skip the progress reports.
        if (this.bufferedSource == null) {
            seed = (state + 33) % 128;
            this.bufferedSource = Okio.buffer(wrapSource(this.delegate.source()));
            seed = (state + 37) % 128;
        }
        return this.bufferedSource;
    }

    /**
     * Receives, in order, the body id, the bytes read so far, the total length (-1 if unknown) and
     * whether the stream has ended.
     */
    public interface ProgressListener {
        void onProgress(int i, long j, long j2, boolean z);
    }

}
