/*
 * Wraps one string read from a JSON response body. Both its lookup key and its toString prefix
 * come from decodeString. decodeString runs a keystream over two four-char buffers built from its
 * saltSource and keySource arguments. It holds CipherState.lock while it uses CipherState.index
 * and CipherState.current as shared scratch. All three public methods also step the static stateA
 * and stateB counters.
 */
package com.telrofen.welcome_sdk.data.remote.beans;

import android.view.KeyEvent;
import android.view.View;

import java.io.IOException;

import decoder.CipherState;
import okhttp3.ResponseBody;
import org.json.JSONException;
import org.json.JSONObject;

public final class StringFieldBean {

    private String value;

    private StringFieldBean(String value){
        this.value = value;
    }

    public static StringFieldBean fromResponse(ResponseBody r)
            throws IOException, JSONException {

        JSONObject json = new JSONObject(r.string());
        // getString throws JSONException when the key is missing, so the bean is only built when
        // the field exists.
        String value = json.getString(decodeString((char) ((byte)
                KeyEvent.getModifierMetaStateMask() + 1), "",
                View.resolveSize(0, 0), "",
                "").intern());
        StringFieldBean bean = new StringFieldBean(value);
        stateA = (stateB + 81) % 128;
        return bean;
    }

    public final String getValue() {
        stateB = (stateA + 25) % 128;
        stateA = (stateB + 111) % 128;
        return value;
    }

    @Override
    public final String toString() {
        String text = decodeString((char) (47019 - (android.os.Process.myPid() >> 22)), "",
                2126441802 - KeyEvent.normalizeMetaState(0), "", "").intern() + value +
                '}';
        stateA = (stateB + 39) % 128;
        return text;
    }
    private static long cipherKey;
    private static char perState = '\u1c42';
    private static int cipherSalt;
    private static int stateA;
    private static int stateB = 1;

    // Decodes an obfuscated string constant with a rolling two-buffer key.
    private static String decodeString(char seed, String encoded,
                                       int shift, String saltSource, String keySource) {
        char[] extraKey = (keySource != null) ? keySource.toCharArray()
                : null;
        char[] salt = (saltSource != null) ? saltSource.toCharArray()
                : null;
        char[] anotherArrayOfChar = (encoded != null) ? encoded
                .toCharArray() : null;
        synchronized (CipherState.lock) {
            // The salt copy's first char is XORed with seed, and the key copy's third char is
            // raised by shift, before the loop begins.
            char[] extraKey2 = salt.clone();
            char[] extraKey3 = extraKey.clone();

            extraKey2[0] = (char) (seed ^ extraKey2[0]);

            extraKey3[2] = (char) (extraKey3[2] + shift);
            char[] tempCharArray = new char[anotherArrayOfChar.length];
            CipherState.index = 0;
            while (CipherState.index < anotherArrayOfChar.length) {
                char saltChar = extraKey2[CipherState.index % 4];
                char keyChar = extraKey3[(CipherState.index + 2) % 4];
                int slot = (CipherState.index + 3) % 4;

                // For index i, the step reads salt slot i % 4 and key slot (i + 2) % 4 and
                // rewrites slot (i + 3) % 4 in both buffers. The salt slot gets (salt[i % 4] *
                // 32718 + key) mod 65535, and the key slot gets (salt[slot] * 32718 + key) /
                // 65535. For example, i = 0 reads salt 0 and key 2 and rewrites slot 3.
                CipherState.current = (char) ((saltChar * 32718 + keyChar) %
                        65535 );
                extraKey3[slot] = (char) ((extraKey2[slot] * 32718 + keyChar) /
                        65535);


                extraKey2[slot] = CipherState.current;

                // The output char is the freshly written salt slot XORed with the input char and
                // with the static values cipherKey, perState and cipherSalt.
                tempCharArray[CipherState.index] = (char) (extraKey2[slot] ^ anotherArrayOfChar[CipherState.index] ^ cipherKey ^ perState ^ cipherSalt);

                CipherState.index++;
            }

            return new String(tempCharArray);
        }
    }
}
