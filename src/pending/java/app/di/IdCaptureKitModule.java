/*
 * Builds the ID-capture kit and hands it out on demand. createIdCaptureKit picks the external or
 * internal files directory and sizes the thread count. It asks needsModelUpdate whether the stored
 * model value differs, copies the raw segmentation model into that directory and constructs
 * IdCaptureKitAndroid from the copied file's path. On a change, removeOutdatedModel deletes the
 * previous model file and records the new value in SharedPreferences. provideKitAsync wraps
 * retrieval through a Dagger Lazy in a deferred lambda. decryptString and decryptBytes produce the
 * preference keys, values and file names, and they share static state guarded by locks.
 */
package app.di;

import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.telrofen.core_light.R;
import com.telrofen.recogkitandroid.IdCaptureKitAndroid;
import com.telrofen.recogkitandroid.RecogKitInitException;
import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.commons.utils.DocumentFiles;

import dagger.Lazy;
import decoder.ArrayDecoderState;
import decoder.DecodeState;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.l;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

import java.io.File;

public class IdCaptureKitModule
{
    // Offset subtracted from table entries in decryptBytes
    private static int charOffset = 191;
    /**
     * Together with useByteInput, picks which of decryptBytes' three inputs is read. useByteInput
     * is checked first, so while it is true the char and int inputs are ignored.
     */
    private static boolean useCharInput = true;
    private static boolean useByteInput = true;
    // Counters driving the opaque branch checks
    private static int branchCounter;
    private static int branchSeed = 1;
    // Lookup table for decryptBytes
    private static char[] charTable = {};
    // Key parts for decryptString
    private static char decodeKey1 = '\ue343';
    private static char decodeKey2 = '\u0b58';
    private static char decodeKey3 = '\u3331';
    private static char decodeKey4 = '\u23cb';

    // Decodes an encrypted string two chars at a time in 16 rounds
    private static String decryptString(final String str, final int n) {
        char[] chars;
        if (str != null) {
            chars = str.toCharArray();
        }
        else {
            chars = null;
        }
        // DecodeState.position is a shared static cursor, so the whole pass holds DecodeState.lock
        // to keep concurrent callers from moving it mid-decode.
        synchronized (DecodeState.lock) {
            final char[] value = new char[chars.length];
            DecodeState.position = 0;
            final char[] array2 = new char[2];
            while (DecodeState.position < chars.length) {
                array2[0] = chars[DecodeState.position];
                array2[1] = chars[DecodeState.position + 1];
                int n2 = 58224;
                for (int i = 0; i < 16; ++i) {
                    array2[1] -= (char)((array2[0] + n2) ^ ((array2[0] << 4) + decodeKey4) ^ ((array2[0] >>> 5) + decodeKey1));
                    array2[0] -= (char)(((array2[1] >>> 5) + decodeKey2) ^ ((array2[1] + n2) ^ ((array2[1] << 4) + decodeKey3)));
                    n2 -= 40503;
                }
                value[DecodeState.position] = array2[0];
                value[DecodeState.position + 1] = array2[1];
                DecodeState.position += 2;
            }
            return new String(value, 0, n);
        }
    }

    // Decodes a string by looking up each input unit, read in reverse, in the char table
    private static String decryptBytes(final int[] codes, final String text, final int n, final String bytesText) {
        try {
            byte[] bytes;
            if (bytesText != null) {
                bytes = bytesText.getBytes("");
            }
            else {
                bytes = null;
            }
            char[] charArray;
            if (text != null) {
                charArray = text.toCharArray();
            }
            else {
                charArray = null;
            }
            // ArrayDecoderState.index and length are shared statics, so the lock is held across
            // the entire decode loop.
            synchronized (ArrayDecoderState.lock) {
                final char[] table = IdCaptureKitModule.charTable;
                final int base = IdCaptureKitModule.charOffset;
                if (IdCaptureKitModule.useByteInput) {
                    ArrayDecoderState.length = bytes.length;
                    final char[] value = new char[ArrayDecoderState.length];
                    ArrayDecoderState.index = 0;
                    while (ArrayDecoderState.index < ArrayDecoderState.length) {
                        value[ArrayDecoderState.index] = (char)(table[bytes[ArrayDecoderState.length - 1 - ArrayDecoderState.index] + n] - base);
                        ArrayDecoderState.index++;
                    }
                    return new String(value);
                }
                if (IdCaptureKitModule.useCharInput) {
                    ArrayDecoderState.length = charArray.length;
                    final char[] value = new char[ArrayDecoderState.length];
                    ArrayDecoderState.index = 0;
                    while (ArrayDecoderState.index < ArrayDecoderState.length) {
                        value[ArrayDecoderState.index] = (char)(table[charArray[ArrayDecoderState.length - 1 - ArrayDecoderState.index] - n] - base);
                        ArrayDecoderState.index++;
                    }
                    return new String(value);
                }
                ArrayDecoderState.length = codes.length;
                final char[] value = new char[ArrayDecoderState.length];
                ArrayDecoderState.index = 0;
                while (ArrayDecoderState.index < ArrayDecoderState.length) {
                    value[ArrayDecoderState.index] = (char)(table[codes[ArrayDecoderState.length - 1 - ArrayDecoderState.index] - n] - base);
                    ArrayDecoderState.index++;
                }
                return new String(value);
            }
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Returns true when the preference under the decoded key differs, ignoring case, from the
     * decoded expected value. The decoded default used for a missing key therefore decides the
     * first-run answer.
     */
    private boolean needsModelUpdate(final SharedPreferences sharedPreferences) {
        IdCaptureKitModule.branchCounter = (IdCaptureKitModule.branchSeed + 43) % 128;
        // Color.blue(0) is 0, so the decoded value is cut to 6 chars.
        final String value = decryptString("", Color.blue(0) + 6).intern();
        final long uptimeMillis = SystemClock.uptimeMillis();
        final long n = uptimeMillis;
        // The key length comes from the sign of uptimeMillis, so any positive uptime gives 1 + 18
        // = 19.
        if (!value.equalsIgnoreCase(sharedPreferences.getString(decryptString("", (n < 0 ? -1 : ((n == 0) ? 0 : 1)) + 18).intern(), decryptBytes(null, null, 127 - KeyEvent.keyCodeFromString(""), "").intern()))) {
            return true;
        }
        final int step = IdCaptureKitModule.branchSeed + 103;
        IdCaptureKitModule.branchCounter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return false;
    }

    /**
     * Resolving the Dagger Lazy builds the kit on the first call and returns that same instance
     * afterwards, so the model loads at most once per Lazy.
     */
    private static IdCaptureKitAndroid getKit(final Lazy<IdCaptureKitAndroid> provider) throws Exception {
        IdCaptureKitModule.branchSeed = (IdCaptureKitModule.branchCounter + 111) % 128;
        final IdCaptureKitAndroid idCaptureKitAndroid = provider.get();
        IdCaptureKitModule.branchCounter = (IdCaptureKitModule.branchSeed + 109) % 128;
        return idCaptureKitAndroid;
    }

    /**
     * Reads the recorded model value and matches it against three known values. It then deletes
     * the file tied to the matched value from dir. Last, it records the current value, so the next
     * needsModelUpdate check sees no difference.
     */
    private void removeOutdatedModel(final SharedPreferences sharedPreferences, final File file) {
        IdCaptureKitModule.branchSeed = (IdCaptureKitModule.branchCounter + 57) % 128;
        final String value = decryptString("", 19 - (ViewConfiguration.getKeyRepeatDelay() >> 16)).intern();
        final String string = sharedPreferences.getString(value, decryptBytes(null, null, 127 - KeyEvent.normalizeMetaState(0), "").intern());
        int n = -1;
        // The hashCode switch only narrows the candidates, and each case still calls equals. A
        // colliding but unknown string therefore leaves n at -1 and deletes nothing.
        switch (string.hashCode()) {
            case -869133439: {
                if (string.equals(decryptString("", Color.green(0) + 6).intern())) {
                    n = 2;
                    IdCaptureKitModule.branchSeed = (IdCaptureKitModule.branchCounter + 83) % 128;
                    break;
                }
                break;
            }
            case 3707: {
                // Color.rgb(0, 0, 0) is 0xFF000000, which is -16777216, so the offset passed is
                // 127.
                if (string.equals(decryptBytes(null, null, Color.rgb(0, 0, 0) + 16777343, "").intern())) {
                    n = 0;
                    break;
                }
                break;
            }
            case 3708: {
                // TextUtils.indexOf over the empty range finds nothing and returns -1, giving a
                // length of 2.
                if (!string.equals(decryptString("", TextUtils.indexOf("", '0', 0, 0) + 3).intern())) {
                    break;
                }
                n = 1;
                IdCaptureKitModule.branchCounter = (IdCaptureKitModule.branchSeed + 89) % 128;
                break;
            }
        }
        switch (n) {
            case 0: {
                DocumentFiles.deleteFile(file, decryptBytes(null, null, (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 127, "").intern());
                break;
            }
            case 1: {
                DocumentFiles.deleteFile(file, decryptBytes(null, null, (ViewConfiguration.getTouchSlop() >> 8) + 127, "").intern());
                break;
            }
            case 2: {
                DocumentFiles.deleteFile(file, decryptString("", 39 - (ViewConfiguration.getTapTimeout() >> 16)).intern());
                break;
            }
        }
        // Runs even when no case matched, so an unrecognised stored value is simply replaced.
        // apply() commits the edit asynchronously.
        sharedPreferences.edit().putString(decryptString("", 19 - (KeyEvent.getMaxKeyCode() >> 16)).intern(), decryptString("", 6 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern()).apply();
    }

    /**
     * Returns null when the copied model file does not exist or the constructor throws
     * RecogKitInitException. Callers going through IdCaptureKitFactory then get a
     * NullPointerException from checkNotNull.
     */
    IdCaptureKitAndroid createIdCaptureKit(final Application context, final SharedPreferences sharedPreferences) {
        IdCaptureKitModule.branchCounter = (IdCaptureKitModule.branchSeed + 37) % 128;
        // Leaves four cores free but never uses fewer than two threads. For example, 8 cores give
        // 4, and 4 or fewer cores give 2.
        final int max = Math.max(Runtime.getRuntime().availableProcessors() - 4, 2);
        Timber.a(decryptBytes(null, null, 127 - View.resolveSize(0, 0), "").intern(), max);
        File file;
        if (DocumentFiles.useExternalStorage()) {
            final int step = IdCaptureKitModule.branchCounter + 105;
            IdCaptureKitModule.branchSeed = step % 128;
            if (step % 2 == 0) {
                context.getExternalFilesDir((String)null);
                throw null;
            }
            file = context.getExternalFilesDir((String)null);
            IdCaptureKitModule.branchSeed = (IdCaptureKitModule.branchCounter + 19) % 128;
        }
        else {
            file = context.getFilesDir();
        }
        // Must run before removeOutdatedModel, which overwrites the stored value that this check
        // compares against.
        final boolean needsUpdate = this.needsModelUpdate(sharedPreferences);
        final File modelFile = DocumentFiles.copyRawResource(context, file, decryptString("", View.resolveSizeAndState(0, 0, 0) + 39).intern(), R.raw.id_segmentation_v1_0_2_f16, needsUpdate);
        IdCaptureKitAndroid idCaptureKitAndroid = null;
        if (modelFile.exists()) {
            try {
                idCaptureKitAndroid = new IdCaptureKitAndroid(modelFile.getPath());
                idCaptureKitAndroid.setNumThreads(max, 0);
                // Old files are removed only after the new kit has been constructed. A failed load
                // jumps to the catch and leaves the previous files and stored value untouched.
                if (needsUpdate) {
                    final int step = IdCaptureKitModule.branchCounter + 65;
                    IdCaptureKitModule.branchSeed = step % 128;
                    if (step % 2 == 0) {
                        this.removeOutdatedModel(sharedPreferences, file);
                        throw null;
                    }
                    this.removeOutdatedModel(sharedPreferences, file);
                }
                // The optional cleanup deletes a named file from the same directory and logs what
                // deleteFile reported. The kit is returned either way.
                if (IncodeWelcome.getInstance().isModelCleanupEnabled()) {
                    final long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    final long n = elapsedRealtimeNanos;
                    // Any positive elapsedRealtimeNanos makes the length 38 + 1 = 39.
                    final boolean deleted = DocumentFiles.deleteFile(file, decryptString("", 38 + ((n < 0) ? -1 : ((n == 0) ? 0 : 1))).intern());
                    final float n2 = AudioTrack.getMaxVolume();
                    Timber.a(decryptBytes(null, null, 126 + ((n2 > 0) ? 1 : ((n2 == 0) ? 0 : -1)), "").intern(), deleted);
                }
                return idCaptureKitAndroid;
            }
            catch (RecogKitInitException e) {
                // The failure is only logged. Execution falls through and returns the still-null
                // kit.
                Timber.e(e, decryptString("", KeyEvent.keyCodeFromString("") + 33).intern());
            }
        }
        return idCaptureKitAndroid;
    }

    /**
     * The lambda defers getKit(lazyKit), so building this value neither resolves the Lazy nor
     * loads the model. Both happen only when the lambda is invoked.
     */
    l<IdCaptureKitAndroid> provideKitAsync(final Lazy<IdCaptureKitAndroid> lazyKit) {
        final int step = IdCaptureKitModule.branchCounter + 63;
        IdCaptureKitModule.branchSeed = step % 128;
        if (step % 2 == 0) {
            l.E(() -> getKit(lazyKit)).X(Schedulers.c()).L(AndroidSchedulers.mainThread());
            throw null;
        }
        return l.E(() -> getKit(lazyKit)).X(Schedulers.c()).L(AndroidSchedulers.mainThread());
    }

    /**
     * Because T is erased, the cast goes unchecked and any Throwable, including checked
     * exceptions, is thrown as is. The method never returns, and the RuntimeException return type
     * lets callers write throw rethrow(t).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
        throw (T) t;
    }
}
