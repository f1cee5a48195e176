/*
 * Stand-in for the dependency-injection provider interface (renamed; packages inject, provider
 * and providers all name this one): get() supplies an instance.
 */
package inject;

public interface Provider2<T> {
    T get();
}
