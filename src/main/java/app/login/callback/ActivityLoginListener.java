/*
 * Listener told of login success with the activity, or of cancellation.
 */
package app.login.callback;

import android.app.Activity;

public interface ActivityLoginListener {
    void onSuccess(Activity activity);
    void onCancel();
}
