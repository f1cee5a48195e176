/*
 * The view type that LoginRegistry.getPixView names; no caller uses its members, so it declares
 * none.
 */
package app.login.callback;

public interface PixView {
}
