/*
 * The event reporter type that LoginRegistry.getEventReporter names; no caller uses its members,
 * so it declares none.
 */
package app.login.callback;

public interface EventReporter {
}
