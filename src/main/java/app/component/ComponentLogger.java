/*
 * Component logging contract; the service table binds it to ComponentLoggerImpl. No caller asks
 * anything of it.
 */
package app.component;

public interface ComponentLogger {
}
