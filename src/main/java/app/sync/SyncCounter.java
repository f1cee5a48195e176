/*
 * A single shared int value, held as a static beside a lock object.
 */
package app.sync;

public final class SyncCounter {
    public static int value;

    public static final Object lock = new Object();
}
