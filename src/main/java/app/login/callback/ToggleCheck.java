/*
 * Reports two booleans: whether a feature is available and whether it is enabled.
 */
package app.login.callback;

public interface ToggleCheck {
    boolean isAvailable();
    boolean isEnabled();
}
