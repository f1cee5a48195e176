/*
 * Starts the random-pay card verification: the card is charged a small random amount through the
 * card-verify server after the user confirms it (RandomPayTransActivity). The callback hears
 * CODE_SUCCESS, CODE_CANCELLED, CODE_UNAVAILABLE (the server refused or could not be reached) or,
 * at once on the main thread, CODE_BAD_PARAM for a parameter without a card or verify token.
 */
package verify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.didichuxing.security.cardverify.R;
import com.didichuxing.security.cardverify.activity.RandomPayTransActivity;

public final class VerifyLauncher {
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_CANCELLED = 1;
    public static final int CODE_UNAVAILABLE = -1;
    public static final int CODE_BAD_PARAM = -2;

    public interface ResultCallback {
        void onResult(int resultCode, String msg);
    }

    private VerifyLauncher() {
    }

    public static void start(Context context, PayParam2 param, ResultCallback callback) {
        if (param == null || isEmpty(param.verifyToken) || (isEmpty(param.cardIndex) && isEmpty(param.cardNo))) {
            if (callback != null) {
                new Handler(Looper.getMainLooper()).post(
                        () -> callback.onResult(CODE_BAD_PARAM, "missing card or verify token"));
            }
            return;
        }
        RandomPayTransActivity.start(context, param,
                context.getString(R.string.didi_security_card_verify_pay_confirm_dialog_title), callback);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
