/*
 * Callback with a success signal that takes no arguments.
 */
package app.login.callback;

public interface SimpleSuccessListener {
    void onSuccess();
}
