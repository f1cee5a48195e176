/*
 * Provides Android-side dependencies: a BarcodeDetector, the SharedPreferences file named by
 * prefsName, and a Room WelcomeDatabase whose file name comes from decryptString. The static
 * initializer fills charTable before prefsName is decrypted, because decryptString copies its
 * characters out of that table. decryptString keeps its loop position in DecodeState2's static
 * index and holds DecodeState2.lock for the whole decode. phaseNext and phaseLast are static, so
 * the instance methods update counters shared by every WelcomeModule.
 */
package app.di;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.room.Room;

import com.didiglobal.driver.core.support.util.hook.SharedPreferencesHookUtils;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.telrofen.welcome_sdk.data.local.db.WelcomeDatabase;

import java.io.UnsupportedEncodingException;

import decode.DecodeState2;

public class WelcomeModule
{
    private static char[] charTable;
    public static String prefsName;

    private static int phaseNext = 1;
    private static int phaseLast = 0;

    static {
        initCharTable();
        prefsName = decryptString(true, new int[0], "").intern();

        phaseLast = (phaseNext + 53) % 128;
        int _throw = phaseLast % 2;
        if(_throw != 0) {
            throw null;
        }
    }
    /**
     * Decodes a slice of charTable: params supplies offset, length, delta and rotation in
     * positions 0 to 3, and the bytes of input choose how each character is mixed.
     */
    private static String decryptString(boolean reverse, int[] params, String input) {
        String result;
        byte[] bytes;
        try {
            bytes = input != null ? input.getBytes("") : null;
        } catch (UnsupportedEncodingException e) {
            // Writing throw sneakyThrow(e) lets the compiler see this path end in a throw, so
            // bytes counts as assigned afterwards.
            throw sneakyThrow(e);
        }
        synchronized (DecodeState2.lock) {
            int offset = params[0];
            int length = params[1];
            int delta = params[2];
            int rotation = params[3];
            char[] chars = new char[length];
            char[] table = charTable;
            System.arraycopy(table, offset, chars, 0, length);
            if (bytes != null) {
                char[] mixed = new char[length];
                DecodeState2.index = 0;
                char previous = 0;
                while (DecodeState2.index < length) {
                    if (bytes[DecodeState2.index] == 1) {
                        // Each output char is twice the table char, plus one when the matching
                        // byte is 1, minus the previous output char. Table chars 40 and 50 with
                        // bytes 1 and 0 give 81, then 100 - 81 = 19. bytes needs at least length
                        // entries for this loop.
                        mixed[DecodeState2.index] = (char) (((chars[DecodeState2.index] << 1) + 1) - previous);
                    } else {
                        mixed[DecodeState2.index] = (char) ((chars[DecodeState2.index] << 1) - previous);
                    }
                    previous = mixed[DecodeState2.index];
                    DecodeState2.index++;
                }
                chars = mixed;
            }
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                // Rotates left by rotation: with length 5 and rotation 2, abcde becomes cdeab, as
                // the first two chars move to the end.
                System.arraycopy(copy, 0, chars, length - rotation, rotation);
                System.arraycopy(copy, rotation, chars, 0, length - rotation);
            }
            if (reverse) {
                char[] reversed = new char[length];
                DecodeState2.index = 0;
                while (DecodeState2.index < length) {
                    reversed[DecodeState2.index] = chars[(length - DecodeState2.index) - 1];
                    DecodeState2.index++;
                }
                chars = reversed;
            }
            if (delta > 0) {
                DecodeState2.index = 0;
                while (DecodeState2.index < length) {
                    // delta is subtracted from every char; the char cast wraps the result modulo
                    // 65536.
                    chars[DecodeState2.index] = (char) (chars[DecodeState2.index] - params[2]);
                    DecodeState2.index++;
                }
            }
            result = new String(chars);
        }
        return result;
    }

    static void initCharTable() {
        charTable = new char[] {  };
    }

    public BarcodeDetector createBarcodeDetector(Application context) {
            BarcodeDetector barcodeDetector = new BarcodeDetector.Builder(context).build();
            this.phaseLast = (this.phaseNext + 125) % 128;
            return barcodeDetector;
    }

    SharedPreferences providePreferences(Application context)
    {
            this.phaseNext = (this.phaseLast + 103) % 128;
            SharedPreferences openPreferences = SharedPreferencesHookUtils.openPreferences(context, this.prefsName, 0);
            this.phaseLast = (this.phaseNext + 69) % 128;
            return openPreferences;
    }

    WelcomeDatabase provideWelcomeDatabase(Application context) {
            this.phaseNext = (this.phaseLast + 33) % 128;
            WelcomeDatabase database = Room.databaseBuilder(context, WelcomeDatabase.class, (this.phaseNext % 2 == 0 ? decryptString(true, new int[0], "") : decryptString(false, new int[0], "")).intern()).build();
            this.phaseLast = (this.phaseNext + 25) % 128;
            return database;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at runtime, so the cast never fails and the original exception is thrown
        // unchanged without a throws clause for its checked type.
        throw (T) thrown;
    }
}
