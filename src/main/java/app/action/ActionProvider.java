/*
 * Exposes a single action string whose value each implementer decides.
 */
package app.action;

public interface ActionProvider {
    String getAction();
}
