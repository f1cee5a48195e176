/*
 * Holds the ConsentView given at construction; ConsentDependencyProvider reads it through the
 * package-private getter.
 */
package com.telrofen.welcome_sdk.ui.user_consent;

public class ConsentModule {
    private final ConsentView dependency;

    public ConsentModule(ConsentView dependency) {
        this.dependency = dependency;
    }

    ConsentView getDependency() {
        return dependency;
    }
}
