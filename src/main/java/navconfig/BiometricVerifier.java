/*
 * The holder MapFeatureToggles asks for the navigation-list configuration (NavCodeConfig).
 */
package navconfig;

public final class BiometricVerifier {
    private static final BiometricVerifier INSTANCE = new BiometricVerifier();

    private BiometricVerifier() {
    }

    public static BiometricVerifier getInstance() {
        return INSTANCE;
    }

    public NavCodeConfig getConfig() {
        return NavCodeConfig.getInstance();
    }
}
