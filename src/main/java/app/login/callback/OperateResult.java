/*
 * The login result type that LoginRegistry.getLoginResultCallback names; no caller uses its
 * members, so it declares none.
 */
package app.login.callback;

public interface OperateResult {
}
