/*
 * Decodes QR codes on the thread whose Looper delivers its messages, and reports every outcome as
 * a message to the activity's handler. A decode message carries a camera frame, which the Preview
 * turns into a LuminanceSource. On devices with four or more cores three binarizer tasks run on a
 * fixed pool; otherwise two binarizers are tried in turn inline. A decode_image message carries an
 * image Uri, which is loaded through Glide and decoded once. scanCount counts pooled frames since
 * the last success or size hint; after 30, the tasks also look for finder patterns.
 */
package com.didiglobal.driver.core.sdk.qr.extend;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.Nullable;

import binarizer.FallbackBinarizer;
import binarizer.GlobalBinarizer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.FutureTarget;
import com.didichuxing.driver.sdk.log.DriverLogger;
import com.didiglobal.driver.core.R;
import com.didiglobal.driver.core.sdk.qr.CaptureExtendActivity;
import com.didiglobal.driver.core.sdk.qr.camera3.preview.Preview;
import com.didiglobal.driver.core.sdk.qr.extend.common.advanced.rowedge.RowEdgeBinarizer;
import com.google.zxing.Binarizer;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.DetectorResult;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.detector.Detector;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The DecodeHandler class is the class responsible for decoding the barcode bitmaps that come from the previews.
 */
public final class DecodeHandler extends Handler {

    /**
     * Read once at class load and used on every frame to pick decodeMulti or decodeSingle.
     */
    private static final int cpuCount = Runtime.getRuntime().availableProcessors();

    private final CaptureExtendActivity activity;
    /**
     * The same hints configure the reader and the finder-pattern Detector.
     */
    private final Map<DecodeHintType, ?> hints;
    private final MultiFormatReader reader;
    /**
     * Three fixed threads with no idle timeout; extra tasks wait in the unbounded queue.
     */
    private final ThreadPoolExecutor executor;
    private final AtomicBoolean busy;
    private final Preview preview;
    /**
     * Cleared by quit; every message after that is ignored.
     */
    private boolean running;
    /**
     * Raised per pooled frame on the handler thread, and reset to 0 from worker threads and
     * decodeSingle, so it is volatile.
     */
    private volatile int scanCount;


    DecodeHandler(CaptureExtendActivity activity, Map<DecodeHintType, ?> hints) {
        this.activity = activity;
        this.hints = hints;
        this.preview = activity.getPreview();
        this.running = true;
        this.reader = new MultiFormatReader();
        this.reader.setHints(hints);
        BlockingQueue<Runnable> blockingQueue = new LinkedBlockingQueue<>();
        this.executor = new ThreadPoolExecutor(3, 3, 0, TimeUnit.MILLISECONDS, blockingQueue,
                new ThreadPoolExecutor.DiscardOldestPolicy());
        this.busy = new AtomicBoolean(false);
    }

    @Override
    public void handleMessage(Message message) {
        if (!running || activity == null) {
            return;
        }
        if (message.what == R.id.decode) {
            byte[] data = (byte[]) message.obj;
            LuminanceSource source = null;
            if (data != null) {
                // Null frame data leaves source null, which both decode methods report as
                // decode_failed.
                source = activity.getPreview().buildLuminanceSource(data);
            }

            if (cpuCount >= 4) {
                decodeMulti(source);
            } else {
                decodeSingle(source);
            }

        } else if (message.what == R.id.decode_image) {
            Uri uri = (Uri) message.obj;
            FutureTarget<Bitmap> target = null;
            try {
                RequestBuilder<Bitmap> build = Glide.with(activity).asBitmap().load(uri).format(
                        DecodeFormat.PREFER_RGB_565).fitCenter();
                // Blocks this thread until Glide has a bitmap scaled to fit 800 by 800 pixels; any
                // load or decode exception posts decode_image_failed.
                target = build.submit(800, 800);
                Bitmap bitmap = target.get();
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // One ARGB int per pixel, for example 480000 for an 800 by 600 image.
                int[] pixels = new int[width * height];
                bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                RGBLuminanceSource rgbLuminanceSource = new RGBLuminanceSource(width, height, pixels);
                decodeBitmap(rgbLuminanceSource);
            } catch (Exception e) {
                Message.obtain(activity.getHandler(), R.id.decode_image_failed).sendToTarget();
            } finally {
                if (target != null) {
                    Glide.with(activity).clear(target);
                }
            }
        } else if (message.what == R.id.quit) {
            // running drops first so queued messages are skipped. shutdown lets submitted tasks
            // finish but rejects new ones, and quitting the looper ends this thread's message
            // loop.
            running = false;
            executor.shutdown();
            Looper.myLooper().quit();
        }
    }

    /**
     * 单线程解码
     */
    private void decodeSingle(LuminanceSource source) {
        Handler handler = activity.getHandler();
        if (source == null) {
            if (handler != null) {
                Message.obtain(handler, R.id.decode_failed).sendToTarget();
            }
            return;
        }
        Result rawResult;
        // HybridBinarizer is tried first and GlobalBinarizer only when it finds nothing; a success
        // resets scanCount, though this path never raises it.
        rawResult = decodeWith(new HybridBinarizer(source));
        if (rawResult == null) {
            rawResult = decodeWith(new GlobalBinarizer(source));
        }
        if (rawResult == null) {
            if (handler != null) {
                Message.obtain(handler, R.id.decode_failed).sendToTarget();
            }
        } else {
            if (handler != null) {
                scanCount = 0;
                Message.obtain(handler, R.id.decode_succeeded, rawResult).sendToTarget();
            }
        }
    }

    /**
     * 单线程解码
     */
    private void decodeBitmap(LuminanceSource source) {
        Handler handler = activity.getHandler();
        // Uri images get one HybridBinarizer pass with no rotation retry, and a failure is
        // reported as decode_image_failed rather than decode_failed.
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
        Result rawResult = null;
        // The outer try turns any exception other than a ReaderException into a failure report
        // below.
        try {
            try {
                rawResult = reader.decodeWithState(bitmap);
            } catch (ReaderException re) {
                // continue
            } finally {
                reader.reset();
            }
        } catch (Exception e) {
            // 失败时在下面通知
        }
        if (rawResult == null) {
            if (handler != null) {
                Message.obtain(handler, R.id.decode_image_failed).sendToTarget();
            }
        } else {
            if (handler != null) {
                Message.obtain(handler, R.id.decode_succeeded, rawResult).sendToTarget();
            }
        }
    }

    /**
     * CPU核数>=4的时候,3个binarizer并发去解
     */
    private void decodeMulti(final LuminanceSource source) {
        Handler handler = activity.getHandler();
        if (source == null) {
            if (handler != null) {
                Message.obtain(handler, R.id.decode_failed).sendToTarget();
            }
            return;
        }
        // Tasks are only submitted, never awaited, so this returns at once and each task posts its
        // own outcome. One frame can therefore yield, say, one decode_succeeded and two
        // decode_failed messages.
        synchronized (this) {
            scanCount++;
        }
        List<Future<Result>> list = new ArrayList<>(5);
        list.add(executor.submit(new DecodeTask(new HybridBinarizer(source))));
        list.add(executor.submit(new DecodeTask(new FallbackBinarizer(source))));
        list.add(executor.submit(new DecodeTask(new GlobalBinarizer(source))));  //最后一个任务
    }

    /**
     * 单线程解码
     */
    @Nullable
    private Result decodeWith(Binarizer binarizer) {
        BinaryBitmap bitmap = new BinaryBitmap(binarizer);
        try {
            return reader.decodeWithState(bitmap);
        } catch (ReaderException re) {
            // continue
        } finally {
            // Resets reader state after every attempt; only a ReaderException becomes null, and
            // other exceptions propagate to the caller.
            reader.reset();
        }
        return null;
    }


    /**
     * 尝试检测FinderPattern
     */
    private int checkFinderPattern(Handler handler, BinaryBitmap bitmap) {
        // Detection runs only after 30 pooled frames without a success or a hint.
        if (scanCount < 30) {
            return 0;
        }
        try {
            Detector finderPatternFinder = new Detector(bitmap.getBlackMatrix());
            DetectorResult detectorResult = finderPatternFinder.detect(hints);
            ResultPoint[] points = detectorResult.getPoints();
            Rect previewRect = preview.getPreviewRect();
            Rect cameraRect = preview.getCameraRect();
            if (previewRect != null && cameraRect != null) {
                // Scale factors map detector points from camera coordinates to preview
                // coordinates.
                float deltaX = (float) previewRect.width() / cameraRect.width();
                float deltaY = (float) previewRect.height() / cameraRect.height();
                if (points != null && points.length > 3) {
                    double c = Math.sqrt(
                            Math.pow(previewRect.width(), 2) + Math.pow(previewRect.height(), 2));
                    // ZXing orders the points bottom-left, top-left, top-right, then alignment, so
                    // more than three means an alignment pattern was found and points 0 and 2 are
                    // opposite corners. The rectangle's height can be negative, which squaring
                    // ignores.
                    Rect rect = new Rect(
                            (int) (points[0].getX() * deltaX),
                            (int) (points[0].getY() * deltaY),
                            (int) (points[2].getX() * deltaX),
                            (int) (points[2].getY() * deltaY)
                    );
                    double c2 = Math.sqrt(
                            Math.pow(rect.width(), 2) + Math.pow(rect.height(), 2));
                    // Example: a 1080 by 1920 preview has a diagonal of about 2203, and a 300 by
                    // 300 code rectangle has about 424. The ratio is 0.19, under 0.4, so
                    // decode_points is sent and the count restarts.
                    double bili = c2 / c;
                    DriverLogger.getInstance().debug("bili:" + bili + ",c:" + c + ",c2:" + c2);
                    if (bili < 0.4f) {
                        synchronized (this) {
                            scanCount = 0;
                        }
                        Message.obtain(handler, R.id.decode_points).sendToTarget();
                    }
                }
                return points != null ? points.length : 0;
            }
        } catch (Exception e) {
        }
        // Reached when either preview rect is missing or detection throws, as when no finder
        // patterns are found.
        return 0;

    }


    /**
     * Divides each point by the binarizer's integer scale, replacing entries in the Result's own
     * array: with scale 2, (400, 300) becomes (200, 150).
     */
    private static void scalePoints(Result result, RowEdgeBinarizer rowEdgeBinarizer) {
        ResultPoint[] points = result.getResultPoints();
        if (points != null) {
            int ratio = rowEdgeBinarizer.getScale();
            for (int i = 0; i < points.length; i++) {
                ResultPoint item = points[i];
                points[i] = new ResultPoint(item.getX() / ratio, item.getY() / ratio);
            }
        }
    }

    /**
     * Captures the activity's handler when the task is created, so messages go to that handler
     * even if activity.getHandler() later returns another one.
     */
    private final class DecodeTask implements Callable<Result> {

        private final Binarizer binarizer;
        private Handler handler;

        private DecodeTask(Binarizer binarizer) {
            this.binarizer = binarizer;
            this.handler = activity.getHandler();
        }

        @Override
        public Result call() throws Exception {
            busy.set(true);
            MultiFormatReader reader = new MultiFormatReader();
            reader.setHints(hints);
            Result rawResult = null;
            try {
                BinaryBitmap bitmap = new BinaryBitmap(binarizer);
                try {
                    // The finder check runs before decoding on the same bitmap, and its exceptions
                    // are swallowed along with decode failures.
                    checkFinderPattern(handler, bitmap);
                    rawResult = reader.decodeWithState(bitmap);
                } catch (Exception e) {
                } finally {
                    reader.reset();
                }
                // One retry on the bitmap rotated counter-clockwise, when the first pass fails and
                // the source allows rotation.
                if (rawResult == null && bitmap.isRotateSupported()) {
                    bitmap = bitmap.rotateCounterClockwise();
                    try {
                        rawResult = reader.decodeWithState(bitmap);
                    } catch (Exception re) {
                        // continue
                    } finally {
                        reader.reset();
                    }
                }
                if (binarizer instanceof RowEdgeBinarizer && rawResult != null) {
                    scalePoints(rawResult, (RowEdgeBinarizer) binarizer);
                }
                if (rawResult == null) {
                    if (handler != null) {
                        Message.obtain(handler, R.id.decode_failed).sendToTarget();
                    }
                } else {
                    if (handler != null) {
                        Message.obtain(handler, R.id.decode_succeeded, rawResult).sendToTarget();
                    }
                }
            } finally {
                // busy is cleared even when an exception escapes, and the result is also returned
                // to the task's Future.
                busy.set(false);
            }
            return rawResult;
        }
    }
}
