/*
 * OkHttp request body that sends byteCount bytes of a file starting at offset; create sends the
 * whole file as multipart/form-data. writeTo copies the range into a byte array and an okio Buffer
 * before writing it to the sink, and closes both in finally.
 */
package app.upload;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

import okio.Buffer;
import okio.BufferedSink;

public class FileRequestBody extends RequestBody {
    private static final MediaType MULTIPART_TYPE = MediaType.parse("multipart/form-data");

    private final File file;
    private final MediaType contentType;
    private final long byteCount;
    private final long offset;

    public FileRequestBody(MediaType contentType, File file, long offset, long byteCount){
        this.contentType = contentType;
        this.file = file;
        this.offset = offset;
        this.byteCount = byteCount;
    }

    public static FileRequestBody create(final File file) {
        if (file == null) throw new NullPointerException("content == null");
        // The length is captured once here, so contentLength reports the file size at creation
        // time.
        return new FileRequestBody(MULTIPART_TYPE, file, 0, file.length());
    }

    @Override
    public long contentLength() {
        return byteCount;
    }

    @Override
    public MediaType contentType() {
        return contentType;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        Buffer buffer = new Buffer();
        RandomAccessFile randomAccessFile = null;
        try {
            randomAccessFile = new RandomAccessFile(file, "r");
            randomAccessFile.seek(offset);
            // The range is copied in chunks, so only one chunk is held in memory at a time.
            byte[] sendData = new byte[8192];
            long remaining = byteCount;
            while (remaining > 0) {
                int read = randomAccessFile.read(sendData, 0, (int) Math.min(sendData.length, remaining));
                if (read == -1) throw new EOFException();
                buffer.write(sendData, 0, read);
                sink.write(buffer, read);
                remaining -= read;
            }
        } finally {
            // Closing quietly lets any read or write exception pass through unchanged.
            Util.closeQuietly(randomAccessFile);
            Util.closeQuietly(buffer);
        }
    }
}
