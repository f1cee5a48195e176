/*
 * Feature gate whose check always returns false, so every caller that gates on it takes its
 * disabled path.
 */
package flags2;

public class FeatureToggle {
    public static boolean isFeatureEnabled() {
        return false;
    }
}
