/*
 * Listener for a flow starting in an activity, or for its cancellation.
 */
package app.login.callback;

import android.app.Activity;

public interface LoginFlowListener {
    void onStart(Activity activity);
    void onCancel();
}
