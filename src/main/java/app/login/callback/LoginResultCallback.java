/*
 * Callback for success, or for failure with an int code and a message.
 */
package app.login.callback;

public interface LoginResultCallback {
    void onSuccess();
    void onFailure(int code, String message);
}
