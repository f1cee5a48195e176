/*
 * Callback with a bare success signal and a separate delivery of a token string.
 */
package app.login.callback;

public interface TokenCallback {
    void success();
    void onToken(String token);
}
