/*
 * The logger the app hands to the location SDK through the service registry (LocationLoggerImpl).
 * No file of the app calls a member of it, so it declares none.
 */
package location.log;

public interface LocationLogger {
}
