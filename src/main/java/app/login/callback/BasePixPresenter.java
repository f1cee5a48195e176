/*
 * The presenter type that LoginRegistry.getBasePixPresenter names; no caller uses its members, so
 * it declares none.
 */
package app.login.callback;

public interface BasePixPresenter {
}
