/*
 * Told when Dart asks the native side to log the driver out.
 */
package login;

public interface LoginOutListener {
    void onLoginOut();
}
