/*
 * Steps of the login flow that the Flutter pages start natively: checking whether the account is
 * signed in (from the login store) and opening a web address in the browser; and ending the login
 * pages once the sign-up info is saved (start).
 */
package flow;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import store.LoginStore;

public final class LoginFlowHelper {
    private LoginFlowHelper() {
    }

    public static void checkAccount(Context context, CallbackHolder.AccountCheckCallback callback) {
        boolean signedIn = LoginStore.getInstance().isLoggedIn();
        if (callback != null) {
            callback.onChecked(signedIn);
        }
    }

    /**
     * The signed-in account's sign-up info is saved: ends the login pages (the context's activity)
     * with RESULT_OK; the flow's listener hears of it through the host (the callback has nothing
     * to hear). False when the account is not signed in (no token) or the context is no activity:
     * nothing ends, the caller goes on with the flow.
     */
    public static boolean start(Context context, CallbackHolder.Callback callback) {
        if (!(context instanceof Activity) || TextUtils.isEmpty(LoginStore.getInstance().getToken())) {
            return false;
        }
        Activity activity = (Activity) context;
        activity.setResult(Activity.RESULT_OK);
        if (activity instanceof com.didi.unifylogin.base.view.AbsLoginBaseFragment.Host) {
            ((com.didi.unifylogin.base.view.AbsLoginBaseFragment.Host) activity).onFlowResult(Activity.RESULT_OK);
        }
        activity.finish();
        return true;
    }

    /** Opens the address in a browser; an empty address or no browser opens nothing. */
    public static void openUrl(Activity activity, String url, CallbackHolder.EmptyCallback callback) {
        if (activity != null && !TextUtils.isEmpty(url)) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (callback != null) {
            callback.onDone();
        }
    }
}
