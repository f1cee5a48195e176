/*
 * The presenter type that LoginRegistry.getBasePresenter names; no caller uses its members, so it
 * declares none.
 */
package app.login.callback;

public interface BasePresenter {
}
