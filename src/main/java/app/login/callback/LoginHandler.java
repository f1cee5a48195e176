/*
 * The login handler type that LoginRegistry.getLoginHandler names; no caller uses its members, so
 * it declares none.
 */
package app.login.callback;

public interface LoginHandler {
}
