/*
 * Stand-in for the random-verify SDK's launcher (its package renamed to `verify`). The SDK's
 * verification screen and server are not in this build, so start answers at once, on the main
 * thread, that the verification could not be done (CODE_UNAVAILABLE); a parameter without a card
 * or verify token is refused with CODE_BAD_PARAM.
 */
package verify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class VerifyLauncher {
    public static final int CODE_UNAVAILABLE = -1;
    public static final int CODE_BAD_PARAM = -2;

    public interface ResultCallback {
        void onResult(int resultCode, String msg);
    }

    private VerifyLauncher() {
    }

    public static void start(Context context, PayParam2 param, ResultCallback callback) {
        final int code;
        final String msg;
        if (param == null || isEmpty(param.verifyToken) || (isEmpty(param.cardIndex) && isEmpty(param.cardNo))) {
            code = CODE_BAD_PARAM;
            msg = "missing card or verify token";
        } else {
            code = CODE_UNAVAILABLE;
            msg = "verification unavailable";
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onResult(code, msg));
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
