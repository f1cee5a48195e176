/*
 * Login listener that LoginRegistry keeps in one slot (setLoginListener). No code reads it back
 * and the one caller's anonymous instance overrides nothing, so it declares no members.
 */
package app.login.callback;

public interface LoginCallback {
}
