/*
 * Parses a JSON response body into a list of Region objects, taking three string fields from each
 * array element. The keys for the array and for each field are decoded by decodeString. An element
 * that fails to parse is logged and dropped, and the rest of the list is still built. toString
 * puts a decoded prefix before the list and closes it with a brace. Every method also steps the
 * static stateA and stateB counters shared across instances.
 */
package com.telrofen.welcome_sdk.data.remote.beans;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import com.telrofen.welcome_sdk.data.local.Region;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import decoder.DecryptState2;
import okhttp3.ResponseBody;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import timber.log.Timber;

public final class RegionListBean {
    private List<Region> regions;

    private RegionListBean(List<Region> regions) {
        this.regions = regions;
    }

    public static RegionListBean fromResponse(ResponseBody r)
            throws IOException, JSONException {

        JSONObject rootJson = new JSONObject(r.string());
        // optJSONArray returns null when the key is absent, so the loop below needs the array to
        // be present.
        JSONArray jsonArray =
                rootJson.optJSONArray(decodeString("", 1 - View.MeasureSpec.getMode(0)).intern());

        List<Region> regions = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject regionJson = jsonArray.getJSONObject(i);
                regions.add(new Region(regionJson.getString(decodeString("", TextUtils.getCapsMode("", 0, 0) + 1).intern()),
                        regionJson.getString(decodeString("", Long.signum(SystemClock.uptimeMillis())).intern()),
                        regionJson.getString(decodeString("", 1 - Color.green(0)).intern())));
                stateA = (stateB + 15) % 128;
            } catch (IllegalArgumentException e) {
                // An element with a missing field, or whose Region construction raises
                // IllegalArgumentException, is logged at debug level and skipped, and the loop
                // moves on to the next index.
                Timber.d(e);
            } catch (JSONException e) {
                Timber.d(e);
            }
            stateB = (stateA + 33) % 128;
        }
        return new RegionListBean(regions);
    }

    public final List<Region> getRegions() {
        stateB = (stateA + 65) % 128;
        int next = stateB + 117;
        stateA = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return regions;
    }

    @Override
    public final String toString() {
        String text = decodeString("", 1 - View.resolveSize(0, 0)).intern() + regions +
                '}';
        int next = stateA + 75;
        stateB = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return text;
    }
    private static long cipherKey = -6647450900976553495L;
    private static int stateA = 0 ^ 0 ^ 0;
    private static int stateB = 1 ^ 1 ^ 1;

    // Decodes an obfuscated string constant; the first four chars of the expanded buffer act as the key.
    private static String decodeString(String encoded, int seed) {
        char[] chars = (encoded != null) ? encoded.toCharArray() : null;
        char[] input = chars;
        synchronized (DecryptState2.lock) {
            char[] tempCharArray = DecryptState2.expand(cipherKey, input, seed);
            DecryptState2.index = 4;

            while (DecryptState2.index < tempCharArray.length) {
                DecryptState2.offset = DecryptState2.index - 4;
                // Each char from index 4 on is XORed with key char index % 4 and with (index - 4)
                // times cipherKey, then cut back to 16 bits by the compound assignment. For
                // example, index 6 uses key char 2 and 2 * cipherKey.
                tempCharArray[DecryptState2.index] ^= tempCharArray[DecryptState2.index % 4] ^ DecryptState2.offset * cipherKey;

                DecryptState2.index++;
            }

            return new String(tempCharArray, 4, tempCharArray.length - 4);
        }
    }
}
