/*
 * Reacts to the review-photo result by asking the view to retake or to show the scan for the
 * current phase, and saves captured bitmaps in the background. savePhoto and awaitSave share a
 * single-count CountDownLatch. A successful write counts it down, and awaitSave blocks until then
 * or for ten seconds. Log text is built at run time by decode from the static character table.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.telrofen.welcome_sdk.commons.utils.BitmapUtils;
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType;
import com.telrofen.welcome_sdk.ui.camera.review_photo.ReviewPhotoResult;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import decoding.DecodeCursor;
import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

public class IdValidationPresenter {

    /**
     * decode multiplies this key by each character index, so changing it alters every decoded
     * string.
     */
    private static long decodeKey = 987060762150044966L;

    private static int sScan;

    private static int sCapture = 1;

    private static char[] sFrame = {};

    private CompositeDisposable disposables = new CompositeDisposable();

    private final IdValidationView view;

    /**
     * Created lazily by ensureLatch and reset to null by awaitSave, so each wait gets a fresh
     * latch.
     */
    private CountDownLatch saveLatch;

    private Object lock = new Object();

    public IdValidationPresenter(IdValidationView view) {
        this.view = view;
    }

    private void releaseLatch() throws Exception {
        int sequence = sScan + 27;
        sCapture = sequence % 128;
        if (sequence % 2 == 0) {
            throw null;
        }
        // Reached only after a successful save; the null check covers a latch that awaitSave
        // already cleared after timing out.
        CountDownLatch countDownLatch = this.saveLatch;
        if (countDownLatch != null) {
            countDownLatch.countDown();
        }
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // With a positive uptime the length is 1 + 19 = 20, read from table offset 50 with key
        // 3592.
        Timber.a(decode((elapsedRealtime < 0L ? -1 : (elapsedRealtime == 0L ? 0 : 1)) + 19, KeyEvent.normalizeMetaState(0) + 50, (char) (Gravity.getAbsoluteGravity(0, 0) + 3592)).intern());
        sCapture = (sScan + 119) % 128;
    }

    // Decodes a string from the packed character table, one character per cursor step.
    private static String decode(int length, int offset, char key) {
        // The cursor position is a shared static, so the whole loop holds DecodeCursor.lock to
        // keep concurrent decodes from interleaving.
        synchronized (DecodeCursor.lock) {
            char[] chars = new char[length];
            DecodeCursor.pos = 0;
            while (true) {
                int index = DecodeCursor.pos;
                if (index >= length) {
                    return new String(chars);
                }
                // Each output char is the table char at offset + index, XORed with index *
                // decodeKey and with key, then cut to 16 bits; at index 0 only the key applies.
                chars[index] = (char) ((int) (((long) sFrame[offset + index]) ^ (((long) index) * decodeKey) ^ ((long) key)));
                DecodeCursor.pos = index + 1;
            }
        }
    }

    private void ensureLatch() {
        // Double-checked creation: the outer test skips locking once a latch exists, and the inner
        // test stops two threads from each creating one.
        if (this.saveLatch == null) {
            synchronized (this.lock) {
                if (this.saveLatch == null) {
                    this.saveLatch = new CountDownLatch(1);
                }
            }
        }
    }

    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        int sequence = (sCapture + 43) % 128;
        sScan = sequence;
        // Only this request code with RESULT_OK is handled; other results and a null intent are
        // ignored.
        if (requestCode == 18087 && resultCode == Activity.RESULT_OK) {
            sequence += 81;
            sCapture = sequence % 128;
            if (sequence % 2 == 0) {
                int fault = 19 / 0;
                if (intent == null) {
                    return;
                }
            } else if (intent == null) {
                return;
            }
            // The ReviewPhotoResult extra is read under a decoded 22-character key, with key char
            // 55710.
            switch ((ReviewPhotoResult) intent.getSerializableExtra(decode((android.os.Process.myTid() >> 22) + 22, View.MeasureSpec.getMode(0), (char) (55710 - KeyEvent.normalizeMetaState(0))).intern())) {
                case RETAKE:
                    this.view.retakePhoto();
                    break;
                case CONFIRM:
                    // On CONFIRM, the current phase picks which scan the view shows; other phases
                    // do nothing.
                    switch (this.view.getCurrentPhase()) {
                        case SCAN_ID_FRONT:
                            this.view.showIdFrontScan();
                            return;
                        case SCAN_ID_BACK:
                            this.view.showIdBackScan();
                            return;
                        case SCAN_PASSPORT:
                            this.view.showPassportScan();
                            return;
                        case SCAN_DOCUMENT:
                            this.view.showDocumentScan();
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public void dispose() {
        sCapture = (sScan + 11) % 128;
        this.disposables.d();
        int sequence = sScan + 35;
        sCapture = sequence % 128;
        if (sequence % 2 == 0) {
            throw null;
        }
    }

    public void savePhoto(File file, DocumentType documentType, Bitmap bitmap) {
        sScan = (sCapture + 125) % 128;
        ensureLatch();
        // On success the write counts the latch down through releaseLatch. A failure is only
        // logged, so awaitSave then returns after its ten-second timeout.
        this.disposables.c(Completable.fromAction(() -> saveBitmap(bitmap, file, documentType)).n(Schedulers.c()).subscribe(() -> releaseLatch(), throwable -> logSaveError(throwable)));
        int sequence = sScan + 45;
        sCapture = sequence % 128;
        if (sequence % 2 == 0) {
            throw null;
        }
    }

    public void awaitSave() {
        sScan = (sCapture + 41) % 128;
        // Creating the latch here means a call with no save in flight waits the full ten seconds
        // instead of failing on null.
        ensureLatch();
        try {
            // The boolean from await is ignored, so the caller cannot tell a timeout from a
            // completed save; an interrupt is printed and the wait ends.
            this.saveLatch.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Cleared even after a timeout so the next savePhoto starts a new latch.
        this.saveLatch = null;
        sScan = (sCapture + 63) % 128;
    }

    private static void saveBitmap(Bitmap bitmap, File file, DocumentType documentType) throws Exception {
        sCapture = (sScan + 113) % 128;
        // Written as PNG at quality 100, using the document type's rounded-image filename.
        BitmapUtils.saveBitmapToFile(bitmap, file, documentType.getRoundedImageFilename(), 100, Bitmap.CompressFormat.PNG);
        sScan = (sCapture + 21) % 128;
    }

    private static void logSaveError(Throwable th) throws Exception {
        sCapture = (sScan + 115) % 128;
        float minVolume = AudioTrack.getMinVolume();
        // AudioTrack.getMinVolume() returns 0.0, so the message is 28 characters from offset 22
        // with key 0.
        Timber.e(th, decode((minVolume > 0.0f ? 1 : (minVolume == 0.0f ? 0 : -1)) + 28, View.getDefaultSize(0, 0) + 22, (char) Gravity.getAbsoluteGravity(0, 0)).intern());
        sCapture = (sScan + 39) % 128;
    }
}
