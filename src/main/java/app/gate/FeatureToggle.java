/*
 * Process-wide singleton that answers toggle checks by delegating to the FeatureChecker provider
 * that ServiceLoader finds when the instance is created. With no provider, every toggle reports
 * false.
 */
package app.gate;

import com.didichuxing.foundation.spi.ServiceLoader;

public final class FeatureToggle implements FeatureChecker {

    private static final FeatureToggle instance = new FeatureToggle();

    private final FeatureChecker delegate = ServiceLoader.create(FeatureChecker.class).getProvider();

    private FeatureToggle() {
    }

    public final static FeatureToggle getInstance() {
        return instance;
    }

    @Override
    public final boolean isEnabled(String toggleName) {
        return delegate != null && delegate.isEnabled(toggleName);
    }

}
