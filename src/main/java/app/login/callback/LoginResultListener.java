/*
 * Listener for login success with the activity and a phone string, or for cancellation.
 */
package app.login.callback;

import android.app.Activity;

public interface LoginResultListener {
    void onSuccess(Activity activity,String phone);
    void onCancel();
}
