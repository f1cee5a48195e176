/*
 * Caches the first value of a wrapped Provider and returns it on every later get, acting as both
 * provider and Lazy; the factories reject null and avoid wrapping twice.
 */
package dagger.internal;

import dagger.Lazy;
import javax.inject.Provider;

public final class a_2<T> implements Provider<T>, Lazy<T> {
    private static final Object c = new Object();
    private volatile Object b = c;
    private volatile Provider<T> a;

    private a_2(Provider<T> provider) {
        this.a = provider;
    }

    public static <P extends Provider<T>, T> Lazy<T> a(P provider) {
        if (provider instanceof Lazy) {
            // An existing Lazy is returned as is, even when it is not an a_2.
            return (Lazy) provider;
        }
        return new a_2((Provider) c_2.b((Object) provider));
    }

    public static <P extends Provider<T>, T> Provider<T> b(P provider) {
        c_2.b((Object) provider);
        return provider instanceof a_2 ? provider : new a_2(provider);
    }

    @Override
    public T get() {
        Object result = this.b;
        Object sentinel = c;
        if (result == sentinel) {
            // Rereads the volatile field under the lock so only one thread calls the delegate,
            // then drops the delegate once the value is stored.
            synchronized (this) {
                result = this.b;
                if (result == sentinel) {
                    result = this.a.get();
                    this.b = c(this.b, result);
                    this.a = null;
                }
            }
        }
        return (T) result;
    }

    public static Object c(Object current, Object value) {
        // The check compares by reference, so results that are equal but distinct objects still
        // throw.
        if (current != c && !(current instanceof b_2) && current != value) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + current + " & " + value + ". This is likely due to a circular dependency.");
        }
        return value;
    }
}
