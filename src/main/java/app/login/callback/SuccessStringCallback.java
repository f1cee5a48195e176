/*
 * Callback that receives a single string value on success.
 */
package app.login.callback;

public interface SuccessStringCallback {
    void onSuccess(String value);
}
