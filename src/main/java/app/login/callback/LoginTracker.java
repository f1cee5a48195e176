/*
 * The login tracker type that LoginRegistry.getLoginTracker names; no caller uses its members, so
 * it declares none.
 */
package app.login.callback;

public interface LoginTracker {
}
