/*
 * Answers whether a named feature is enabled, and FeatureToggle both implements and delegates to
 * it.
 */
package app.gate;

public interface FeatureChecker {

    boolean isEnabled(String featureName);

}
