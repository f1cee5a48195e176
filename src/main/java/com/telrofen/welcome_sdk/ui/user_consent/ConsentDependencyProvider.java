/*
 * Supplies the ConsentView held by a ConsentModule: provideDependency reads module.getDependency()
 * and passes it through c_2.e, and provide and get both delegate to it with the stored module.
 */
package com.telrofen.welcome_sdk.ui.user_consent;

import dagger.internal.c_2;

public final class ConsentDependencyProvider implements yz.a_2 {
    private final ConsentModule module;

    public ConsentDependencyProvider(ConsentModule module) {
        this.module = module;
    }

    public static ConsentView provideDependency(ConsentModule module) {
        return c_2.e(module.getDependency());
    }

    public final ConsentView provide() {
        return provideDependency(module);
    }

    @Override
    public final Object get() {
        return provide();
    }
}
