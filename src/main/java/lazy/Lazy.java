/*
 * A value computed on the first get and the same value on every later get (the dependency
 * injector's Lazy, renamed).
 */
package lazy;

public interface Lazy<T> {
    T get();
}
