/*
 * Holds one process-wide DependencyProvider behind a lazily created singleton; the provider stays
 * null until setProvider is called.
 */
package com.didi.sdk.dependency;

/**
 * Dependency注册中心，使用单例设计模式
 */
public class DependencyRegistry {

    private DependencyProvider provider;

    private DependencyRegistry() {

    }

    /**
     * The instance is built when the nested holder class is first initialized, which happens on
     * the first call here.
     */
    public static final DependencyRegistry getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final DependencyRegistry instance = new DependencyRegistry();
    }

    public DependencyProvider getProvider() {
        return provider;
    }

    public void setProvider(DependencyProvider provider) {
        this.provider = provider;
    }
}
