/*
 * A single shared mutable counter, held as a static beside a lock object.
 */
package app.sync;

public final class SyncState {
    public static int counter;

    public static final Object lock = new Object();
}
