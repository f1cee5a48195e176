/*
 * Callback for a login activity outcome: success with the activity, or cancellation.
 */
package app.login.callback;

import android.app.Activity;

public interface ActivityLoginCallback {
    void onSuccess(Activity activity);
    void onCancel();
}
