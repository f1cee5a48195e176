/*
 * Copies each camera frame into a byte buffer, rotates it when needed, hands it to the subclass's
 * decodeFrame and reports the outcome through the callback. A single buffer cycles through
 * frameQueue. It is taken for a frame and put back when decoding fails. On success it is given
 * away inside the BarcodeResult objects, and ready is cleared so the next frame allocates a new
 * one. clear restarts this cycle.
 */
package app.barcode.scan;

import android.graphics.ImageFormat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.ImageProxy;

import com.didi.dqr.j;
import com.didi.zxing.zxingbarcode.analyzer.BarcodeResult;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import yuv.YuvConverter;

/**
 * 帧流解码器
 */
public abstract class FrameAnalyzer implements BarcodeAnalyzer {
    // 帧数据队列
    private final Queue<byte[]> frameQueue = new ConcurrentLinkedQueue<>();

    /**
     * False means no buffer exists for the current cycle. analyze then allocates one and sets this
     * to true.
     */
    private final AtomicBoolean ready = new AtomicBoolean(false);

    private byte[] rotatedBuffer;

    @Nullable
    public abstract j[] decodeFrame(byte[] frameBuffer, int frameWidth, int frameHeight);

    @Override
    public void analyze(@NonNull ImageProxy image, @NonNull AnalyzerCallback callback) {
        if (!ready.get()) {
            int dataSize = image.getWidth() * image.getHeight();
            // The buffer is width*height*1.5 bytes: 640x480 gives 307200 + 2*76800 = 460800. Its
            // size is fixed by the frame that triggered the allocation.
            byte[] frameBuffer = new byte[dataSize + ((dataSize / 4) * 2)];
            frameQueue.add(frameBuffer);
            ready.set(true);
        }
        // The queue is empty while another analyze call holds the buffer. That frame is dropped
        // and the callback is not called.
        if (frameQueue.isEmpty()) {
            return;
        }
        byte[] frameData = frameQueue.poll();
        if (frameData == null) {
            return;
        }

        try {
            int rotationDegrees = image.getImageInfo().getRotationDegrees();
            int imageWidth = image.getWidth();
            int imageHeight = image.getHeight();
            j[] results;
            // 解析图像数据
            YuvConverter.convert(image, frameData);
            if (rotationDegrees == 90 || rotationDegrees == 270) {
                if (rotatedBuffer == null || rotatedBuffer.length != frameData.length) {
                    rotatedBuffer = new byte[frameData.length];
                }
                // Rotates 90° clockwise into a buffer imageHeight wide, so pixel (x, y) lands at
                // row x, column imageHeight-1-y. In a 4x2 frame, (0,0) goes to index 1 and (3,1)
                // goes to index 6.
                for (int y = 0; y < imageHeight; y++) {
                    for (int x = 0; x < imageWidth; x++) {
                        rotatedBuffer[x * imageHeight + imageHeight - y - 1] = frameData[x + y * imageWidth];
                    }
                }
                results = decodeFrame(rotatedBuffer, imageHeight, imageWidth);
            } else {
                results = decodeFrame(frameData, imageWidth, imageHeight);
            }

            if (results != null) {
                com.didi.zxing.zxingbarcode.camera.d_2 metadata = new com.didi.zxing.zxingbarcode.camera.d_2(imageWidth, imageHeight, rotationDegrees);
                // The buffer now belongs to the results, so it is not queued again and the next
                // frame allocates a fresh one.
                ready.set(false);
                BarcodeResult[] barcodes = new BarcodeResult[results.length];
                for (int i = 0, size = results.length; i < size; i++) {
                    barcodes[i] = new BarcodeResult(frameData, ImageFormat.NV21, metadata, results[i]);
                }
                if (barcodes.length > 0) {
                    callback.onResult(barcodes);
                } else {
                    callback.onFailure(null);
                }
            } else {
                // Returns the buffer to the queue so the next frame reuses it.
                frameQueue.add(frameData);
                callback.onFailure(null);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            frameQueue.add(frameData);
            callback.onFailure(null);
        }
    }

    @Override
    public void clear() {
        ready.set(false);
        frameQueue.clear();
        rotatedBuffer = null;
    }
}
