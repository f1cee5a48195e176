/*
 * Steps of the login flow that the Flutter pages start natively: checking whether the account is
 * signed in (from the login store) and opening a web address in the browser.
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
