/*
 * Stand-in for the dependency-injection provider interface under the obfuscated name yz.a_2 that
 * the identity SDK's Dagger code uses; the same contract as javax.inject.Provider: get() supplies
 * an instance.
 */
package yz;

import javax.inject.Provider;

public interface a_2<T> extends Provider<T> {
}
