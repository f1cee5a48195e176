/*
 * Translates numeric face-scan error codes into Android string resources and into small category
 * numbers, and pulls an error code out of the JSON body of a failed HTTP call. Both switches fall
 * back to a fixed value for unknown codes. The two static counters, stepped modulo 128, are shared
 * by every method, and nextCode, getDefaultCode and getFallbackCode choose their return value from
 * the parity of a counter, so their result depends on which methods ran before. JSON keys and log
 * messages come from cropper_static_decode under DecodeState.lock.
 */
package com.telrofen.welcome_sdk.commons.utils;

import android.text.TextUtils;

import com.telrofen.welcome_sdk.R;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import cipher.DecodeState;

import retrofit2.HttpException;

import timber.log.Timber;

public final class FaceScanErrorMapper {

    public static final int ERROR_INSUFFICIENT_IMAGES = 3005;

    public static final int ERROR_SERVER_UNAVAILABLE = 3008;

    public static final int ERROR_EMPTY_PAYLOAD = 3004;

    public static final int ERROR_MALFORMED_DATA = 3006;

    public static final int ERROR_MISSING_PARAMS = 3007;

    public static final int ERROR_SPOOFING_DETECTED = 3009;

    public static final int ERROR_CHALLENGE_FAILED = 3010;

    public static final int ERROR_IMAGE_CORRUPTED = 4010;

    public static final int ERROR_IMAGE_METADATA_MISSING = 4019;

    public static final int ERROR_SELFIE_TOO_DARK = 100;

    public static final int ERROR_REMOVE_LENSES = 101;

    public static final int ERROR_MASK_DETECTED = 102;

    public static final int ERROR_TRY_AGAIN_MESSAGE = 1003;

    /**
     * Equals ERROR_SELFIE_TOO_DARK, so the default code maps to the too-dark string and to
     * category 2.
     */
    private static final int DEFAULT_ERROR_CODE = 100;
    /**
     * These four keys feed every round of cropper_static_decode, so changing any of them changes
     * every decoded string.
     */
    private static char charKeyA = '\u589f';
    private static char charKeyB = '\u273f';

    private static char charKeyC = '\u488f';
    private static char charKeyD = '\u3ff9';

    private static int activeState;
    private static int currentState = 1;

    public static int getErrorStringRes(int errorCode) {
        switch (errorCode) {
            case ERROR_SELFIE_TOO_DARK:
                return R.string.onboard_sdk_face_scan_warn_selfie_too_dark;
            case ERROR_REMOVE_LENSES: {
                int next = activeState + 33;
                currentState = next % 128;
                if (next % 2 == 0) throw null;
                return R.string.onboard_sdk_feedback_remove_lenses;
            }
            case ERROR_MASK_DETECTED:
                return R.string.onboard_sdk_feedback_face_mask_detected;
            case ERROR_EMPTY_PAYLOAD:
                return R.string.onboard_sdk_face_scan_error_3004;
            case ERROR_INSUFFICIENT_IMAGES:
                activeState = (currentState + 73) % 128;
                return R.string.onboard_sdk_face_scan_error_3005;
            case ERROR_MALFORMED_DATA:
                return R.string.onboard_sdk_face_scan_error_3006;
            case ERROR_MISSING_PARAMS:
                return R.string.onboard_sdk_face_scan_error_3007;
            case ERROR_SERVER_UNAVAILABLE: {
                int next = activeState + 35;
                currentState = next % 128;
                if (next % 2 == 0) throw null;
                return R.string.onboard_sdk_face_scan_error_3008;
            }
            case ERROR_SPOOFING_DETECTED:
                return R.string.onboard_sdk_face_scan_error_3009;
            case ERROR_CHALLENGE_FAILED:
                return R.string.onboard_sdk_face_scan_error_3010;
            case ERROR_IMAGE_CORRUPTED:
                return R.string.onboard_sdk_face_scan_error_4010;
            case ERROR_IMAGE_METADATA_MISSING:
                return R.string.onboard_sdk_face_scan_error_4019;
        }
        // Any code not listed above, ERROR_TRY_AGAIN_MESSAGE included, gets the spoof-detected
        // string.
        return R.string.onboard_sdk_spoof_detected;
    }


    /**
     * With the initial currentState of 1, next is 94, which is even, so the first call returns 102
     * and sets activeState to 94.
     */
    public static int nextCode() {
        int next = currentState + 93;
        activeState = next % 128;
        return (next % 2 != 0) ? 61 : 102;
    }

    public static int getDefaultCode() {
        int next = activeState + 25;
        currentState = next % 128;
        // An odd sum yields DEFAULT_ERROR_CODE and an even one yields 19.
        int code = (next % 2 == 0) ? 19 : DEFAULT_ERROR_CODE;
        int shifted = activeState + 5;
        currentState = shifted % 128;
        if (shifted % 2 == 0) {
            int ignored = 85 / 0;
        }
        return code;
    }

    /**
     * Several codes share a category, for example 1003, 4019 and 3004 all give 4, and anything
     * unlisted, such as 3008, 3009 or 4010, gives 7.
     */
    public static int getErrorCategory(int status) {
        switch (status) {
            case ERROR_TRY_AGAIN_MESSAGE:
            case ERROR_IMAGE_METADATA_MISSING:
            case ERROR_EMPTY_PAYLOAD:
                return 4;

            case ERROR_CHALLENGE_FAILED:
                return 6;

            case ERROR_SELFIE_TOO_DARK:
            case ERROR_MISSING_PARAMS:
                currentState = (activeState + 115) % 128;
                return 2;

            case ERROR_REMOVE_LENSES:
                currentState = (activeState + 53) % 128;
                return 1;

            case ERROR_MASK_DETECTED:
                return 10;

            case ERROR_INSUFFICIENT_IMAGES:
                return 5;

            case ERROR_MALFORMED_DATA:
                return 3;
        }
        return 7;
    }

    /**
     * From the initial activeState of 0, next is 55, which is odd, so the code is 101, and
     * activeState then moves to (55 + 35) % 128 = 90.
     */
    public static int getFallbackCode() {
        int next = activeState + 55;
        int wrapped = next % 128;
        currentState = wrapped;
        int code = (next % 2 == 0) ? 87 : 101;
        activeState = (wrapped + 35) % 128;
        return code;
    }

    /**
     * Returns -1 when the throwable is not an HttpException, when the error body is null, or when
     * reading or parsing it throws; JSONObject.optInt gives 0 when the key is absent or cannot be
     * read as an int.
     */
    public static int parseErrorCode(Throwable throwable) {
        int errorCode = -1;

        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            try {
                ResponseBody errorBody = httpException.h().d();
                if (errorBody != null) {
                    JSONObject json = new JSONObject(errorBody.t());
                    errorCode = json.optInt(cropper_static_decode("", 5 - TextUtils.indexOf("", '0', 0, 0)).intern());
                    currentState = (activeState + 9) % 128;
                }
                activeState = (currentState + 31) % 128;
            } catch (Exception e) {
                // Parse failures are logged rather than rethrown, which leaves errorCode at -1.
                Timber.e(e, cropper_static_decode("", 20 - TextUtils.getOffsetAfter("", 0)).intern());
            }
        }
        return errorCode;
    }


    /**
     * Decodes the string two chars at a time with sixteen rounds of a TEA-style inverse,
     * subtracting a running sum that starts at 0xe370 and drops by 0x9e37 each round, then returns
     * the first length chars. DecodeState.count is both the loop index and shared static state,
     * hence the lock.
     */
    private static String cropper_static_decode(String str, int length) {
        char[] inputChar = null;
        if (str != null) {
            inputChar = str.toCharArray();
        }
        char[] charArray;
        synchronized (DecodeState.lock) {
            charArray = new char[inputChar.length];
            DecodeState.count = 0;
            char[] blocks = new char[2];

            while (DecodeState.count < inputChar.length) {
                blocks[0] = inputChar[DecodeState.count];
                blocks[1] = inputChar[DecodeState.count + 1];
                int n = 0xe370;
                for (int i = 0; i < 16; i++) {
                    char first = blocks[0];
                    blocks[1] = (char) (blocks[1] - ((first + n) ^ ((first << 4) + charKeyC) ^ ((first >>> 5) + charKeyD)));
                    char second = blocks[1];
                    blocks[0] = (char) (first - (((second >>> 5) + charKeyB) ^ ((second + n) ^ ((second << 4) + charKeyA))));
                    n -= 0x9e37;
                }
                charArray[DecodeState.count] = blocks[0];
                charArray[DecodeState.count + 1] = blocks[1];
                DecodeState.count += 2;
            }
        }
        return new String(charArray, 0, length);
    }
}
