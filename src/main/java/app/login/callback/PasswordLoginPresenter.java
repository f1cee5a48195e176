/*
 * The login flow handler type that LoginRegistry.getLoginFlowHandler names; no caller uses its
 * members, so it declares none.
 */
package app.login.callback;

public interface PasswordLoginPresenter {
}
