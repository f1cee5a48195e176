/*
 * Stand-in for the desugared JDK library's j$.util.concurrent.ConcurrentHashMap (core-library
 * desugaring's name for java.util.concurrent.ConcurrentHashMap); it is that class.
 */
package j$.util.concurrent;

public class ConcurrentHashMap<K, V> extends java.util.concurrent.ConcurrentHashMap<K, V> {
    public ConcurrentHashMap() {
        super();
    }

    public ConcurrentHashMap(int initialCapacity) {
        super(initialCapacity);
    }
}
