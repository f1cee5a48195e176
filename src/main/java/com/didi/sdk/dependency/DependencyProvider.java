/*
 * Declares a source that reports an array of name strings.
 */
package com.didi.sdk.dependency;

/**
 * Dependency中间件
 */
public interface DependencyProvider {

    String[] getNames();
}
