/*
 * Builds the SQL text for a shared Room statement that FaceInfoDaoImpl uses to delete face
 * records. createQuery runs a keyed stream decoder over fixed inputs and interns the result. The
 * decoder and its three static key fields live in this class, while the running index and last
 * stream value sit in CipherState and are guarded by its lock.
 */
package com.telrofen.welcome_sdk.data.local.db.dao;

import android.telephony.cdma.CdmaCellLocation;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import sharedstate.CipherState;

final class DeleteAllFaceInfoStatement extends SharedSQLiteStatement {
    private static long longKey;
    private static int intKey;
    private static char charKey = '\u3f27';
    private static int opCounter;
    private static int opState = 1;

    DeleteAllFaceInfoStatement(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        // opState and opCounter are static counters kept modulo 128; in this class they are only
        // used to update each other.
        opState = (opCounter + 51) % 128;
        // The result of this first decode is interned and then dropped. The key char is 29403
        // minus a platform value shifted right by 16 bits.
        decryptQuery((char) (29403 - (ViewConfiguration.getEdgeSlop() >> 16)),
                "",
                (ViewConfiguration.getDoubleTapTimeout() >> 16) + 583900049, "", "")
                .intern();
        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        // The sign term is -1, 0 or 1, so the key char stays within one of 29403.
        final String _query = decryptQuery((char) (29403
                - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1)),
                "",
                KeyEvent.getDeadChar(0, 0) + 583900049, "", "").intern();
        opCounter = (opState + 65) % 128;
        return _query;
    }

    // Decrypts the query with a keyed stream built from the key and seed texts.
    private static String decryptQuery(char keyChar, String data, int shift, String keyText, String seedText) {
        char[] seed = (seedText != null ? seedText.toCharArray() : null);
        char[] key = (keyText != null ? keyText.toCharArray() : null);
        char[] input = (data != null ? data.toCharArray() : null);
        // The lock is held because the loop index and the last stream value live in shared static
        // fields of CipherState, and two concurrent decodes would overwrite each other's position.
        synchronized (CipherState.lock) {
            char[] keyBuffer = key.clone();
            char[] seedBuffer = seed.clone();
            keyBuffer[0] = (char) (keyChar ^ keyBuffer[0]);
            seedBuffer[2] += (char) shift;
            int len = input.length;
            char[] decoded = new char[len];
            CipherState.index = 0;
            while (true) {
                int index = CipherState.index;
                if (index >= len) {
                    return new String(decoded);
                }
                // For index 5, the key slot is 1, idx1 is 3 and idx2 is 0.
                int idx1 = (index + 2) % 4;
                int idx2 = (index + 3) % 4;
                int product = keyBuffer[index % 4] * 32718;
                char carry = seedBuffer[idx1];
                // Each stream char is key[index % 4] times 32718 plus the seed char at idx1,
                // reduced mod 65535. Slot idx2 of both buffers is then overwritten, so every
                // output char depends on all earlier steps.
                char current = (char) ((product + carry) % 65535);
                CipherState.value = current;
                seedBuffer[idx2] = (char) ((keyBuffer[idx2] * 32718 + carry) / 65535);
                keyBuffer[idx2] = current;
                int position = CipherState.index;
                // The output char is the stream char XORed with the input char and with the three
                // static keys.
                decoded[position] = (char) (current ^ input[position] ^ longKey ^ intKey ^ charKey);
                CipherState.index = position + 1;
            }
        }
    }
}
