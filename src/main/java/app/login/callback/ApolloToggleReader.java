/*
 * The toggle reader type that LoginRegistry.getApolloToggleReader names; no caller uses its
 * members, so it declares none.
 */
package app.login.callback;

public interface ApolloToggleReader {
}
