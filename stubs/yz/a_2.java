/*
 * Stand-in for the dependency-injection provider interface under the obfuscated name yz.a_2 that
 * the identity SDK's Dagger code uses; the same contract as inject.Provider2: get() supplies an
 * instance.
 */
package yz;

import inject.Provider2;

public interface a_2<T> extends Provider2<T> {
}
