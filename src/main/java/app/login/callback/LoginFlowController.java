/*
 * The login flow controller type that LoginRegistry.getLoginFlowController names; no caller uses
 * its members, so it declares none.
 */
package app.login.callback;

public interface LoginFlowController {
}
